package app.storage;

import cache.CachedItem;

/**
 * Used to store key-value pairs.
 */
public interface KeyValueStore {
    void put(String key, CachedItem value);
    /**
     * The no-op store returns null here for every key.
     */
    CachedItem get(String key);
}
