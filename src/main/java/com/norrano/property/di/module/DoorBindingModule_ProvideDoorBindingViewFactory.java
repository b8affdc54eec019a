/*
 * Supplies DoorBindingContrac.View by returning the view held by a DoorBindingModule. create() and
 * the constructor store the module, get() asks it for the view, and the static proxy does the same
 * for a module passed in.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.DoorBindingContrac;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// 由dagger为DoorBindingModule生成的实现，其中包含
// 各种方法来实现这种依赖关系
public final class DoorBindingModule_ProvideDoorBindingViewFactory implements Factory<DoorBindingContrac.View> {
  private final DoorBindingModule module;

  public DoorBindingModule_ProvideDoorBindingViewFactory(DoorBindingModule module) {
    this.module = module;
  }

  @Override
  public DoorBindingContrac.View get() {
    // The module returns the view given to its constructor, so a module built with null fails here
    // with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDoorBindingView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorBindingModule_ProvideDoorBindingViewFactory create(DoorBindingModule module) {
    return new DoorBindingModule_ProvideDoorBindingViewFactory(module);
  }

  /**
   * Same null rule as get(), for callers holding their own module instance.
   */
  public static DoorBindingContrac.View proxyProvideDoorBindingView(DoorBindingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDoorBindingView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
