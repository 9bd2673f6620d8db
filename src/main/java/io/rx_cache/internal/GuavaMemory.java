/*
 * Keeps cache records in memory in a Guava Cache whose cap is a share of the current heap, and
 * passes lookups, puts, key listing and eviction straight to it.
 */
package io.rx_cache.internal;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import io.rx_cache.PolicyHeapCache;

import java.util.Set;

/**
 * Stores memory Records in a Guava cache.
 */
public class GuavaMemory implements Memory {

    private final Cache<String, Record> records;

    public GuavaMemory(PolicyHeapCache policyHeapCache) {
        long maxCacheSizeBytes = maxCacheSizeBytes(policyHeapCache);
        // Guava's maximumSize counts entries, so this value caps how many records are kept. For
        // example, a totalMemory of 64,000,000 with a reserved value of 0.25 allows 16,000,000.
        records = CacheBuilder.newBuilder()
                .maximumSize(maxCacheSizeBytes)
                .build();
    }

    @VisibleForTesting public long maxCacheSizeBytes(PolicyHeapCache policyHeapCache) {
        return (long) (Runtime.getRuntime().totalMemory()
                * policyHeapCache.getPercentageReserved());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> Record<T> getIfPresent(String key) {
        return records.getIfPresent(key);
    }

    @Override public <T> void put(String key, Record<T> record) {
        records.put(key, record);
    }

    @Override public Set<String> keySet() {
        return records.asMap().keySet();
    }

    @Override
    public void evict(String key) {
        records.invalidate(key);
    }

    @Override
    public void evictAll() {
        records.invalidateAll();
    }
}
