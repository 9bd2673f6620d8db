/*
 * Supplies the PolicyHeapCache from RxCacheModule.providePolicyCache, calling the module again on
 * every get with no caching of its own, and throws NullPointerException instead of returning null.
 * The constructor's null check is an assert, so it runs only with assertions enabled.
 */
package io.rx_cache.internal;

import dagger.internal.Factory;

import io.rx_cache.PolicyHeapCache;

public final class RxCacheModule_ProvidePolicyCacheFactory implements Factory<PolicyHeapCache> {
  private final RxCacheModule module;

  public RxCacheModule_ProvidePolicyCacheFactory(RxCacheModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PolicyHeapCache get() {
    PolicyHeapCache provided = module.providePolicyCache();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PolicyHeapCache> create(RxCacheModule module) {
    return new RxCacheModule_ProvidePolicyCacheFactory(module);
  }
}
