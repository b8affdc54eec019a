/*
 * Supplies LiteOrmHelper through DoorModule's provideLiteOrmHelper, which builds the helper from
 * the view's activity. get() uses the stored module, and the static proxy uses a given one.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// 由dagger为DoorModule生成的实现，其中包含
// 各种方法来实现这种依赖关系
public final class DoorModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final DoorModule module;

  public DoorModule_ProvideLiteOrmHelperFactory(DoorModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // Holds no cached helper, so each call constructs a new one via the module. A null result
    // throws NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorModule_ProvideLiteOrmHelperFactory create(DoorModule module) {
    return new DoorModule_ProvideLiteOrmHelperFactory(module);
  }

  public static LiteOrmHelper proxyProvideLiteOrmHelper(DoorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
