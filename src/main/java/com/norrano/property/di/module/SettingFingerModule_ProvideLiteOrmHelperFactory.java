/*
 * Delegates LiteOrmHelper creation to SettingFingerModule, making one helper per get call from the
 * module view's activity.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingFingerModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final SettingFingerModule module;

  public SettingFingerModule_ProvideLiteOrmHelperFactory(SettingFingerModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // A null from the module throws NullPointerException; a null view fails earlier, inside the
    // module, when its activity is read.
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingFingerModule_ProvideLiteOrmHelperFactory create(SettingFingerModule module) {
    return new SettingFingerModule_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Same path as get, for a caller that holds the module directly.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(SettingFingerModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
