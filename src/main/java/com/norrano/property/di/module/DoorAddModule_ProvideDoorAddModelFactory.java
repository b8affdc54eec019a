/*
 * Supplies DoorAddContract.Model to the injection graph: it asks a DoorAddModel provider for an
 * instance and passes it through the module's provideDoorAddModel. get() is the usual path.
 * create() builds the factory from the module and provider. proxyProvideDoorAddModel makes the
 * same module call on a model the caller already holds.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.DoorAddContract;
import com.norrano.property.mvp.model.DoorAddModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// 由dagger为DoorAddModule生成的实现，其中包含
// 各种方法来实现这种依赖关系
public final class DoorAddModule_ProvideDoorAddModelFactory implements Factory<DoorAddContract.Model> {
  private final DoorAddModule module;

  /**
   * A Provider, not an instance, so the model is only fetched when get() runs.
   */
  private final Provider<DoorAddModel> modelProvider;

  public DoorAddModule_ProvideDoorAddModelFactory(DoorAddModule module, Provider<DoorAddModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DoorAddContract.Model get() {
    // The model is fetched before the module method runs. A null result throws
    // NullPointerException with this message instead of reaching an injection site.
    return Preconditions.checkNotNull(
        module.provideDoorAddModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorAddModule_ProvideDoorAddModelFactory create(DoorAddModule module, Provider<DoorAddModel> modelProvider) {
    return new DoorAddModule_ProvideDoorAddModelFactory(module, modelProvider);
  }

  public static DoorAddContract.Model proxyProvideDoorAddModel(DoorAddModule instance, DoorAddModel model) {
    return Preconditions.checkNotNull(
        instance.provideDoorAddModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
