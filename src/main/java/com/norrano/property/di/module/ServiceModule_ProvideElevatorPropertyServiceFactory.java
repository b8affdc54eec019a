/*
 * Supplies ElevatorPropertyService by handing the Retrofit from retrofitProvider to
 * ServiceModule.provideElevatorPropertyService. create is a static replacement for the
 * constructor, and proxyProvideElevatorPropertyService skips the provider when a Retrofit is
 * already available.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.service.ElevatorPropertyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideElevatorPropertyServiceFactory
    implements Factory<ElevatorPropertyService> {
  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideElevatorPropertyServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Calls the module and the provider on every invocation and keeps nothing between calls. If the
   * module returns null, Preconditions.checkNotNull throws NullPointerException with the message
   * below.
   */
  @Override
  public ElevatorPropertyService get() {
    return Preconditions.checkNotNull(
        module.provideElevatorPropertyService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideElevatorPropertyServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideElevatorPropertyServiceFactory(module, retrofitProvider);
  }

  public static ElevatorPropertyService proxyProvideElevatorPropertyService(ServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideElevatorPropertyService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
