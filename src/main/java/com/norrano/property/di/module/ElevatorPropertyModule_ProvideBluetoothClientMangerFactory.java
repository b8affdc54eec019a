/*
 * Supplies an XMTClientSDK to the dependency graph by calling provideBluetoothClientManger on a
 * held ElevatorPropertyModule and rejecting a null result.
 */
package com.norrano.property.di.module;

import com.inuker.bluetooth.library.XMTClientSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElevatorPropertyModule_ProvideBluetoothClientMangerFactory implements Factory<XMTClientSDK> {
  private final ElevatorPropertyModule module;

  public ElevatorPropertyModule_ProvideBluetoothClientMangerFactory(ElevatorPropertyModule module) {
    this.module = module;
  }

  @Override
  public XMTClientSDK get() {
    // The module is called on every get() and nothing is cached here, so each call yields whatever
    // the module returns at that moment; a null ends in a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ElevatorPropertyModule_ProvideBluetoothClientMangerFactory create(
      ElevatorPropertyModule module) {
    return new ElevatorPropertyModule_ProvideBluetoothClientMangerFactory(module);
  }

  public static XMTClientSDK proxyProvideBluetoothClientManger(ElevatorPropertyModule instance) {
    return Preconditions.checkNotNull(instance.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
