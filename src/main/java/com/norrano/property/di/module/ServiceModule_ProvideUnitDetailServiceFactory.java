/*
 * Supplies UnitDetailService by calling ServiceModule.provideUnitDetailService with the Retrofit
 * from retrofitProvider. get is the Provider path and proxyProvideUnitDetailService is the direct
 * path. Both apply the same null check with the same message.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.service.UnitDetailService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideUnitDetailServiceFactory
    implements Factory<UnitDetailService> {
  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideUnitDetailServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * retrofitProvider.get() is called on every call, not when the factory is built, and this class
   * keeps no service between calls. A null from the module is rejected with NullPointerException.
   */
  @Override
  public UnitDetailService get() {
    return Preconditions.checkNotNull(
        module.provideUnitDetailService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideUnitDetailServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideUnitDetailServiceFactory(module, retrofitProvider);
  }

  public static UnitDetailService proxyProvideUnitDetailService(ServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUnitDetailService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
