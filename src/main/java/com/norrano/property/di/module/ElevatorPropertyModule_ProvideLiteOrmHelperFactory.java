/*
 * Supplies a LiteOrmHelper by calling provideLiteOrmHelper on the held ElevatorPropertyModule and
 * turning a null result into a NullPointerException.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElevatorPropertyModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final ElevatorPropertyModule module;

  public ElevatorPropertyModule_ProvideLiteOrmHelperFactory(ElevatorPropertyModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // Each get() calls the module afresh and this class keeps no copy, so reuse of one helper must
    // come from outside this class.
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ElevatorPropertyModule_ProvideLiteOrmHelperFactory create(
      ElevatorPropertyModule module) {
    return new ElevatorPropertyModule_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Same call and check, for a module passed in directly.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(ElevatorPropertyModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
