/*
 * Supplies EnterContract.View by returning the view the EnterModule was built with, after checking
 * it is not null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.EnterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnterModule_ProvideEnterViewFactory implements Factory<EnterContract.View> {
  private final EnterModule module;

  public EnterModule_ProvideEnterViewFactory(EnterModule module) {
    this.module = module;
  }

  @Override
  public EnterContract.View get() {
    // Because provideEnterView returns the constructor argument, a module built with a null view
    // fails here with NullPointerException rather than later.
    return Preconditions.checkNotNull(module.provideEnterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EnterModule_ProvideEnterViewFactory create(EnterModule module) {
    return new EnterModule_ProvideEnterViewFactory(module);
  }

  public static EnterContract.View proxyProvideEnterView(EnterModule instance) {
    return Preconditions.checkNotNull(instance.provideEnterView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
