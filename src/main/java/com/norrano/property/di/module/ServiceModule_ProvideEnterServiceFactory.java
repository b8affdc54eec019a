/*
 * Supplies EnterService by routing a Retrofit from retrofitProvider into
 * ServiceModule.provideEnterService. get is what a Provider-based caller uses, while
 * proxyProvideEnterService serves a caller that already holds both the module and a Retrofit.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.service.EnterService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideEnterServiceFactory
    implements Factory<EnterService> {
  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideEnterServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Nothing is cached here: every call runs provideEnterService again. A null result is rejected
   * with a NullPointerException instead of being passed on to an injection point.
   */
  @Override
  public EnterService get() {
    return Preconditions.checkNotNull(
        module.provideEnterService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideEnterServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideEnterServiceFactory(module, retrofitProvider);
  }

  public static EnterService proxyProvideEnterService(ServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideEnterService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
