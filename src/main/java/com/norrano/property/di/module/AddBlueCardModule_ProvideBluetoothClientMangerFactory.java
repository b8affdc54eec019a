/*
 * Adapts AddBlueCardModule.provideBluetoothClientManger to Dagger's Factory interface so the graph
 * can supply an XMTClientSDK. get() calls the module on each request and caches nothing, so
 * keeping a single instance is left to the component's scoping. The static proxy makes the same
 * null-checked call on a given module instance.
 */
package com.norrano.property.di.module;

import com.inuker.bluetooth.library.XMTClientSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddBlueCardModule_ProvideBluetoothClientMangerFactory implements Factory<XMTClientSDK> {
  private final AddBlueCardModule module;

  public AddBlueCardModule_ProvideBluetoothClientMangerFactory(AddBlueCardModule module) {
    this.module = module;
  }

  @Override
  public XMTClientSDK get() {
    // Throws NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(module.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddBlueCardModule_ProvideBluetoothClientMangerFactory create(AddBlueCardModule module) {
    return new AddBlueCardModule_ProvideBluetoothClientMangerFactory(module);
  }

  public static XMTClientSDK proxyProvideBluetoothClientManger(AddBlueCardModule instance) {
    return Preconditions.checkNotNull(instance.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
