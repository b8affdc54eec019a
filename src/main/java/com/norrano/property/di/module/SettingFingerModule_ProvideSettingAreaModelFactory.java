/*
 * Provides SettingFingerContract.Model by resolving a SettingFingerModel from its provider. It
 * hands that model to SettingFingerModule.provideSettingAreaModel, which returns it as the
 * contract type.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.SettingFingerContract;
import com.norrano.property.mvp.model.SettingFingerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingFingerModule_ProvideSettingAreaModelFactory implements Factory<SettingFingerContract.Model> {
  private final SettingFingerModule module;

  /**
   * Queried on every get call; whether the same model comes back depends on that provider's
   * scoping.
   */
  private final Provider<SettingFingerModel> modelProvider;

  public SettingFingerModule_ProvideSettingAreaModelFactory(SettingFingerModule module,
      Provider<SettingFingerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingFingerContract.Model get() {
    // The model is resolved first, then passed through the module; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideSettingAreaModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingFingerModule_ProvideSettingAreaModelFactory create(SettingFingerModule module,
      Provider<SettingFingerModel> modelProvider) {
    return new SettingFingerModule_ProvideSettingAreaModelFactory(module, modelProvider);
  }

  public static SettingFingerContract.Model proxyProvideSettingAreaModel(SettingFingerModule instance,
      SettingFingerModel model) {
    // For callers that already have the model and need no provider.
    return Preconditions.checkNotNull(instance.provideSettingAreaModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
