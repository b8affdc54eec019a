/*
 * Produces the CommonCache. get() fetches an RxCache from the injected provider and passes it to
 * CacheModule.provideCommonService, which calls using(CommonCache.class) on it; a null result
 * throws NullPointerException. create builds the factory, and proxyProvideCommonService does the
 * same with an RxCache given directly.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.cache.CommonCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.rx_cache2.internal.RxCache;

import javax.inject.Provider;

public final class CacheModule_ProvideCommonServiceFactory implements Factory<CommonCache> {
    private final CacheModule module;
    private final Provider<RxCache> rxCacheProvider;

    public CacheModule_ProvideCommonServiceFactory(CacheModule cacheModule, Provider<RxCache> provider) {
        this.module = cacheModule;
        this.rxCacheProvider = provider;
    }

    @Override
    public CommonCache get() {
        // Nothing is cached here: every call asks the provider for an RxCache and calls using on
        // it again.
        return Preconditions.checkNotNull(this.module.provideCommonService(this.rxCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CacheModule_ProvideCommonServiceFactory create(CacheModule cacheModule, Provider<RxCache> provider) {
        return new CacheModule_ProvideCommonServiceFactory(cacheModule, provider);
    }

    public static CommonCache proxyProvideCommonService(CacheModule cacheModule, RxCache rxCache) {
        return Preconditions.checkNotNull(cacheModule.provideCommonService(rxCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
