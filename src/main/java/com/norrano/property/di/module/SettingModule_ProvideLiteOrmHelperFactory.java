/*
 * Supplies a LiteOrmHelper from a SettingModule. Both the instance get() method and the static
 * proxy call provideLiteOrmHelper on the module and reject a null result.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  /**
   * Module whose provideLiteOrmHelper method is asked for a value on every get(). This class keeps
   * no instance of its own.
   */
  private final SettingModule module;

  public SettingModule_ProvideLiteOrmHelperFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // dependents never receive a null helper.
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingModule_ProvideLiteOrmHelperFactory create(SettingModule module) {
    return new SettingModule_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Static path for callers that already hold the module instance and need no Factory object.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(SettingModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
