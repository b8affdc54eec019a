/*
 * Supplies UnitContract.Model through the Factory interface. It asks the injected UnitModel
 * provider for an instance and passes it to UnitModule.provideUnitModel. Both get() and the static
 * proxyProvideUnitModel reject a null result with checkNotNull, so a module method that returns
 * null fails with a NullPointerException at injection.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.UnitContract;
import com.norrano.property.mvp.model.UnitModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnitModule_ProvideUnitModelFactory implements Factory<UnitContract.Model> {
  private final UnitModule module;

  private final Provider<UnitModel> modelProvider;

  public UnitModule_ProvideUnitModelFactory(UnitModule module, Provider<UnitModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UnitContract.Model get() {
    // modelProvider.get() runs on each get() call, so the provider's own scope decides whether the
    // model instance is shared or new each time.
    return Preconditions.checkNotNull(
        module.provideUnitModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnitModule_ProvideUnitModelFactory create(
      UnitModule module, Provider<UnitModel> modelProvider) {
    return new UnitModule_ProvideUnitModelFactory(module, modelProvider);
  }

  public static UnitContract.Model proxyProvideUnitModel(UnitModule instance, UnitModel model) {
    return Preconditions.checkNotNull(
        instance.provideUnitModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
