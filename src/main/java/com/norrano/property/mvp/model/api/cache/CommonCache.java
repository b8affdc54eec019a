/*
 * RxCache interface that declares the cached login stream. RxCache generates the implementation
 * and wraps the passed Observable, returning cached replies with their source information.
 */
package com.norrano.property.mvp.model.api.cache;

import com.norrano.property.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.concurrent.TimeUnit;

/**
 * ================================================
 * RxCache 的缓存接口, 每个方法都会使用到 @LifeCache
 * <p/>
 * ================================================
 */
public interface CommonCache {

    /**
     * Entries live two minutes; the DynamicKey keeps a separate entry per key, and the
     * EvictProvider lets a caller force a fresh load.
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<BaseEntity>> login(Observable<BaseEntity> users, DynamicKey idLastUserQueried, EvictProvider evictProvider);


}
