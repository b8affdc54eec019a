/*
 * Supplies ElevatorPropertyContract.View by asking the held ElevatorPropertyModule for it on each
 * get() and refusing null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.ElevatorPropertyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElevatorPropertyModule_ProvideElevatorPropertyViewFactory implements Factory<ElevatorPropertyContract.View> {
  private final ElevatorPropertyModule module;

  public ElevatorPropertyModule_ProvideElevatorPropertyViewFactory(ElevatorPropertyModule module) {
    this.module = module;
  }

  @Override
  public ElevatorPropertyContract.View get() {
    // No result is stored in this factory, so repeated get() calls return whatever the module
    // hands back each time; null throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideElevatorPropertyView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ElevatorPropertyModule_ProvideElevatorPropertyViewFactory create(
      ElevatorPropertyModule module) {
    return new ElevatorPropertyModule_ProvideElevatorPropertyViewFactory(module);
  }

  /**
   * Static path with the same null check, for callers holding a module but no factory.
   */
  public static ElevatorPropertyContract.View proxyProvideElevatorPropertyView(
      ElevatorPropertyModule instance) {
    return Preconditions.checkNotNull(instance.provideElevatorPropertyView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
