/*
 * Supplies SpUtilsHelper by calling DoorModule's provideSpUtilsHelper, which constructs a new
 * helper with no arguments. get() uses the stored module, and the static proxy uses one passed in.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// 由dagger为DoorModule生成的实现，其中包含
// 各种方法来实现这种依赖关系
public final class DoorModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final DoorModule module;

  public DoorModule_ProvideSpUtilsHelperFactory(DoorModule module) {
    this.module = module;
  }

  @Override
  public SpUtilsHelper get() {
    // Each get() yields a fresh helper from the module, and a null one throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorModule_ProvideSpUtilsHelperFactory create(DoorModule module) {
    return new DoorModule_ProvideSpUtilsHelperFactory(module);
  }

  public static SpUtilsHelper proxyProvideSpUtilsHelper(DoorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
