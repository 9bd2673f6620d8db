/*
 * Keeps cache records in a ConcurrentHashMap, so single puts, lookups and removals may run from
 * several threads at once. Unlike GuavaMemory, it has no size limit.
 */
package io.rx_cache.internal;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Stores memory Records in a ConcurrentHashMap.
 */
public class SimpleMemory implements Memory {

    private final ConcurrentMap<String, Record> concurrentMap;

    public SimpleMemory() {
        this.concurrentMap = new ConcurrentHashMap<>();
    }

    @SuppressWarnings("unchecked")
    @Override public <T> Record<T> getIfPresent(String key) {
        return concurrentMap.get(key);
    }

    @Override public <T> void put(String key, Record<T> record) {
        concurrentMap.put(key, record);
    }

    @Override public Set<String> keySet() {
        return concurrentMap.keySet();
    }

    @Override
    public void evict(String key) {
        concurrentMap.remove(key);
    }

    @Override
    public void evictAll() {
        // The key set view's iterator is weakly consistent, so removing while iterating throws no
        // ConcurrentModificationException, and keys put during the loop may survive it.
        for (String key : keySet()) {
            concurrentMap.remove(key);
        }
    }
}
