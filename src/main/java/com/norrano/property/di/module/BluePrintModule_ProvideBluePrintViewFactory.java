/*
 * Returns the BluePrintContract.View stored in a BluePrintModule, through either the instance
 * get() or the static proxyProvideBluePrintView; both reject null with a NullPointerException.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.BluePrintContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @类描述：蓝图的ProvideViewFactory类
 */

public final class BluePrintModule_ProvideBluePrintViewFactory implements Factory<BluePrintContract.View> {
    private final BluePrintModule module;

    public BluePrintModule_ProvideBluePrintViewFactory(BluePrintModule bluePrintModule) {
        this.module = bluePrintModule;
    }

    @Override
    public BluePrintContract.View get() {
        // The module keeps one view reference, so every call hands back that same object, and a
        // module constructed with a null view makes this throw.
        return Preconditions.checkNotNull(this.module.provideBluePrintView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BluePrintModule_ProvideBluePrintViewFactory create(BluePrintModule bluePrintModule) {
        return new BluePrintModule_ProvideBluePrintViewFactory(bluePrintModule);
    }

    public static BluePrintContract.View proxyProvideBluePrintView(BluePrintModule bluePrintModule) {
        return Preconditions.checkNotNull(bluePrintModule.provideBluePrintView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
