/*
 * Supplies RoomDetailService by passing a Retrofit from retrofitProvider to
 * ServiceModule.provideRoomDetailService. get and proxyProvideRoomDetailService both apply the
 * same null check. The proxy form takes the module and a Retrofit directly instead of going
 * through a Provider.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.service.RoomDetailService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideRoomDetailServiceFactory
    implements Factory<RoomDetailService> {
  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideRoomDetailServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * retrofitProvider.get() runs on every call, so the Retrofit is resolved lazily. The factory
   * keeps no result between calls, and a null from the module becomes a NullPointerException.
   */
  @Override
  public RoomDetailService get() {
    return Preconditions.checkNotNull(
        module.provideRoomDetailService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideRoomDetailServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideRoomDetailServiceFactory(module, retrofitProvider);
  }

  public static RoomDetailService proxyProvideRoomDetailService(ServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideRoomDetailService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
