/*
 * Supplies NewControlContract.Model to Dagger. It fetches a NewControlModel from modelProvider and
 * routes it through NewControlModule.provideProjectModel. That method returns its argument
 * unchanged, so the contract is backed by the provider's object after a null check.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.NewControlContract;
import com.norrano.property.mvp.model.NewControlModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewControlModule_ProvideProjectModelFactory implements Factory<NewControlContract.Model> {
  private final NewControlModule module;

  /**
   * Supplies the concrete model and is queried once for each get() call.
   */
  private final Provider<NewControlModel> modelProvider;

  public NewControlModule_ProvideProjectModelFactory(NewControlModule module,
      Provider<NewControlModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public NewControlContract.Model get() {
    // Example: if the provider returns model N, provideProjectModel returns N and checkNotNull
    // returns N. A null from the provider reaches checkNotNull unchanged and throws a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideProjectModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewControlModule_ProvideProjectModelFactory create(NewControlModule module,
      Provider<NewControlModel> modelProvider) {
    return new NewControlModule_ProvideProjectModelFactory(module, modelProvider);
  }

  /**
   * Variant for a caller that already has both the module and the model.
   */
  public static NewControlContract.Model proxyProvideProjectModel(NewControlModule instance,
      NewControlModel model) {
    return Preconditions.checkNotNull(instance.provideProjectModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
