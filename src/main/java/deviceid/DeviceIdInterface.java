/*
 * Binder client interface for a device-ID service that exposes an OAID string and a support flag.
 * Stub.asInterface returns the in-process implementation when one is registered under the
 * interface descriptor, and otherwise wraps the binder in Proxy. Each Proxy method obtains a fresh
 * request and reply Parcel, writes the descriptor as the interface token, transacts synchronously,
 * rethrows any exception from the reply and recycles both parcels in finally.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 设备ID服务的AIDL接口
 */
public interface DeviceIdInterface extends IInterface {

    String getOaid() throws RemoteException;

    boolean isSupported() throws RemoteException;

    abstract class Stub extends Binder implements DeviceIdInterface {
        /**
         * A null binder yields null rather than a Proxy, so callers must null-check the result.
         */
        public static DeviceIdInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface is non-null only for a same-process object registered with this
            // descriptor; the instanceof check guards the cast.
            IInterface iface = obj.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            if (iface != null && iface instanceof DeviceIdInterface) {
                return (DeviceIdInterface) iface;
            }
            return new Proxy(obj);
        }

        public static class Proxy implements DeviceIdInterface {
            public IBinder remote;

            public Proxy(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Transaction code 1 with flags 0 blocks until the service writes its reply.
                    remote.transact(1, _data, _reply, 0);
                    // Must run before reading the result, because the reply begins with the
                    // exception header.
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    // Both parcels go back to the pool and must not be touched afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Same sequence as getOaid, with transaction code 3.
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // The boolean travels as an int, and any nonzero value reads as true.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
