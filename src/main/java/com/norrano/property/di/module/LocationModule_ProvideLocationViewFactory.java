/*
 * Turns LocationModule's view method into a Factory. get() returns the view stored in the module
 * and throws NullPointerException with the message if it is null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.LocationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideLocationViewFactory
    implements Factory<LocationContract.View> {
  private final LocationModule module;

  public LocationModule_ProvideLocationViewFactory(LocationModule module) {
    this.module = module;
  }

  /**
   * The same stored view comes back on every call.
   */
  @Override
  public LocationContract.View get() {
    return Preconditions.checkNotNull(
        module.provideLocationView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static LocationModule_ProvideLocationViewFactory create(LocationModule module) {
    return new LocationModule_ProvideLocationViewFactory(module);
  }

  /** Proxies {@link LocationModule#provideLocationView()}. */
  public static LocationContract.View proxyProvideLocationView(LocationModule instance) {
    // Applies the same check to a module the caller supplies.
    return Preconditions.checkNotNull(
        instance.provideLocationView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
