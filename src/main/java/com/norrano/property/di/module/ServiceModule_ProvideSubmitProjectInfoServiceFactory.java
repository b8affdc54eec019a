/*
 * Supplies SubmitProjectInfoService by calling ServiceModule.provideSubmitProjectInfoService with
 * the Retrofit from retrofitProvider. The component goes through get.
 * proxyProvideSubmitProjectInfoService does the same work for a caller that already has a
 * Retrofit, without a Provider. Both refuse a null service.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.service.SubmitProjectInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideSubmitProjectInfoServiceFactory
    implements Factory<SubmitProjectInfoService> {
  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideSubmitProjectInfoServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The Retrofit is fetched lazily on each call, so the factory can exist before one is available.
   * No result is cached, and a null from the module throws NullPointerException.
   */
  @Override
  public SubmitProjectInfoService get() {
    return Preconditions.checkNotNull(
        module.provideSubmitProjectInfoService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideSubmitProjectInfoServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideSubmitProjectInfoServiceFactory(module, retrofitProvider);
  }

  public static SubmitProjectInfoService proxyProvideSubmitProjectInfoService(ServiceModule instance, 
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideSubmitProjectInfoService(retrofit), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
