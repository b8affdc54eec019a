/*
 * Supplies SettingAreaServiece by calling ServiceModule.provideSettingAreaServiece with a Retrofit
 * from retrofitProvider. The type and method names are used as they are spelled in the module, so
 * get and proxyProvideSettingAreaServiece must change with them. Both paths reject a null result.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.service.SettingAreaServiece;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideSettingAreaServieceFactory
    implements Factory<SettingAreaServiece> {
  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideSettingAreaServieceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The Retrofit is looked up on each call, not at construction, and nothing is stored. If the
   * module returns null, a NullPointerException is thrown with the message below.
   */
  @Override
  public SettingAreaServiece get() {
    return Preconditions.checkNotNull(
        module.provideSettingAreaServiece(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideSettingAreaServieceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideSettingAreaServieceFactory(module, retrofitProvider);
  }

  public static SettingAreaServiece proxyProvideSettingAreaServiece(ServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideSettingAreaServiece(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
