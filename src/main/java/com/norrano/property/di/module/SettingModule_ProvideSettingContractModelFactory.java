/*
 * Builds a SettingContract.Model by pulling a SettingModel from modelProvider, handing it to the
 * module's provideSettingContractModel and rejecting a null result. The static proxy does the same
 * with a model the caller passes directly, and it skips the provider.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.SettingContract;
import com.norrano.property.mvp.model.SettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvideSettingContractModelFactory implements Factory<SettingContract.Model> {
  private final SettingModule module;

  /**
   * Source of the SettingModel argument. It is queried once per get() call, so whether the same
   * model comes back depends on that provider.
   */
  private final Provider<SettingModel> modelProvider;

  public SettingModule_ProvideSettingContractModelFactory(SettingModule module,
      Provider<SettingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingContract.Model get() {
    // The provider runs before the module method because its value is the argument. A null return
    // makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSettingContractModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingModule_ProvideSettingContractModelFactory create(SettingModule module,
      Provider<SettingModel> modelProvider) {
    return new SettingModule_ProvideSettingContractModelFactory(module, modelProvider);
  }

  public static SettingContract.Model proxyProvideSettingContractModel(SettingModule instance,
      SettingModel model) {
    return Preconditions.checkNotNull(instance.provideSettingContractModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
