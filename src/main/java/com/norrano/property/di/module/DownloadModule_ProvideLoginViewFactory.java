/*
 * Supplies DownloadContract.View by returning what DownloadModule's provideLoginView yields,
 * namely the view given to the module's constructor. get() uses the stored module, and the static
 * proxy uses one passed in.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.DownloadContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// 由dagger为DownloadModule生成的实现，其中包含
// 各种方法来实现这种依赖关系
public final class DownloadModule_ProvideLoginViewFactory implements Factory<DownloadContract.View> {
  private final DownloadModule module;

  public DownloadModule_ProvideLoginViewFactory(DownloadModule module) {
    this.module = module;
  }

  @Override
  public DownloadContract.View get() {
    // A module built with a null view fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadModule_ProvideLoginViewFactory create(DownloadModule module) {
    return new DownloadModule_ProvideLoginViewFactory(module);
  }

  public static DownloadContract.View proxyProvideLoginView(DownloadModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
