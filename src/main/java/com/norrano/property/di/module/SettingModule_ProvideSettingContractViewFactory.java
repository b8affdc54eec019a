/*
 * Supplies the SettingContract.View held by a SettingModule through either the instance get() or
 * the static proxy, and throws when the module yields null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.SettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideSettingContractViewFactory implements Factory<SettingContract.View> {
  private final SettingModule module;

  public SettingModule_ProvideSettingContractViewFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public SettingContract.View get() {
    // If the module returns null, this throws NullPointerException carrying the message instead of
    // passing null on to dependents.
    return Preconditions.checkNotNull(module.provideSettingContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingModule_ProvideSettingContractViewFactory create(SettingModule module) {
    return new SettingModule_ProvideSettingContractViewFactory(module);
  }

  /**
   * Static path for callers that already have the module instance and need no Factory object.
   */
  public static SettingContract.View proxyProvideSettingContractView(SettingModule instance) {
    return Preconditions.checkNotNull(instance.provideSettingContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
