/*
 * Lets Dagger obtain the XMTClientSDK from a UnitAddModule. Each get() asks the module, which
 * constructs a new client from its stored Context, and a null result throws NullPointerException
 * with the fixed message. No instance is kept here.
 */
package com.norrano.property.di.module;

import com.inuker.bluetooth.library.XMTClientSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnitAddModule_ProvideBluetoothClientMangerFactory implements Factory<XMTClientSDK> {
  private final UnitAddModule module;

  public UnitAddModule_ProvideBluetoothClientMangerFactory(UnitAddModule module) {
    this.module = module;
  }

  @Override
  public XMTClientSDK get() {
    return Preconditions.checkNotNull(module.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnitAddModule_ProvideBluetoothClientMangerFactory create(UnitAddModule module) {
    return new UnitAddModule_ProvideBluetoothClientMangerFactory(module);
  }

  /**
   * Static equivalent that takes the module directly.
   */
  public static XMTClientSDK proxyProvideBluetoothClientManger(UnitAddModule instance) {
    return Preconditions.checkNotNull(instance.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
