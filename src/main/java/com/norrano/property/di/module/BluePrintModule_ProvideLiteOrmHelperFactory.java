/*
 * Supplies a LiteOrmHelper by calling BluePrintModule.provideLiteOrmHelper through either get() or
 * the static proxy, and fails on a null result.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BluePrintModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
    private final BluePrintModule module;

    public BluePrintModule_ProvideLiteOrmHelperFactory(BluePrintModule bluePrintModule) {
        this.module = bluePrintModule;
    }

    @Override
    public LiteOrmHelper get() {
        // The module method constructs a new helper on each call and this method caches nothing,
        // so repeated get() calls yield distinct instances.
        return Preconditions.checkNotNull(this.module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BluePrintModule_ProvideLiteOrmHelperFactory create(BluePrintModule bluePrintModule) {
        return new BluePrintModule_ProvideLiteOrmHelperFactory(bluePrintModule);
    }

    public static LiteOrmHelper proxyProvideLiteOrmHelper(BluePrintModule bluePrintModule) {
        return Preconditions.checkNotNull(bluePrintModule.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
