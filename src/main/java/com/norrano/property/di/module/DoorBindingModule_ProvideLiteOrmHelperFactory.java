/*
 * Supplies LiteOrmHelper by calling a DoorBindingModule's provideLiteOrmHelper, which builds a new
 * helper from the view's activity. get() uses the stored module, and the static proxy uses an
 * instance passed in.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// 由dagger为DoorBindingModule生成的实现，其中包含
// 各种方法来实现这种依赖关系
public final class DoorBindingModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final DoorBindingModule module;

  public DoorBindingModule_ProvideLiteOrmHelperFactory(DoorBindingModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // No instance is cached here, so each get() builds a fresh helper through the module; a null
    // one throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorBindingModule_ProvideLiteOrmHelperFactory create(DoorBindingModule module) {
    return new DoorBindingModule_ProvideLiteOrmHelperFactory(module);
  }

  public static LiteOrmHelper proxyProvideLiteOrmHelper(DoorBindingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLiteOrmHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
