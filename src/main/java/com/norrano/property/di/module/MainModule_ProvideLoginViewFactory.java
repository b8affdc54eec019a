/*
 * Gives Dagger the MainContract.View returned by MainModule.provideLoginView and throws a
 * NullPointerException if that method returns null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideLoginViewFactory implements Factory<MainContract.View> {
  private final MainModule module;

  public MainModule_ProvideLoginViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    return Preconditions.checkNotNull(
        module.provideLoginView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideLoginViewFactory create(MainModule module) {
    return new MainModule_ProvideLoginViewFactory(module);
  }

  /**
   * Makes the same checked call for callers that hold a MainModule directly.
   */
  public static MainContract.View proxyProvideLoginView(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoginView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
