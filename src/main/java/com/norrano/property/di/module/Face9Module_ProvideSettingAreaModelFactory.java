/*
 * Supplies Face9Contract.Model by drawing a Face9Model from modelProvider and handing it to
 * Face9Module.provideSettingAreaModel, which returns it unchanged under the interface type.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.Face9Contract;
import com.norrano.property.mvp.model.Face9Model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Face9Module_ProvideSettingAreaModelFactory implements Factory<Face9Contract.Model> {
  private final Face9Module module;

  private final Provider<Face9Model> modelProvider;

  public Face9Module_ProvideSettingAreaModelFactory(Face9Module module,
      Provider<Face9Model> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public Face9Contract.Model get() {
    // The provider is asked first on every call, so how often a Face9Model is built depends on
    // that provider; a null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSettingAreaModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Face9Module_ProvideSettingAreaModelFactory create(Face9Module module,
      Provider<Face9Model> modelProvider) {
    return new Face9Module_ProvideSettingAreaModelFactory(module, modelProvider);
  }

  /**
   * Static path for a caller already holding the module and a model.
   */
  public static Face9Contract.Model proxyProvideSettingAreaModel(Face9Module instance,
      Face9Model model) {
    return Preconditions.checkNotNull(instance.provideSettingAreaModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
