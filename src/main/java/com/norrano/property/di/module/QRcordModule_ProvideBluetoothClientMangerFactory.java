/*
 * Dagger factory for the XMTClientSDK declared in QRcordModule. It calls
 * provideBluetoothClientManger and throws a NullPointerException with the quoted message if that
 * returns null.
 */
package com.norrano.property.di.module;

import com.inuker.bluetooth.library.XMTClientSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QRcordModule_ProvideBluetoothClientMangerFactory implements Factory<XMTClientSDK> {
  private final QRcordModule module;

  public QRcordModule_ProvideBluetoothClientMangerFactory(QRcordModule module) {
    this.module = module;
  }

  @Override
  public XMTClientSDK get() {
    return Preconditions.checkNotNull(module.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static QRcordModule_ProvideBluetoothClientMangerFactory create(QRcordModule module) {
    return new QRcordModule_ProvideBluetoothClientMangerFactory(module);
  }

  /**
   * Makes the same checked call for callers holding a QRcordModule.
   */
  public static XMTClientSDK proxyProvideBluetoothClientManger(QRcordModule instance) {
    return Preconditions.checkNotNull(instance.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
