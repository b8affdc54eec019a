/*
 * Supplies LogionService through ServiceModule.provideLoginService, fed with a Retrofit from
 * retrofitProvider. This class calls that method by name, so a rename in the module must be
 * matched here in get and in proxyProvideLoginService.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.service.LogionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideLoginServiceFactory
    implements Factory<LogionService> {
  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideLoginServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The Retrofit is resolved each time get runs, not when the factory is built.
   * Preconditions.checkNotNull throws NullPointerException if the module returns null.
   */
  @Override
  public LogionService get() {
    return Preconditions.checkNotNull(
        module.provideLoginService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideLoginServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideLoginServiceFactory(module, retrofitProvider);
  }

  public static LogionService proxyProvideLoginService(ServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideLoginService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
