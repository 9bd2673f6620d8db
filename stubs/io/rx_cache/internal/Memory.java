// Stand-in for RxCache's memory layer interface (the app holds two of its implementations, SimpleMemory and
// GuavaMemory).
package io.rx_cache.internal;

import java.util.Set;

public interface Memory {
  <T> Record<T> getIfPresent(String key);

  <T> void put(String key, Record<T> record);

  Set<String> keySet();

  void evict(String key);

  void evictAll();
}
