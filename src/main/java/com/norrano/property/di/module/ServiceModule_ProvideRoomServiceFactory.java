/*
 * Supplies RoomService by delegating to ServiceModule.provideRoomService with the Retrofit from
 * retrofitProvider. create is the static way to build the factory, and proxyProvideRoomService
 * calls the module with a Retrofit the caller already holds.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.service.RoomService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideRoomServiceFactory
    implements Factory<RoomService> {
  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideRoomServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Runs the module method on every call and caches nothing. Preconditions.checkNotNull makes a
   * null RoomService fail here with NullPointerException, instead of later at the point of use.
   */
  @Override
  public RoomService get() {
    return Preconditions.checkNotNull(
        module.provideRoomService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideRoomServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideRoomServiceFactory(module, retrofitProvider);
  }

  public static RoomService proxyProvideRoomService(ServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideRoomService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
