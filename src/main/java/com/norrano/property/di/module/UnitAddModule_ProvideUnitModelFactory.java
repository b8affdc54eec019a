/*
 * Produces the UnitAddContract.Model binding from a concrete UnitAddModel. get() pulls a model
 * from modelProvider, passes it through the module, which returns it as is, and null-checks the
 * result.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.UnitAddContract;
import com.norrano.property.mvp.model.UnitAddModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnitAddModule_ProvideUnitModelFactory implements Factory<UnitAddContract.Model> {
  private final UnitAddModule module;

  /**
   * Supplies the concrete model; whether it is new on each call depends on that provider.
   */
  private final Provider<UnitAddModel> modelProvider;

  public UnitAddModule_ProvideUnitModelFactory(UnitAddModule module,
      Provider<UnitAddModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UnitAddContract.Model get() {
    // The provider is read first, once per get().
    return Preconditions.checkNotNull(module.provideUnitModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnitAddModule_ProvideUnitModelFactory create(UnitAddModule module,
      Provider<UnitAddModel> modelProvider) {
    return new UnitAddModule_ProvideUnitModelFactory(module, modelProvider);
  }

  /**
   * Takes a built model rather than a provider, for direct calls.
   */
  public static UnitAddContract.Model proxyProvideUnitModel(UnitAddModule instance,
      UnitAddModel model) {
    return Preconditions.checkNotNull(instance.provideUnitModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
