/*
 * Exposes ImportSettingModule's model binding as a Factory for the contract's Model type. get()
 * takes an ImportSettingModel from the supplied provider, passes it through the module, and throws
 * NullPointerException with the message if the result is null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.ImportSettingContract;
import com.norrano.property.mvp.model.ImportSettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImportSettingModule_ProvideLoginModelFactory
    implements Factory<ImportSettingContract.Model> {
  private final ImportSettingModule module;

  /**
   * Asked once per get(); whether calls share one model depends on this provider.
   */
  private final Provider<ImportSettingModel> modelProvider;

  public ImportSettingModule_ProvideLoginModelFactory(
      ImportSettingModule module, Provider<ImportSettingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The provider is queried first, and the module then returns that object unchanged.
   */
  @Override
  public ImportSettingContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideLoginModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction path, matching the two-argument constructor.
   */
  public static ImportSettingModule_ProvideLoginModelFactory create(
      ImportSettingModule module, Provider<ImportSettingModel> modelProvider) {
    return new ImportSettingModule_ProvideLoginModelFactory(module, modelProvider);
  }

  /** Proxies {@link ImportSettingModule#provideLoginModel(ImportSettingModel)}. */
  public static ImportSettingContract.Model proxyProvideLoginModel(
      ImportSettingModule instance, ImportSettingModel model) {
    // Bypasses the provider and checks an already built model run through the given module.
    return Preconditions.checkNotNull(
        instance.provideLoginModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
