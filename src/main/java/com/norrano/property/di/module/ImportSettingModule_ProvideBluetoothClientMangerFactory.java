/*
 * Adapts ImportSettingModule's Bluetooth client method into a Factory. Every get() has the held
 * module build an XMTClientSDK, and a null result throws NullPointerException with the message.
 */
package com.norrano.property.di.module;

import com.inuker.bluetooth.library.XMTClientSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImportSettingModule_ProvideBluetoothClientMangerFactory
    implements Factory<XMTClientSDK> {
  private final ImportSettingModule module;

  public ImportSettingModule_ProvideBluetoothClientMangerFactory(ImportSettingModule module) {
    this.module = module;
  }

  /**
   * No instance is kept, so each call creates another client; any sharing must come from outside
   * this class.
   */
  @Override
  public XMTClientSDK get() {
    return Preconditions.checkNotNull(
        module.provideBluetoothClientManger(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static path to the same object as the constructor.
   */
  public static ImportSettingModule_ProvideBluetoothClientMangerFactory create(
      ImportSettingModule module) {
    return new ImportSettingModule_ProvideBluetoothClientMangerFactory(module);
  }

  /** Proxies {@link ImportSettingModule#provideBluetoothClientManger()}. */
  public static XMTClientSDK proxyProvideBluetoothClientManger(ImportSettingModule instance) {
    // Same null check as get(), applied to a module passed per call.
    return Preconditions.checkNotNull(
        instance.provideBluetoothClientManger(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
