/*
 * Supplies LiteOrmHelper by delegating to the held DoorAddModule's provideLiteOrmHelper. The call
 * goes either through get() on a factory built by create() or through the static proxy with an
 * explicit module instance.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// 由dagger为DoorAddModule生成的实现，其中包含
// 各种方法来实现这种依赖关系
public final class DoorAddModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final DoorAddModule module;

  public DoorAddModule_ProvideLiteOrmHelperFactory(DoorAddModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // Nothing is stored here, so each get() repeats the module call. A null helper fails at this
    // point with NullPointerException and the message.
    return Preconditions.checkNotNull(
        module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorAddModule_ProvideLiteOrmHelperFactory create(DoorAddModule module) {
    return new DoorAddModule_ProvideLiteOrmHelperFactory(module);
  }

  public static LiteOrmHelper proxyProvideLiteOrmHelper(DoorAddModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
