/*
 * Hands Dagger the NewControlContract.View stored in NewControlModule, through provideProjectView,
 * after a null check.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.NewControlContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewControlModule_ProvideProjectViewFactory implements Factory<NewControlContract.View> {
  private final NewControlModule module;

  public NewControlModule_ProvideProjectViewFactory(NewControlModule module) {
    this.module = module;
  }

  @Override
  public NewControlContract.View get() {
    return Preconditions.checkNotNull(module.provideProjectView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewControlModule_ProvideProjectViewFactory create(NewControlModule module) {
    return new NewControlModule_ProvideProjectViewFactory(module);
  }

  /**
   * Makes the same checked lookup on a module passed in directly.
   */
  public static NewControlContract.View proxyProvideProjectView(NewControlModule instance) {
    return Preconditions.checkNotNull(instance.provideProjectView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
