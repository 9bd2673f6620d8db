package app.storage;

import cache.CachedItem;

/**
 * No-op implementation of the key-value store.
 */
public class NullKeyValueStore implements KeyValueStore{
    @Override
    public void put(String key, CachedItem value) {}
    @Override
    public CachedItem get(String key) {
        // Always a miss, since put discards every value.
        return null;
    }
}
