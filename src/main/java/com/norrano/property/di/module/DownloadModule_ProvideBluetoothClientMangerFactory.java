/*
 * Supplies XMTClientSDK by calling DownloadModule's provideBluetoothClientManger. That method
 * builds the client from the module's stored context. get() uses the stored module, and the static
 * proxy uses an instance passed in.
 */
package com.norrano.property.di.module;

import com.inuker.bluetooth.library.XMTClientSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// 由dagger为DownloadModule生成的实现，其中包含
// 各种方法来实现这种依赖关系
public final class DownloadModule_ProvideBluetoothClientMangerFactory implements Factory<XMTClientSDK> {
  private final DownloadModule module;

  public DownloadModule_ProvideBluetoothClientMangerFactory(DownloadModule module) {
    this.module = module;
  }

  @Override
  public XMTClientSDK get() {
    // This factory keeps no client, so each get() makes the module build a new one. A null client
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadModule_ProvideBluetoothClientMangerFactory create(DownloadModule module) {
    return new DownloadModule_ProvideBluetoothClientMangerFactory(module);
  }

  public static XMTClientSDK proxyProvideBluetoothClientManger(DownloadModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
