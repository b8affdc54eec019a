/*
 * Supplies the SettingNewControlContract.View stored in a SettingNewControlModule. The module
 * returns its constructor argument, and both access paths reject null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.SettingNewControlContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingNewControlModule_ProvideSettingContractViewFactory implements Factory<SettingNewControlContract.View> {
  private final SettingNewControlModule module;

  public SettingNewControlModule_ProvideSettingContractViewFactory(
      SettingNewControlModule module) {
    this.module = module;
  }

  @Override
  public SettingNewControlContract.View get() {
    // The module returns its constructor argument as is, so a module built with a null view makes
    // this throw NullPointerException with the message below instead of injecting null.
    return Preconditions.checkNotNull(module.provideSettingContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingNewControlModule_ProvideSettingContractViewFactory create(
      SettingNewControlModule module) {
    return new SettingNewControlModule_ProvideSettingContractViewFactory(module);
  }

  /**
   * Static path that reads the view from the module passed in.
   */
  public static SettingNewControlContract.View proxyProvideSettingContractView(
      SettingNewControlModule instance) {
    return Preconditions.checkNotNull(instance.provideSettingContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
