/*
 * Turns FactorySettingModule's Bluetooth client method into a Factory. Each get() asks the held
 * module for an XMTClientSDK, and a null result throws NullPointerException with the given
 * message.
 */
package com.norrano.property.di.module;

import com.inuker.bluetooth.library.XMTClientSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FactorySettingModule_ProvideBluetoothClientMangerFactory implements Factory<XMTClientSDK> {
  private final FactorySettingModule module;

  public FactorySettingModule_ProvideBluetoothClientMangerFactory(FactorySettingModule module) {
    this.module = module;
  }

  /**
   * Keeps no copy, so every call builds another client. Any single shared instance has to come
   * from outside this class.
   */
  @Override
  public XMTClientSDK get() {
    return Preconditions.checkNotNull(
        module.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static route to the same object the constructor makes.
   */
  public static FactorySettingModule_ProvideBluetoothClientMangerFactory create(
      FactorySettingModule module) {
    return new FactorySettingModule_ProvideBluetoothClientMangerFactory(module);
  }

  /** Proxies {@link FactorySettingModule#provideBluetoothClientManger()}. */
  public static XMTClientSDK proxyProvideBluetoothClientManger(FactorySettingModule instance) {
    // Same null check as get(), but on a module passed in per call instead of the stored one.
    return Preconditions.checkNotNull(
        instance.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
