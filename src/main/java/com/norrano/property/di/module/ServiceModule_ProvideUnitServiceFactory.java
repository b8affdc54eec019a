/*
 * Supplies UnitService instances to the dependency graph. It resolves a Retrofit from its provider
 * and passes it to ServiceModule.provideUnitService. The get method resolves the Retrofit on each
 * call, while the static proxy method takes one the caller already holds. Both reject a null
 * result.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.service.UnitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideUnitServiceFactory implements Factory<UnitService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideUnitServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UnitService get() {
    // A null from the module throws NullPointerException here instead of reaching the place where
    // it is injected.
    return Preconditions.checkNotNull(module.provideUnitService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideUnitServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideUnitServiceFactory(module, retrofitProvider);
  }

  public static UnitService proxyProvideUnitService(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideUnitService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
