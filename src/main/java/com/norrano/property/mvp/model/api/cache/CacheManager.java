/*
 * Singleton holder for the injected CommonCache, exposed through getCommonCache. It implements the
 * framework's cache-manager contract, and its onDestory hook is empty, so nothing is released when
 * the framework calls it.
 */
package com.norrano.property.mvp.model.api.cache;

import com.jess.arms.http.BaseCacheManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * ================================================
 * 管理 RxCache 的缓存的配置信息
 * <p/>
 * ================================================
 */
@Singleton
public class CacheManager implements BaseCacheManager {

    /**
     * Set once by the constructor and never replaced afterwards.
     */
    private CommonCache mCommonCache;

    @Inject
    public CacheManager(CommonCache commonCache) {
        this.mCommonCache = commonCache;
    }

    public CommonCache getCommonCache() {
        return mCommonCache;
    }

    //此方法框架将会回调,做一些操作,但是目前没用
    @Override
    public void onDestory() {

    }
}
