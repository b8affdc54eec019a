/*
 * Exposes FactorySettingModule's model binding as a Factory for the contract's Model type. get()
 * pulls a FactorySettingModel from the supplied provider and passes it through the module. A null
 * result ends in NullPointerException with the message.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.FactorySettingContract;
import com.norrano.property.mvp.model.FactorySettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FactorySettingModule_ProvideLoginModelFactory implements Factory<FactorySettingContract.Model> {
  private final FactorySettingModule module;

  /**
   * Queried once per get(); whether each call sees the same model depends on this provider.
   */
  private final Provider<FactorySettingModel> modelProvider;

  public FactorySettingModule_ProvideLoginModelFactory(FactorySettingModule module,
      Provider<FactorySettingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The provider is asked first, then the module returns that same object unchanged.
   */
  @Override
  public FactorySettingContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideLoginModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction path; gives the same result as the constructor with both arguments.
   */
  public static FactorySettingModule_ProvideLoginModelFactory create(FactorySettingModule module,
      Provider<FactorySettingModel> modelProvider) {
    return new FactorySettingModule_ProvideLoginModelFactory(module, modelProvider);
  }

  /** Proxies {@link FactorySettingModule#provideLoginModel(FactorySettingModel)}. */
  public static FactorySettingContract.Model proxyProvideLoginModel(FactorySettingModule instance,
      FactorySettingModel model) {
    // Skips the provider and applies the null check to an already built model and module.
    return Preconditions.checkNotNull(
        instance.provideLoginModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
