/*
 * Supplies DoorBindingContrac.Model by taking a DoorBindingModel from a provider and handing it to
 * the module's provideDoorBindingModel. create() pairs a module with the provider. get() resolves
 * the model on each call. proxyProvideDoorBindingModel does the same conversion for a model the
 * caller already has, and both paths end in the same null check.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.DoorBindingContrac;
import com.norrano.property.mvp.model.DoorBindingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// 由dagger为DoorBindingModule生成的实现，其中包含
// 各种方法来实现这种依赖关系
public final class DoorBindingModule_ProvideDoorBindingModelFactory implements Factory<DoorBindingContrac.Model> {
  private final DoorBindingModule module;

  /**
   * Kept as a Provider so the model is obtained only when get() is called.
   */
  private final Provider<DoorBindingModel> modelProvider;

  public DoorBindingModule_ProvideDoorBindingModelFactory(
      DoorBindingModule module, Provider<DoorBindingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DoorBindingContrac.Model get() {
    // modelProvider.get() runs before provideDoorBindingModel. A null return from the module
    // becomes NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDoorBindingModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorBindingModule_ProvideDoorBindingModelFactory create(
      DoorBindingModule module, Provider<DoorBindingModel> modelProvider) {
    return new DoorBindingModule_ProvideDoorBindingModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider when the caller already has a model but keeps the same non-null rule.
   */
  public static DoorBindingContrac.Model proxyProvideDoorBindingModel(
      DoorBindingModule instance, DoorBindingModel model) {
    return Preconditions.checkNotNull(
        instance.provideDoorBindingModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
