/*
 * Adapts LoginModule's provideLiteOrmHelper() into a Factory. get() delegates to the held module
 * and throws NullPointerException with the message when the result is null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final LoginModule module;

  public LoginModule_ProvideLiteOrmHelperFactory(LoginModule module) {
    this.module = module;
  }

  /**
   * Keeps no instance, so whether calls share a helper rests on the module method.
   */
  @Override
  public LiteOrmHelper get() {
    return Preconditions.checkNotNull(
        module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static route equal to the constructor.
   */
  public static LoginModule_ProvideLiteOrmHelperFactory create(LoginModule module) {
    return new LoginModule_ProvideLiteOrmHelperFactory(module);
  }

  /** Proxies {@link LoginModule#provideLiteOrmHelper()}. */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(LoginModule instance) {
    // Same check on a caller-supplied module.
    return Preconditions.checkNotNull(
        instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
