/*
 * Supplies RoomContract.Model by fetching a RoomModel from modelProvider and passing it to
 * RoomModule.provideRoomModel, which returns it as it is. The static proxy accepts a RoomModel
 * directly for callers that do not hold a Provider.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.RoomContract;
import com.norrano.property.mvp.model.RoomModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideRoomModelFactory implements Factory<RoomContract.Model> {
  private final RoomModule module;

  private final Provider<RoomModel> modelProvider;

  public RoomModule_ProvideRoomModelFactory(RoomModule module, Provider<RoomModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RoomContract.Model get() {
    // modelProvider.get() is evaluated first, and a null result from the module method makes
    // checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(module.provideRoomModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomModule_ProvideRoomModelFactory create(RoomModule module,
      Provider<RoomModel> modelProvider) {
    return new RoomModule_ProvideRoomModelFactory(module, modelProvider);
  }

  public static RoomContract.Model proxyProvideRoomModel(RoomModule instance, RoomModel model) {
    return Preconditions.checkNotNull(instance.provideRoomModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
