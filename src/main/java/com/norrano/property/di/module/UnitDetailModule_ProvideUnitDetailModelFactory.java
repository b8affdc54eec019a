/*
 * Produces the UnitDetailContract.Model binding from a concrete UnitDetailModel. get() asks
 * modelProvider for a model, passes it to the module, which returns it unchanged, and checks the
 * result for null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.UnitDetailContract;
import com.norrano.property.mvp.model.UnitDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnitDetailModule_ProvideUnitDetailModelFactory implements Factory<UnitDetailContract.Model> {
  private final UnitDetailModule module;

  /**
   * Source of the concrete model; its own scoping decides whether get() returns a fresh one.
   */
  private final Provider<UnitDetailModel> modelProvider;

  public UnitDetailModule_ProvideUnitDetailModelFactory(UnitDetailModule module,
      Provider<UnitDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UnitDetailContract.Model get() {
    // Runs the provider first, then the module, once per call; a null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideUnitDetailModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnitDetailModule_ProvideUnitDetailModelFactory create(UnitDetailModule module,
      Provider<UnitDetailModel> modelProvider) {
    return new UnitDetailModule_ProvideUnitDetailModelFactory(module, modelProvider);
  }

  /**
   * Takes an already built model and skips the provider.
   */
  public static UnitDetailContract.Model proxyProvideUnitDetailModel(UnitDetailModule instance,
      UnitDetailModel model) {
    return Preconditions.checkNotNull(instance.provideUnitDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
