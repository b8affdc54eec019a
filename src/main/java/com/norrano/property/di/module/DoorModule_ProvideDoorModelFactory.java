/*
 * Supplies DoorContract.Model by pulling a DoorModel from its provider and passing it through the
 * module's provideDoorModel. create() stores module and provider, and get() resolves both on each
 * call. The static proxy applies the module method to a model the caller supplies.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.DoorContract;
import com.norrano.property.mvp.model.DoorModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// 由dagger为DoorModule生成的实现，其中包含
// 各种方法来实现这种依赖关系
public final class DoorModule_ProvideDoorModelFactory implements Factory<DoorContract.Model> {
  private final DoorModule module;

  /**
   * A Provider, so constructing the factory does not construct the model.
   */
  private final Provider<DoorModel> modelProvider;

  public DoorModule_ProvideDoorModelFactory(DoorModule module, Provider<DoorModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DoorContract.Model get() {
    // The model is resolved first and then handed to the module, whose result must be non-null or
    // NullPointerException is thrown with this message.
    return Preconditions.checkNotNull(
        module.provideDoorModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorModule_ProvideDoorModelFactory create(DoorModule module, Provider<DoorModel> modelProvider) {
    return new DoorModule_ProvideDoorModelFactory(module, modelProvider);
  }

  public static DoorContract.Model proxyProvideDoorModel(DoorModule instance, DoorModel model) {
    return Preconditions.checkNotNull(
        instance.provideDoorModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
