/*
 * Turns a SyncDataModel into the SyncDataContract.Model binding. get() first pulls a model from
 * modelProvider, then hands it to the module, which returns it unchanged, and finally null-checks
 * the result.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.SyncDataContract;
import com.norrano.property.mvp.model.SyncDataModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncDataModule_ProvideSettingAreaModelFactory implements Factory<SyncDataContract.Model> {
  private final SyncDataModule module;

  /**
   * Source of the concrete model; whether it makes a new one on each call depends on the provider
   * handed in.
   */
  private final Provider<SyncDataModel> modelProvider;

  public SyncDataModule_ProvideSettingAreaModelFactory(SyncDataModule module,
      Provider<SyncDataModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SyncDataContract.Model get() {
    // The provider is called on every get(), before the module method runs.
    return Preconditions.checkNotNull(module.provideSettingAreaModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SyncDataModule_ProvideSettingAreaModelFactory create(SyncDataModule module,
      Provider<SyncDataModel> modelProvider) {
    return new SyncDataModule_ProvideSettingAreaModelFactory(module, modelProvider);
  }

  /**
   * Takes an already built model instead of a provider.
   */
  public static SyncDataContract.Model proxyProvideSettingAreaModel(SyncDataModule instance,
      SyncDataModel model) {
    return Preconditions.checkNotNull(instance.provideSettingAreaModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
