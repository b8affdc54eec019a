/*
 * Supplies an XMTClientSDK from SettingVeinModule.provideBluetoothClientManger, which constructs
 * it from the module's Context. Both the instance and the static path throw on null.
 */
package com.norrano.property.di.module;

import com.inuker.bluetooth.library.XMTClientSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingVeinModule_ProvideBluetoothClientMangerFactory implements Factory<XMTClientSDK> {
  private final SettingVeinModule module;

  public SettingVeinModule_ProvideBluetoothClientMangerFactory(SettingVeinModule module) {
    this.module = module;
  }

  @Override
  public XMTClientSDK get() {
    // Each get() constructs a new client through the module. No instance is kept here, so any
    // reuse depends on what wraps the factory.
    return Preconditions.checkNotNull(module.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingVeinModule_ProvideBluetoothClientMangerFactory create(SettingVeinModule module) {
    return new SettingVeinModule_ProvideBluetoothClientMangerFactory(module);
  }

  /**
   * Same construction and null check, with the module passed explicitly.
   */
  public static XMTClientSDK proxyProvideBluetoothClientManger(SettingVeinModule instance) {
    return Preconditions.checkNotNull(instance.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
