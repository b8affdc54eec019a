/*
 * Supplies DoorAddContract.View by returning whatever the held DoorAddModule's provideDoorAddView
 * yields. get() makes the call through the stored module, and the static proxy makes it on an
 * instance passed in; both reject a null view.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.DoorAddContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// 由dagger为DoorAddModule生成的实现，其中包含
// 各种方法来实现这种依赖关系
public final class DoorAddModule_ProvideDoorAddViewFactory implements Factory<DoorAddContract.View> {
  private final DoorAddModule module;

  public DoorAddModule_ProvideDoorAddViewFactory(DoorAddModule module) {
    this.module = module;
  }

  @Override
  public DoorAddContract.View get() {
    // This factory keeps no cache, so every get() asks the module again. A null view becomes a
    // NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        module.provideDoorAddView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorAddModule_ProvideDoorAddViewFactory create(DoorAddModule module) {
    return new DoorAddModule_ProvideDoorAddViewFactory(module);
  }

  public static DoorAddContract.View proxyProvideDoorAddView(DoorAddModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDoorAddView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
