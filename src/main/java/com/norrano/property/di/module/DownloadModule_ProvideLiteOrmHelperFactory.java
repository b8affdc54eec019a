/*
 * Supplies LiteOrmHelper through DownloadModule's provideLiteOrmHelper, which creates a helper
 * from the view's activity. get() calls the stored module, and the static proxy calls a module
 * passed in.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// 由dagger为DownloadModule生成的实现，其中包含
// 各种方法来实现这种依赖关系
public final class DownloadModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final DownloadModule module;

  public DownloadModule_ProvideLiteOrmHelperFactory(DownloadModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // Each get() goes back to the module for a new helper. A null helper throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadModule_ProvideLiteOrmHelperFactory create(DownloadModule module) {
    return new DownloadModule_ProvideLiteOrmHelperFactory(module);
  }

  public static LiteOrmHelper proxyProvideLiteOrmHelper(DownloadModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
