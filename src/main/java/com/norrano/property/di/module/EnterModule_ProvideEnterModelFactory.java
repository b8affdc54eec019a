/*
 * Supplies EnterContract.Model by taking an EnterModel from modelProvider and passing it to
 * EnterModule.provideEnterModel, which returns it unchanged as the interface type.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.EnterContract;
import com.norrano.property.mvp.model.EnterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnterModule_ProvideEnterModelFactory implements Factory<EnterContract.Model> {
  private final EnterModule module;

  private final Provider<EnterModel> modelProvider;

  public EnterModule_ProvideEnterModelFactory(EnterModule module,
      Provider<EnterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public EnterContract.Model get() {
    // modelProvider.get() is called on every get() before the module runs; a null result throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideEnterModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EnterModule_ProvideEnterModelFactory create(EnterModule module,
      Provider<EnterModel> modelProvider) {
    return new EnterModule_ProvideEnterModelFactory(module, modelProvider);
  }

  /**
   * Static route for callers that already hold both the module and an EnterModel.
   */
  public static EnterContract.Model proxyProvideEnterModel(EnterModule instance, EnterModel model) {
    return Preconditions.checkNotNull(instance.provideEnterModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
