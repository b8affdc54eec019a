/*
 * Supplies ElevatorPropertyContract.Model by first drawing an ElevatorPropertyModel from
 * modelProvider and passing it through provideElevatorPropertyModel, which decides what is
 * returned under the interface type. The static proxy method does the same with a model the caller
 * already holds.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.ElevatorPropertyContract;
import com.norrano.property.mvp.model.ElevatorPropertyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ElevatorPropertyModule_ProvideElevatorPropertyModelFactory implements Factory<ElevatorPropertyContract.Model> {
  private final ElevatorPropertyModule module;

  private final Provider<ElevatorPropertyModel> modelProvider;

  public ElevatorPropertyModule_ProvideElevatorPropertyModelFactory(ElevatorPropertyModule module,
      Provider<ElevatorPropertyModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ElevatorPropertyContract.Model get() {
    // modelProvider.get() runs before the module method, so the concrete model is fetched on every
    // get() call; a null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideElevatorPropertyModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ElevatorPropertyModule_ProvideElevatorPropertyModelFactory create(
      ElevatorPropertyModule module, Provider<ElevatorPropertyModel> modelProvider) {
    return new ElevatorPropertyModule_ProvideElevatorPropertyModelFactory(module, modelProvider);
  }

  public static ElevatorPropertyContract.Model proxyProvideElevatorPropertyModel(
      ElevatorPropertyModule instance, ElevatorPropertyModel model) {
    return Preconditions.checkNotNull(instance.provideElevatorPropertyModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
