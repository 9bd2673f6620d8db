// Stand-in for the old RxCache (io.rx_cache 1.x, RxJava 1; not served): using(providers) answers each provider
// method Observable<T> m(Observable<T> loader[, DynamicKey key]) from memory or from its JSON file on disk while
// the entry is within its @LifeCache life; otherwise it subscribes to the loader and stores the result. When the
// loader fails, an expired entry is returned if useExpiredDataIfLoaderNotAvailable is set.
package io.rx_cache.internal;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.rx_cache.DynamicKey;
import io.rx_cache.LifeCache;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import rx.Observable;

public final class RxCache {
  private final File cacheDirectory;
  private final boolean useExpiredDataIfLoaderNotAvailable;
  private final Integer maxMBPersistenceCache;
  private RxCacheModule module;
  private final Memory memory = new SimpleMemory();
  private final ObjectMapper mapper = new ObjectMapper();

  private RxCache(File cacheDirectory, boolean useExpiredDataIfLoaderNotAvailable, Integer maxMBPersistenceCache) {
    this.cacheDirectory = cacheDirectory;
    this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
    this.maxMBPersistenceCache = maxMBPersistenceCache;
  }

  public static class Builder {
    private boolean useExpiredDataIfLoaderNotAvailable;
    private Integer maxMBPersistenceCache;

    public Builder setMaxMBPersistenceCache(Integer maxMB) {
      this.maxMBPersistenceCache = maxMB;
      return this;
    }

    public Builder useExpiredDataIfLoaderNotAvailable(boolean use) {
      this.useExpiredDataIfLoaderNotAvailable = use;
      return this;
    }

    public RxCache persistence(File cacheDirectory) {
      return new RxCache(cacheDirectory, useExpiredDataIfLoaderNotAvailable, maxMBPersistenceCache);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T using(Class<T> providers) {
    module = new RxCacheModule(cacheDirectory, useExpiredDataIfLoaderNotAvailable, maxMBPersistenceCache, providers);
    return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[] {providers},
        (proxy, method, args) -> method.getDeclaringClass() == Object.class
            ? method.invoke(this, args) : provide(method, args));
  }

  @SuppressWarnings("unchecked")
  private Observable<Object> provide(Method method, Object[] args) {
    Observable<Object> loader = null;
    String key = method.getName();
    // Arguments other than the loader Observable and a DynamicKey are passed over, so an
    // EvictProvider or DynamicKeyGroup argument does nothing in this stub, unlike RxCache, which
    // evicts the entry or keys it by group.
    for (Object a : args) {
      if (a instanceof Observable) loader = (Observable<Object>) a;
      else if (a instanceof DynamicKey) key += "$" + ((DynamicKey) a).getDynamicKey();
    }
    LifeCache life = method.getAnnotation(LifeCache.class);
    long lifeMillis = life == null ? 0 : life.timeUnit().toMillis(life.duration());
    // The first type argument of the return type is taken as the data type, so a provider declared
    // as Observable<Reply<T>> gets no Reply wrapper here, unlike RxCache, which reports the data's
    // source in a Reply.
    Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
    final String k = key;
    final Observable<Object> load = loader;
    return Observable.defer(() -> {
      Record<Object> cached = memory.getIfPresent(k);
      if (cached == null) cached = readDisk(k, type);
      if (cached != null && !cached.isExpired(System.currentTimeMillis())) return Observable.just(cached.getData());
      final Record<Object> stale = cached;
      return load.map(data -> {
        Record<Object> r = new Record<>(data, System.currentTimeMillis(), lifeMillis);
        memory.put(k, r);
        writeDisk(k, r);
        return data;
      }).onErrorResumeNext(e -> stale != null && module.useExpiredDataIfLoaderNotAvailable
          ? Observable.just(stale.getData()) : Observable.error(e));
    });
  }

  private File file(String key) {
    return new File(module.cacheDirectory, key.replaceAll("[^A-Za-z0-9_$.-]", "_"));
  }

  private Record<Object> readDisk(String key, Type type) {
    File f = file(key);
    if (!f.isFile()) return null;
    try {
      JsonNode node = mapper.readTree(f);
      Record<Object> r = new Record<>(mapper.convertValue(node.get("data"), mapper.getTypeFactory().constructType(type)),
          node.get("persisted").asLong(), node.get("lifeTime").asLong());
      memory.put(key, r);
      return r;
    } catch (IOException | IllegalArgumentException e) {
      return null;
    }
  }

  private synchronized void writeDisk(String key, Record<Object> r) {
    File dir = module.cacheDirectory;
    if (!dir.isDirectory() && !dir.mkdirs()) return;
    long used = 0;
    File[] files = dir.listFiles();
    if (files != null) for (File f : files) used += f.length();
    // Past the disk limit an entry stays in memory only.
    if (module.maxMbPersistenceCache != null && used >= module.maxMbPersistenceCache * 1024L * 1024L) return;
    ObjectNode node = mapper.createObjectNode();
    node.put("persisted", r.getTimeAtWhichWasPersisted());
    node.put("lifeTime", r.getLifeTimeMillis());
    node.set("data", mapper.valueToTree(r.getData()));
    try {
      mapper.writeValue(file(key), node);
    } catch (IOException e) {
      // Not written: the entry is kept in memory only.
    }
  }
}
