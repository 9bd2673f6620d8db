/*
 * Supplies the Class from RxCacheModule.provideClassProviders on each get call, turning a null
 * result into a NullPointerException so no caller receives null. create wraps a module in a new
 * instance.
 */
package io.rx_cache.internal;

import dagger.internal.Factory;

public final class RxCacheModule_ProvideClassProvidersFactory implements Factory<Class> {
  private final RxCacheModule module;

  public RxCacheModule_ProvideClassProvidersFactory(RxCacheModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Class get() {
    Class provided = module.provideClassProviders();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Class> create(RxCacheModule module) {
    return new RxCacheModule_ProvideClassProvidersFactory(module);
  }
}
