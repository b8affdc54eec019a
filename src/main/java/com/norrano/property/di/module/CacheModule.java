/*
 * Builds the singleton CommonCache by asking the injected RxCache to implement that interface
 * through using().
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.cache.CommonCache;

import dagger.Module;
import dagger.Provides;

import io.rx_cache2.internal.RxCache;

import javax.inject.Singleton;

@Module
public class CacheModule {

    @Singleton
    @Provides
    CommonCache provideCommonService(RxCache cache) {
        return cache.using(CommonCache.class);
    }
}
