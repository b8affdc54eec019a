/*
 * Supplies SpUtilsHelper through DownloadModule's provideSpUtilsHelper, which creates a new helper
 * without arguments. get() uses the module held by the factory, and the static proxy uses a given
 * instance.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// 由dagger为DownloadModule生成的实现，其中包含
// 各种方法来实现这种依赖关系
public final class DownloadModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final DownloadModule module;

  public DownloadModule_ProvideSpUtilsHelperFactory(DownloadModule module) {
    this.module = module;
  }

  @Override
  public SpUtilsHelper get() {
    // No helper is cached, so each get() returns a fresh one from the module. A null one throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadModule_ProvideSpUtilsHelperFactory create(DownloadModule module) {
    return new DownloadModule_ProvideSpUtilsHelperFactory(module);
  }

  public static SpUtilsHelper proxyProvideSpUtilsHelper(DownloadModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
