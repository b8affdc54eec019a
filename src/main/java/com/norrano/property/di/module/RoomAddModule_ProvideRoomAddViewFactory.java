/*
 * Gives the injector the RoomAddContract.View held by RoomAddModule, either through a Factory
 * instance or through the static proxy that takes a module.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.RoomAddContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomAddModule_ProvideRoomAddViewFactory implements Factory<RoomAddContract.View> {
  private final RoomAddModule module;

  public RoomAddModule_ProvideRoomAddViewFactory(RoomAddModule module) {
    this.module = module;
  }

  @Override
  public RoomAddContract.View get() {
    // provideRoomAddView returns the stored constructor argument, so a RoomAddModule built with
    // null makes this throw NullPointerException with the fixed message.
    return Preconditions.checkNotNull(module.provideRoomAddView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomAddModule_ProvideRoomAddViewFactory create(RoomAddModule module) {
    return new RoomAddModule_ProvideRoomAddViewFactory(module);
  }

  public static RoomAddContract.View proxyProvideRoomAddView(RoomAddModule instance) {
    return Preconditions.checkNotNull(instance.provideRoomAddView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
