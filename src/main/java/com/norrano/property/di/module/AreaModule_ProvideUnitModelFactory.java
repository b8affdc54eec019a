/*
 * Supplies the area screen's model contract on demand. get() pulls an AreaModel from the injected
 * provider, hands it to the module's provideUnitModel, and rejects a null result. create builds
 * the factory from a module and a provider, and proxyProvideUnitModel does the same step for a
 * caller that already holds both a module and a model.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.AreaContract;
import com.norrano.property.mvp.model.AreaModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AreaModule_ProvideUnitModelFactory implements Factory<AreaContract.Model> {
    private final AreaModule module;
    /**
     * Asked again on every get() call, so whether the module receives a fresh or a shared
     * AreaModel depends on this provider.
     */
    private final Provider<AreaModel> modelProvider;

    public AreaModule_ProvideUnitModelFactory(AreaModule areaModule, Provider<AreaModel> provider) {
        this.module = areaModule;
        this.modelProvider = provider;
    }

    @Override
    public AreaContract.Model get() {
        // A null from provideUnitModel makes checkNotNull throw NullPointerException with this
        // message.
        return Preconditions.checkNotNull(this.module.provideUnitModel(this.modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AreaModule_ProvideUnitModelFactory create(AreaModule areaModule, Provider<AreaModel> provider) {
        return new AreaModule_ProvideUnitModelFactory(areaModule, provider);
    }

    public static AreaContract.Model proxyProvideUnitModel(AreaModule areaModule, AreaModel areaModel) {
        return Preconditions.checkNotNull(areaModule.provideUnitModel(areaModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
