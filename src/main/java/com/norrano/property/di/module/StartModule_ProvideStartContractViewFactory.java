/*
 * Supplies the StartContract.View held by a StartModule. Each get() asks the module again and
 * passes the result through a null check, so a module that returns null fails with
 * NullPointerException rather than injecting null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.StartContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartModule_ProvideStartContractViewFactory implements Factory<StartContract.View> {
  private final StartModule module;

  public StartModule_ProvideStartContractViewFactory(StartModule module) {
    this.module = module;
  }

  @Override
  public StartContract.View get() {
    return Preconditions.checkNotNull(module.provideStartContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StartModule_ProvideStartContractViewFactory create(StartModule module) {
    return new StartModule_ProvideStartContractViewFactory(module);
  }

  /**
   * Static path that runs the same null-checked call on a module passed in, with no factory
   * instance needed.
   */
  public static StartContract.View proxyProvideStartContractView(StartModule instance) {
    return Preconditions.checkNotNull(instance.provideStartContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
