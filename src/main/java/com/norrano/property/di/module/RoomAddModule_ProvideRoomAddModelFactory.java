/*
 * Supplies RoomAddContract.Model by taking a RoomAddModel from modelProvider and returning it
 * through RoomAddModule.provideRoomAddModel, which passes the same object back. The static proxy
 * does the same with a model handed in directly, skipping the Provider.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.RoomAddContract;
import com.norrano.property.mvp.model.RoomAddModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomAddModule_ProvideRoomAddModelFactory implements Factory<RoomAddContract.Model> {
  private final RoomAddModule module;

  private final Provider<RoomAddModel> modelProvider;

  public RoomAddModule_ProvideRoomAddModelFactory(RoomAddModule module,
      Provider<RoomAddModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RoomAddContract.Model get() {
    // The Provider is asked again on every get(). Whether that yields a new RoomAddModel depends
    // on how modelProvider was built, not on this class.
    return Preconditions.checkNotNull(module.provideRoomAddModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomAddModule_ProvideRoomAddModelFactory create(RoomAddModule module,
      Provider<RoomAddModel> modelProvider) {
    return new RoomAddModule_ProvideRoomAddModelFactory(module, modelProvider);
  }

  public static RoomAddContract.Model proxyProvideRoomAddModel(RoomAddModule instance,
      RoomAddModel model) {
    return Preconditions.checkNotNull(instance.provideRoomAddModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
