/*
 * Returns the MineContract.View stored in MineModule, through provideSettingContractView, after a
 * null check.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.MineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineModule_ProvideSettingContractViewFactory implements Factory<MineContract.View> {
  private final MineModule module;

  public MineModule_ProvideSettingContractViewFactory(MineModule module) {
    this.module = module;
  }

  @Override
  public MineContract.View get() {
    return Preconditions.checkNotNull(module.provideSettingContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MineModule_ProvideSettingContractViewFactory create(MineModule module) {
    return new MineModule_ProvideSettingContractViewFactory(module);
  }

  /**
   * Static form of the same checked lookup on a given module.
   */
  public static MineContract.View proxyProvideSettingContractView(MineModule instance) {
    return Preconditions.checkNotNull(instance.provideSettingContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
