/*
 * Supplies XMTClientSDK by delegating to SettingBlueCardModule.provideBluetoothClientManger. The
 * get method calls the module each time, and the static proxy does the same for an explicit module
 * instance.
 */
package com.norrano.property.di.module;

import com.inuker.bluetooth.library.XMTClientSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingBlueCardModule_ProvideBluetoothClientMangerFactory implements Factory<XMTClientSDK> {
  private final SettingBlueCardModule module;

  public SettingBlueCardModule_ProvideBluetoothClientMangerFactory(SettingBlueCardModule module) {
    this.module = module;
  }

  @Override
  public XMTClientSDK get() {
    // Each call builds a new SDK object from the module's stored context; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingBlueCardModule_ProvideBluetoothClientMangerFactory create(
      SettingBlueCardModule module) {
    return new SettingBlueCardModule_ProvideBluetoothClientMangerFactory(module);
  }

  public static XMTClientSDK proxyProvideBluetoothClientManger(SettingBlueCardModule instance) {
    return Preconditions.checkNotNull(instance.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
