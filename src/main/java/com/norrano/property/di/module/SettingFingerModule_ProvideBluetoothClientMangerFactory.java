/*
 * Supplies XMTClientSDK by calling SettingFingerModule.provideBluetoothClientManger on each get,
 * or on an explicit module through the static proxy.
 */
package com.norrano.property.di.module;

import com.inuker.bluetooth.library.XMTClientSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingFingerModule_ProvideBluetoothClientMangerFactory implements Factory<XMTClientSDK> {
  /**
   * Holds the context the SDK is built from.
   */
  private final SettingFingerModule module;

  public SettingFingerModule_ProvideBluetoothClientMangerFactory(SettingFingerModule module) {
    this.module = module;
  }

  @Override
  public XMTClientSDK get() {
    // Each call creates a fresh SDK object from the module's stored context; null from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingFingerModule_ProvideBluetoothClientMangerFactory create(
      SettingFingerModule module) {
    return new SettingFingerModule_ProvideBluetoothClientMangerFactory(module);
  }

  public static XMTClientSDK proxyProvideBluetoothClientManger(SettingFingerModule instance) {
    return Preconditions.checkNotNull(instance.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
