/*
 * Supplies DoorService by calling ServiceModule.provideDoorService with the Retrofit obtained from
 * retrofitProvider. get is the provider path and proxyProvideDoorService is the direct path that
 * takes a Retrofit. Both refuse a null service.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.service.DoorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideDoorServiceFactory
    implements Factory<DoorService> {
  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideDoorServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The Retrofit is fetched on every call, after construction, so the factory can be built before
   * a Retrofit exists. This class keeps no cached result.
   */
  @Override
  public DoorService get() {
    return Preconditions.checkNotNull(
        module.provideDoorService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideDoorServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideDoorServiceFactory(module, retrofitProvider);
  }

  public static DoorService proxyProvideDoorService(ServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideDoorService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
