/*
 * Supplies DoorContract.View by returning the view stored in a DoorModule. get() works through the
 * module held by the factory, and the static proxy works through an instance passed in.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.DoorContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// 由dagger为DoorModule生成的实现，其中包含
// 各种方法来实现这种依赖关系
public final class DoorModule_ProvideDoorViewFactory implements Factory<DoorContract.View> {
  private final DoorModule module;

  public DoorModule_ProvideDoorViewFactory(DoorModule module) {
    this.module = module;
  }

  @Override
  public DoorContract.View get() {
    // DoorModule returns its constructor argument, so a null view there surfaces here as
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDoorView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorModule_ProvideDoorViewFactory create(DoorModule module) {
    return new DoorModule_ProvideDoorViewFactory(module);
  }

  public static DoorContract.View proxyProvideDoorView(DoorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDoorView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
