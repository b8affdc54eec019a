/*
 * Lets Dagger obtain the XMTClientSDK from a SyncDataModule. Each get() calls
 * provideBluetoothClientManger(), which builds a new client from the module's Context, and a null
 * result is rejected with NullPointerException. The factory keeps no instance of its own.
 */
package com.norrano.property.di.module;

import com.inuker.bluetooth.library.XMTClientSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncDataModule_ProvideBluetoothClientMangerFactory implements Factory<XMTClientSDK> {
  private final SyncDataModule module;

  public SyncDataModule_ProvideBluetoothClientMangerFactory(SyncDataModule module) {
    this.module = module;
  }

  @Override
  public XMTClientSDK get() {
    return Preconditions.checkNotNull(module.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SyncDataModule_ProvideBluetoothClientMangerFactory create(SyncDataModule module) {
    return new SyncDataModule_ProvideBluetoothClientMangerFactory(module);
  }

  /**
   * Same null-checked call, made on a module passed in directly without a factory.
   */
  public static XMTClientSDK proxyProvideBluetoothClientManger(SyncDataModule instance) {
    return Preconditions.checkNotNull(instance.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
