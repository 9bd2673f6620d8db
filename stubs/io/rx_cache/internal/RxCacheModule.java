// Stand-in for RxCache's configuration module (the app holds its two Dagger factories): the settings of one
// RxCache: cache directory, expired-data fallback, disk limit, provider interface and heap policy.
package io.rx_cache.internal;

import io.rx_cache.PolicyHeapCache;

import java.io.File;

public final class RxCacheModule {
  final File cacheDirectory;
  final boolean useExpiredDataIfLoaderNotAvailable;
  final Integer maxMbPersistenceCache;
  private final Class<?> providers;

  public RxCacheModule(File cacheDirectory, boolean useExpiredDataIfLoaderNotAvailable, Integer maxMbPersistenceCache,
                       Class<?> providers) {
    this.cacheDirectory = cacheDirectory;
    this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
    this.maxMbPersistenceCache = maxMbPersistenceCache;
    this.providers = providers;
  }

  public Class provideClassProviders() {
    return providers;
  }

  public PolicyHeapCache providePolicyCache() {
    return PolicyHeapCache.MODERATE;
  }
}
