/*
 * Supplies StartService by handing the Retrofit from retrofitProvider to
 * ServiceModule.provideStartService. get serves a Provider-based caller, create mirrors the
 * constructor, and proxyProvideStartService takes the module and a Retrofit directly.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.service.StartService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideStartServiceFactory
    implements Factory<StartService> {
  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideStartServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Every call goes through the module again, and this class keeps no instance of its own.
   * Preconditions.checkNotNull turns a null result into a NullPointerException that carries the
   * message below.
   */
  @Override
  public StartService get() {
    return Preconditions.checkNotNull(
        module.provideStartService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideStartServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideStartServiceFactory(module, retrofitProvider);
  }

  public static StartService proxyProvideStartService(ServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideStartService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
