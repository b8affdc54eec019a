/*
 * Hands the settings-area contract model to the graph. It pulls a SettingAreaModel from its
 * provider and passes it through SettingAreaModule.provideSettingAreaModel, which returns it
 * unchanged.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.SettingAreaContract;
import com.norrano.property.mvp.model.SettingAreaModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingAreaModule_ProvideSettingAreaModelFactory implements Factory<SettingAreaContract.Model> {
  private final SettingAreaModule module;

  /**
   * Source of the concrete model; it is queried once per get call.
   */
  private final Provider<SettingAreaModel> modelProvider;

  public SettingAreaModule_ProvideSettingAreaModelFactory(SettingAreaModule module,
      Provider<SettingAreaModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingAreaContract.Model get() {
    // The provider is queried before the module method, so any failure building SettingAreaModel
    // surfaces here; a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSettingAreaModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingAreaModule_ProvideSettingAreaModelFactory create(SettingAreaModule module,
      Provider<SettingAreaModel> modelProvider) {
    return new SettingAreaModule_ProvideSettingAreaModelFactory(module, modelProvider);
  }

  public static SettingAreaContract.Model proxyProvideSettingAreaModel(SettingAreaModule instance,
      SettingAreaModel model) {
    // Used when the caller already holds a SettingAreaModel, skipping the provider.
    return Preconditions.checkNotNull(instance.provideSettingAreaModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
