/*
 * Dagger factory for CacheManager. get() resolves the CommonCache provider and constructs a
 * manager with it, and create() wraps the provider.
 */
package com.norrano.property.mvp.model.api.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheManager_Factory implements Factory<CacheManager> {
  private final Provider<CommonCache> commonCacheProvider;

  public CacheManager_Factory(Provider<CommonCache> commonCacheProvider) {
    this.commonCacheProvider = commonCacheProvider;
  }

  @Override
  public CacheManager get() {
    // The factory itself keeps no instance, so it builds a new CacheManager on every call.
    return new CacheManager(commonCacheProvider.get());
  }

  public static CacheManager_Factory create(Provider<CommonCache> commonCacheProvider) {
    return new CacheManager_Factory(commonCacheProvider);
  }
}
