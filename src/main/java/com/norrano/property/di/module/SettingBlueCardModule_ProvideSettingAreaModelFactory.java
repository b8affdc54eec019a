/*
 * Provides SettingBlueCardContract.Model by resolving a SettingBlueCardModel from its provider. It
 * passes that model through SettingBlueCardModule.provideSettingAreaModel, which returns it as the
 * contract type.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.SettingBlueCardContract;
import com.norrano.property.mvp.model.SettingBlueCardModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingBlueCardModule_ProvideSettingAreaModelFactory implements Factory<SettingBlueCardContract.Model> {
  private final SettingBlueCardModule module;

  /**
   * Resolved on every get call, so whether the same instance is reused depends on how this
   * provider is scoped.
   */
  private final Provider<SettingBlueCardModel> modelProvider;

  public SettingBlueCardModule_ProvideSettingAreaModelFactory(SettingBlueCardModule module,
      Provider<SettingBlueCardModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingBlueCardContract.Model get() {
    // The model is built before the module runs; a null return from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideSettingAreaModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingBlueCardModule_ProvideSettingAreaModelFactory create(SettingBlueCardModule module,
      Provider<SettingBlueCardModel> modelProvider) {
    return new SettingBlueCardModule_ProvideSettingAreaModelFactory(module, modelProvider);
  }

  public static SettingBlueCardContract.Model proxyProvideSettingAreaModel(
      SettingBlueCardModule instance, SettingBlueCardModel model) {
    // Skips the provider for callers that already hold a model.
    return Preconditions.checkNotNull(instance.provideSettingAreaModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
