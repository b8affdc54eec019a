/*
 * Produces StartContract.Model by fetching a StartModel from modelProvider and passing it to
 * StartModule.provideStartContractModel, which returns it unchanged. Both the instance and the
 * static path check for null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.StartContract;
import com.norrano.property.mvp.model.StartModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartModule_ProvideStartContractModelFactory implements Factory<StartContract.Model> {
  private final StartModule module;

  /**
   * Queried once per get(); no model is stored in this factory.
   */
  private final Provider<StartModel> modelProvider;

  public StartModule_ProvideStartContractModelFactory(StartModule module,
      Provider<StartModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public StartContract.Model get() {
    // Example: the provider yields model m, the module returns m, checkNotNull passes it, and
    // get() returns m as the contract Model. A null model ends in NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideStartContractModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StartModule_ProvideStartContractModelFactory create(StartModule module,
      Provider<StartModel> modelProvider) {
    return new StartModule_ProvideStartContractModelFactory(module, modelProvider);
  }

  public static StartContract.Model proxyProvideStartContractModel(StartModule instance,
      StartModel model) {
    // Uses the caller's model directly and bypasses any provider.
    return Preconditions.checkNotNull(instance.provideStartContractModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
