/*
 * Produces SettingVeinContract.Model by fetching a SettingVeinModel from modelProvider and passing
 * it to the module's provideSettingAreaModel, which returns it unchanged. Both the instance path
 * and the static proxy check the result for null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.SettingVeinContract;
import com.norrano.property.mvp.model.SettingVeinModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingVeinModule_ProvideSettingAreaModelFactory implements Factory<SettingVeinContract.Model> {
  private final SettingVeinModule module;

  /**
   * Called once per get(). The factory stores only the provider, never a model.
   */
  private final Provider<SettingVeinModel> modelProvider;

  public SettingVeinModule_ProvideSettingAreaModelFactory(SettingVeinModule module,
      Provider<SettingVeinModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingVeinContract.Model get() {
    // Example: the provider yields model m, provideSettingAreaModel returns m, checkNotNull lets
    // it through, and get() returns m as the contract Model. A null from the provider ends in
    // NullPointerException here.
    return Preconditions.checkNotNull(module.provideSettingAreaModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingVeinModule_ProvideSettingAreaModelFactory create(SettingVeinModule module,
      Provider<SettingVeinModel> modelProvider) {
    return new SettingVeinModule_ProvideSettingAreaModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider and uses the model the caller passes.
   */
  public static SettingVeinContract.Model proxyProvideSettingAreaModel(SettingVeinModule instance,
      SettingVeinModel model) {
    return Preconditions.checkNotNull(instance.provideSettingAreaModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
