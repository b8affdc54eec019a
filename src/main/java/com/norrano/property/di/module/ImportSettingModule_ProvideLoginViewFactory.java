/*
 * Turns ImportSettingModule's view method into a Factory. get() returns the view the module holds
 * and throws NullPointerException with the message if that view is null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.ImportSettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImportSettingModule_ProvideLoginViewFactory
    implements Factory<ImportSettingContract.View> {
  private final ImportSettingModule module;

  public ImportSettingModule_ProvideLoginViewFactory(ImportSettingModule module) {
    this.module = module;
  }

  /**
   * Hands back the same stored view every time.
   */
  @Override
  public ImportSettingContract.View get() {
    return Preconditions.checkNotNull(
        module.provideLoginView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ImportSettingModule_ProvideLoginViewFactory create(ImportSettingModule module) {
    return new ImportSettingModule_ProvideLoginViewFactory(module);
  }

  /** Proxies {@link ImportSettingModule#provideLoginView()}. */
  public static ImportSettingContract.View proxyProvideLoginView(ImportSettingModule instance) {
    // Same check, against a module supplied by the caller.
    return Preconditions.checkNotNull(
        instance.provideLoginView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
