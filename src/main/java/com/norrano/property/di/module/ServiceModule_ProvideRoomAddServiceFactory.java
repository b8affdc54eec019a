/*
 * Supplies RoomAddService by calling ServiceModule.provideRoomAddService with the Retrofit from
 * retrofitProvider. The component uses get, create mirrors the constructor, and
 * proxyProvideRoomAddService is the direct form for a Retrofit already in hand.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.service.RoomAddService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideRoomAddServiceFactory
    implements Factory<RoomAddService> {
  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideRoomAddServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call creates the service through the module again, and this class stores no instance.
   * Reuse of one service across injections depends on the scoping around this factory. A null
   * result fails with NullPointerException.
   */
  @Override
  public RoomAddService get() {
    return Preconditions.checkNotNull(
        module.provideRoomAddService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideRoomAddServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideRoomAddServiceFactory(module, retrofitProvider);
  }

  public static RoomAddService proxyProvideRoomAddService(ServiceModule instance, 
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideRoomAddService(retrofit), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
