/*
 * Builds the MainContract.Model binding for Dagger. It takes a MainModel from modelProvider, hands
 * it to MainModule.provideLoginModel, and null-checks whatever that method returns.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.MainContract;
import com.norrano.property.mvp.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideLoginModelFactory implements Factory<MainContract.Model> {
  private final MainModule module;

  /**
   * Supplies the MainModel argument and is queried once for each get() call.
   */
  private final Provider<MainModel> modelProvider;

  public MainModule_ProvideLoginModelFactory(MainModule module,
      Provider<MainModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainContract.Model get() {
    // The provider runs before the module method, so a failure while building the MainModel
    // happens before provideLoginModel is entered. A null coming back from the module throws a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideLoginModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideLoginModelFactory create(MainModule module,
      Provider<MainModel> modelProvider) {
    return new MainModule_ProvideLoginModelFactory(module, modelProvider);
  }

  /**
   * Takes a MainModel the caller has already built, with no provider involved.
   */
  public static MainContract.Model proxyProvideLoginModel(MainModule instance, MainModel model) {
    return Preconditions.checkNotNull(instance.provideLoginModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
