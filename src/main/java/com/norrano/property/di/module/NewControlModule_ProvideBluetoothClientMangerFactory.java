/*
 * Dagger factory that obtains an XMTClientSDK from NewControlModule.provideBluetoothClientManger.
 * A null result becomes a NullPointerException carrying the quoted message.
 */
package com.norrano.property.di.module;

import com.inuker.bluetooth.library.XMTClientSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewControlModule_ProvideBluetoothClientMangerFactory implements Factory<XMTClientSDK> {
  private final NewControlModule module;

  public NewControlModule_ProvideBluetoothClientMangerFactory(NewControlModule module) {
    this.module = module;
  }

  @Override
  public XMTClientSDK get() {
    return Preconditions.checkNotNull(module.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewControlModule_ProvideBluetoothClientMangerFactory create(
      NewControlModule module) {
    return new NewControlModule_ProvideBluetoothClientMangerFactory(module);
  }

  /**
   * Checked static call for callers holding a NewControlModule.
   */
  public static XMTClientSDK proxyProvideBluetoothClientManger(NewControlModule instance) {
    return Preconditions.checkNotNull(instance.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
