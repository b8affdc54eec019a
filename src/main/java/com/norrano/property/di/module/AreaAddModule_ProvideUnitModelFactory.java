/*
 * Wraps AreaAddModule.provideUnitModel as a Dagger Factory for AreaAddContract.Model. It holds a
 * Provider of the concrete AreaAddModel and resolves it only inside get(), so the model's own
 * dependencies are built when the contract type is first needed. The static proxy accepts a ready
 * model instead.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.AreaAddContract;
import com.norrano.property.mvp.model.AreaAddModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AreaAddModule_ProvideUnitModelFactory implements Factory<AreaAddContract.Model> {
  private final AreaAddModule module;

  private final Provider<AreaAddModel> modelProvider;

  public AreaAddModule_ProvideUnitModelFactory(AreaAddModule module,
      Provider<AreaAddModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AreaAddContract.Model get() {
    // Gets a model from the provider on each call; the module returns it as is, and a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideUnitModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AreaAddModule_ProvideUnitModelFactory create(AreaAddModule module,
      Provider<AreaAddModel> modelProvider) {
    return new AreaAddModule_ProvideUnitModelFactory(module, modelProvider);
  }

  public static AreaAddContract.Model proxyProvideUnitModel(AreaAddModule instance,
      AreaAddModel model) {
    return Preconditions.checkNotNull(instance.provideUnitModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
