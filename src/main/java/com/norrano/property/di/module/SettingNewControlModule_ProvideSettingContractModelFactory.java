/*
 * Produces the SettingNewControlContract.Model by taking a SettingNewControlModel from
 * modelProvider and passing it through the module's provideSettingContractModel, which hands it
 * back unchanged. The result is checked for null on both the instance and the static path, so a
 * provider that yields null ends in NullPointerException rather than a null Model.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.SettingNewControlContract;
import com.norrano.property.mvp.model.SettingNewControlModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingNewControlModule_ProvideSettingContractModelFactory implements Factory<SettingNewControlContract.Model> {
  private final SettingNewControlModule module;

  /**
   * Queried once per get(). The factory keeps no reference to the returned model.
   */
  private final Provider<SettingNewControlModel> modelProvider;

  public SettingNewControlModule_ProvideSettingContractModelFactory(
      SettingNewControlModule module, Provider<SettingNewControlModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingNewControlContract.Model get() {
    // Example: if modelProvider returns model m, the module returns m, checkNotNull passes m
    // through, and get() returns m typed as the contract Model.
    return Preconditions.checkNotNull(module.provideSettingContractModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingNewControlModule_ProvideSettingContractModelFactory create(
      SettingNewControlModule module, Provider<SettingNewControlModel> modelProvider) {
    return new SettingNewControlModule_ProvideSettingContractModelFactory(module, modelProvider);
  }

  /**
   * Takes the model directly, so no provider is consulted.
   */
  public static SettingNewControlContract.Model proxyProvideSettingContractModel(
      SettingNewControlModule instance, SettingNewControlModel model) {
    return Preconditions.checkNotNull(instance.provideSettingContractModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
