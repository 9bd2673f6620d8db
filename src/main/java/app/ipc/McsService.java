/*
 * Defines a one-method Binder interface that hands a Bundle to another process. Stub.asInterface
 * returns the same-process object when the binder has one registered under the interface
 * descriptor. Otherwise it wraps the binder in a Proxy, which turns send into a transaction with
 * code 1. When the remote side reports that transaction as unhandled, the Proxy forwards the call
 * to the static fallback implementation, if one is set.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsService extends IInterface {
    void send(Bundle bundle) throws RemoteException;

    public abstract static class Stub extends Binder implements McsService {

        public static McsService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The descriptor must match the interface token Proxy writes. A local object under
            // this descriptor that isn't a McsService still falls through to a Proxy.
            IInterface localInterface = iBinder.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
            if (localInterface != null && (localInterface instanceof McsService)) {
                return (McsService) localInterface;
            }
            return new Proxy(iBinder);
        }

        public static McsService getDefaultImpl(){
            return Proxy.defaultImpl;
        }

        public static class Proxy implements McsService {

            public IBinder remote;

            public static McsService defaultImpl;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void send(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    if (bundle != null) {
                        // The 1/0 flag tells the receiver whether a Bundle follows, which keeps
                        // null apart from an empty Bundle.
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a blocking two-way call. A false return means the remote
                    // did not handle code 1, and only then is the fallback tried.
                    boolean transact = remote.transact(1, data, reply, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().send(bundle);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
