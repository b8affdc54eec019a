/*
 * Produces the blueprint Model contract. get() asks the injected provider for a BluePrintModel,
 * passes it through BluePrintModule.provideBluePrintModel, which returns that same instance, and
 * then fails on null. create wraps the constructor, and proxyProvideBluePrintModel runs the same
 * check on a model the caller already has.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.BluePrintContract;
import com.norrano.property.mvp.model.BluePrintModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BluePrintModule_ProvideBluePrintModelFactory implements Factory<BluePrintContract.Model> {
    private final BluePrintModule module;
    private final Provider<BluePrintModel> modelProvider;

    public BluePrintModule_ProvideBluePrintModelFactory(BluePrintModule bluePrintModule, Provider<BluePrintModel> provider) {
        this.module = bluePrintModule;
        this.modelProvider = provider;
    }

    @Override
    public BluePrintContract.Model get() {
        // The provider is queried first, so any error while building BluePrintModel surfaces here
        // before the module is reached; a null result throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideBluePrintModel(this.modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BluePrintModule_ProvideBluePrintModelFactory create(BluePrintModule bluePrintModule, Provider<BluePrintModel> provider) {
        return new BluePrintModule_ProvideBluePrintModelFactory(bluePrintModule, provider);
    }

    public static BluePrintContract.Model proxyProvideBluePrintModel(BluePrintModule bluePrintModule, BluePrintModel bluePrintModel) {
        return Preconditions.checkNotNull(bluePrintModule.provideBluePrintModel(bluePrintModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
