/*
 * Supplies UnitAddService by delegating to ServiceModule.provideUnitAddService with a Retrofit
 * from retrofitProvider. create is the static constructor form. proxyProvideUnitAddService calls
 * the module directly with a Retrofit the caller already holds.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.service.UnitAddService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideUnitAddServiceFactory
    implements Factory<UnitAddService> {
  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideUnitAddServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * This method calls the module every time and stores nothing, so handing out the same service
   * again depends on the component's scoping around this factory. A null result fails with
   * NullPointerException.
   */
  @Override
  public UnitAddService get() {
    return Preconditions.checkNotNull(
        module.provideUnitAddService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideUnitAddServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideUnitAddServiceFactory(module, retrofitProvider);
  }

  public static UnitAddService proxyProvideUnitAddService(ServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUnitAddService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
