/*
 * Gives the injector the RoomContract.View held in RoomModule, either through a Factory instance
 * or through the static proxy that takes the module.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.RoomContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomModule_ProvideRoomViewFactory implements Factory<RoomContract.View> {
  private final RoomModule module;

  public RoomModule_ProvideRoomViewFactory(RoomModule module) {
    this.module = module;
  }

  @Override
  public RoomContract.View get() {
    // Returns the module's stored view on each call, so a RoomModule constructed with null makes
    // this throw NullPointerException.
    return Preconditions.checkNotNull(module.provideRoomView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomModule_ProvideRoomViewFactory create(RoomModule module) {
    return new RoomModule_ProvideRoomViewFactory(module);
  }

  public static RoomContract.View proxyProvideRoomView(RoomModule instance) {
    return Preconditions.checkNotNull(instance.provideRoomView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
