/*
 * Supplies a LiteOrmHelper from BlueRecordModule.provideLiteOrmHelper via get() or the static
 * proxy, and throws NullPointerException if that method returns null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @类描述：蓝牙记录页面modulee
 */

public final class BlueRecordModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {

    private final BlueRecordModule module;

    public BlueRecordModule_ProvideLiteOrmHelperFactory(BlueRecordModule blueRecordModule) {
        this.module = blueRecordModule;
    }

    @Override
    public LiteOrmHelper get() {
        // The helper is built from the module view's activity at call time, and because nothing is
        // cached here, each call creates a new helper.
        return Preconditions.checkNotNull(this.module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BlueRecordModule_ProvideLiteOrmHelperFactory create(BlueRecordModule blueRecordModule) {
        return new BlueRecordModule_ProvideLiteOrmHelperFactory(blueRecordModule);
    }

    public static LiteOrmHelper proxyProvideLiteOrmHelper(BlueRecordModule blueRecordModule) {
        return Preconditions.checkNotNull(blueRecordModule.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
