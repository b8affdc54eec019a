/*
 * Hands out the area view held by an AreaModule. get() and the static proxyProvideUnitView both
 * call provideUnitView and throw NullPointerException with the given message when it yields null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.AreaContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @描述: 楼栋的ProvideViewFactory类。
 */
public final class AreaModule_ProvideUnitViewFactory implements Factory<AreaContract.View> {

    /**
     * Read on each get() with nothing cached here, so the result is whatever the module returns at
     * call time.
     */
    private final AreaModule module;

    public AreaModule_ProvideUnitViewFactory(AreaModule unitModule) {
        this.module = unitModule;
    }

    @Override
    public AreaContract.View get() {
        return Preconditions.checkNotNull(this.module.provideUnitView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AreaModule_ProvideUnitViewFactory create(AreaModule unitModule) {
        return new AreaModule_ProvideUnitViewFactory(unitModule);
    }

    public static AreaContract.View proxyProvideUnitView(AreaModule unitModule) {
        return Preconditions.checkNotNull(unitModule.provideUnitView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
