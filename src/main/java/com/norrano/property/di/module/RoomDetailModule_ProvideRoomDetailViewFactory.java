/*
 * Exposes the RoomDetailContract.View stored in a RoomDetailModule, either through get() on an
 * instance made by create() or through the static proxy that accepts the module.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.RoomDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomDetailModule_ProvideRoomDetailViewFactory implements Factory<RoomDetailContract.View> {
  private final RoomDetailModule module;

  public RoomDetailModule_ProvideRoomDetailViewFactory(RoomDetailModule module) {
    this.module = module;
  }

  @Override
  public RoomDetailContract.View get() {
    // Nothing is copied or cached: each call returns the module's view field as it is, and
    // checkNotNull rejects a null there with NullPointerException.
    return Preconditions.checkNotNull(module.provideRoomDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomDetailModule_ProvideRoomDetailViewFactory create(RoomDetailModule module) {
    return new RoomDetailModule_ProvideRoomDetailViewFactory(module);
  }

  public static RoomDetailContract.View proxyProvideRoomDetailView(RoomDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideRoomDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
