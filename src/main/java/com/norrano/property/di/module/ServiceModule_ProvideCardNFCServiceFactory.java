/*
 * Supplies CardNFCService to the dependency graph by passing a Retrofit from its provider to
 * ServiceModule.provideCardNFCService. The component goes through get, while
 * proxyProvideCardNFCService calls the module directly with a Retrofit already in hand. Both paths
 * throw NullPointerException with the given message if the module returns null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.service.CardNFCService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideCardNFCServiceFactory
    implements Factory<CardNFCService> {
  private final ServiceModule module;
  /**
   * This provider is read inside get rather than in the constructor, so the Retrofit is only
   * resolved when a service is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideCardNFCServiceFactory(ServiceModule module, 
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CardNFCService get() {
    return Preconditions.checkNotNull(
        module.provideCardNFCService(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideCardNFCServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideCardNFCServiceFactory(module, retrofitProvider);
  }

  public static CardNFCService proxyProvideCardNFCService(ServiceModule instance, 
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCardNFCService(retrofit), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
