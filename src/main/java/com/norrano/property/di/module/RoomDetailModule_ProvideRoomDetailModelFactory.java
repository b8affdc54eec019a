/*
 * Produces RoomDetailContract.Model from a RoomDetailModel supplied by modelProvider and routed
 * through RoomDetailModule.provideRoomDetailModel, which returns it unchanged. The static proxy
 * serves callers that already hold a RoomDetailModel.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.RoomDetailContract;
import com.norrano.property.mvp.model.RoomDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomDetailModule_ProvideRoomDetailModelFactory implements Factory<RoomDetailContract.Model> {
  private final RoomDetailModule module;

  /**
   * Held as a Provider rather than a RoomDetailModel, so the model is fetched only when get() runs
   * and not when the factory is built.
   */
  private final Provider<RoomDetailModel> modelProvider;

  public RoomDetailModule_ProvideRoomDetailModelFactory(RoomDetailModule module,
      Provider<RoomDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RoomDetailContract.Model get() {
    // A null from the module method makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(module.provideRoomDetailModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomDetailModule_ProvideRoomDetailModelFactory create(RoomDetailModule module,
      Provider<RoomDetailModel> modelProvider) {
    return new RoomDetailModule_ProvideRoomDetailModelFactory(module, modelProvider);
  }

  public static RoomDetailContract.Model proxyProvideRoomDetailModel(RoomDetailModule instance,
      RoomDetailModel model) {
    return Preconditions.checkNotNull(instance.provideRoomDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
