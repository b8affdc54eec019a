/*
 * Exposes LocationModule's model binding as a Factory for the contract's Model type. get() takes a
 * LocationModel from the supplied provider, passes it through the module, and throws
 * NullPointerException with the message if the result is null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.LocationContract;
import com.norrano.property.mvp.model.LocationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationModelFactory
    implements Factory<LocationContract.Model> {
  private final LocationModule module;

  /**
   * Asked once per get(); whether repeated calls share a model depends on this provider.
   */
  private final Provider<LocationModel> modelProvider;

  public LocationModule_ProvideLocationModelFactory(
      LocationModule module, Provider<LocationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The provider is queried before the module, which returns that object unchanged.
   */
  @Override
  public LocationContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideLocationModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction path, matching the two-argument constructor.
   */
  public static LocationModule_ProvideLocationModelFactory create(
      LocationModule module, Provider<LocationModel> modelProvider) {
    return new LocationModule_ProvideLocationModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link LocationModule#provideLocationModel(LocationModel)}.
   */
  public static LocationContract.Model proxyProvideLocationModel(
      LocationModule instance, LocationModel model) {
    // Skips the provider and checks an already built model passed through the given module.
    return Preconditions.checkNotNull(
        instance.provideLocationModel(model), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
