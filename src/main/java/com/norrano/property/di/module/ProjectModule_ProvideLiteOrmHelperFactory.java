/*
 * Supplies a LiteOrmHelper to Dagger by calling ProjectModule.provideLiteOrmHelper, and converts a
 * null result into a NullPointerException with the quoted message.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final ProjectModule module;

  public ProjectModule_ProvideLiteOrmHelperFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    return Preconditions.checkNotNull(
        module.provideLiteOrmHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProjectModule_ProvideLiteOrmHelperFactory create(ProjectModule module) {
    return new ProjectModule_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Makes the same checked call for code that holds a ProjectModule rather than a factory.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(ProjectModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLiteOrmHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
