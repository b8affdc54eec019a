/*
 * Produces ReadSettingContract.Model by pulling a ReadSettingModel from modelProvider and passing
 * it to ReadSettingModule.provideLoginModel, which returns that same object as the Model. The
 * static proxy takes the model directly instead of going through a Provider.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.ReadSettingContract;
import com.norrano.property.mvp.model.ReadSettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReadSettingModule_ProvideLoginModelFactory implements Factory<ReadSettingContract.Model> {
  private final ReadSettingModule module;

  private final Provider<ReadSettingModel> modelProvider;

  public ReadSettingModule_ProvideLoginModelFactory(ReadSettingModule module,
      Provider<ReadSettingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReadSettingContract.Model get() {
    // modelProvider.get() runs before the module method on every call, and checkNotNull throws
    // NullPointerException with the fixed message if the result is null.
    return Preconditions.checkNotNull(module.provideLoginModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReadSettingModule_ProvideLoginModelFactory create(ReadSettingModule module,
      Provider<ReadSettingModel> modelProvider) {
    return new ReadSettingModule_ProvideLoginModelFactory(module, modelProvider);
  }

  public static ReadSettingContract.Model proxyProvideLoginModel(ReadSettingModule instance,
      ReadSettingModel model) {
    return Preconditions.checkNotNull(instance.provideLoginModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
