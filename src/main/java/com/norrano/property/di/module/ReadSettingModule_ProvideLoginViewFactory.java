/*
 * Exposes the view stored in ReadSettingModule through provideLoginView. Callers reach it either
 * through a Factory made with create() or through the static proxy given a module.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.ReadSettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReadSettingModule_ProvideLoginViewFactory implements Factory<ReadSettingContract.View> {
  private final ReadSettingModule module;

  public ReadSettingModule_ProvideLoginViewFactory(ReadSettingModule module) {
    this.module = module;
  }

  @Override
  public ReadSettingContract.View get() {
    // provideLoginView returns the constructor argument unchanged, so a null view passed to
    // ReadSettingModule surfaces here as a NullPointerException from checkNotNull.
    return Preconditions.checkNotNull(module.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReadSettingModule_ProvideLoginViewFactory create(ReadSettingModule module) {
    return new ReadSettingModule_ProvideLoginViewFactory(module);
  }

  public static ReadSettingContract.View proxyProvideLoginView(ReadSettingModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
