package app.storage;

import android.content.Context;

/**
 * A factory to create a key-value store.
 */
public class StoreFactory {
    /**
     * Every get on this store returns null, whatever was put.
     */
    public static KeyValueStore createNoOpStore() {
        return new NullKeyValueStore();
    }
    public static KeyValueStore createStore(Context context) {
        return new PersistentKeyValueStore(context);
    }
}
