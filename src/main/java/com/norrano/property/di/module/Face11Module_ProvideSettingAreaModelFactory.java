/*
 * Supplies Face11Contract.Model by drawing a Face11Model from modelProvider and handing it to
 * Face11Module.provideSettingAreaModel, which returns it unchanged under the interface type.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.Face11Contract;
import com.norrano.property.mvp.model.Face11Model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Face11Module_ProvideSettingAreaModelFactory implements Factory<Face11Contract.Model> {
  private final Face11Module module;

  private final Provider<Face11Model> modelProvider;

  public Face11Module_ProvideSettingAreaModelFactory(Face11Module module,
      Provider<Face11Model> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public Face11Contract.Model get() {
    // The provider is asked first on every call, so how often a Face11Model is built depends on
    // that provider; a null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSettingAreaModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Face11Module_ProvideSettingAreaModelFactory create(Face11Module module,
      Provider<Face11Model> modelProvider) {
    return new Face11Module_ProvideSettingAreaModelFactory(module, modelProvider);
  }

  /**
   * Static path for a caller already holding the module and a model.
   */
  public static Face11Contract.Model proxyProvideSettingAreaModel(Face11Module instance,
      Face11Model model) {
    return Preconditions.checkNotNull(instance.provideSettingAreaModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
