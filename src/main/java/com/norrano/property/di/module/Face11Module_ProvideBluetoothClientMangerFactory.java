/*
 * Supplies an XMTClientSDK by calling Face11Module.provideBluetoothClientManger and rejecting
 * null.
 */
package com.norrano.property.di.module;

import com.inuker.bluetooth.library.XMTClientSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Face11Module_ProvideBluetoothClientMangerFactory implements Factory<XMTClientSDK> {
  private final Face11Module module;

  public Face11Module_ProvideBluetoothClientMangerFactory(Face11Module module) {
    this.module = module;
  }

  @Override
  public XMTClientSDK get() {
    // The module builds a new client each time and this factory holds none, so every get() here
    // yields a separate XMTClientSDK unless something outside reuses it.
    return Preconditions.checkNotNull(module.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Face11Module_ProvideBluetoothClientMangerFactory create(Face11Module module) {
    return new Face11Module_ProvideBluetoothClientMangerFactory(module);
  }

  /**
   * Same build and null check, for a module passed in directly.
   */
  public static XMTClientSDK proxyProvideBluetoothClientManger(Face11Module instance) {
    return Preconditions.checkNotNull(instance.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
