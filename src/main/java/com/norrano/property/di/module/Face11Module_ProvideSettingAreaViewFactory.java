/*
 * Supplies Face11Contract.View by returning the view Face11Module was built with, checked for
 * null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.Face11Contract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Face11Module_ProvideSettingAreaViewFactory implements Factory<Face11Contract.View> {
  private final Face11Module module;

  public Face11Module_ProvideSettingAreaViewFactory(Face11Module module) {
    this.module = module;
  }

  @Override
  public Face11Contract.View get() {
    // provideSettingAreaView returns the constructor's view field, so a module built with a null
    // view fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Face11Module_ProvideSettingAreaViewFactory create(Face11Module module) {
    return new Face11Module_ProvideSettingAreaViewFactory(module);
  }

  /**
   * Same check, for a module passed in directly.
   */
  public static Face11Contract.View proxyProvideSettingAreaView(Face11Module instance) {
    return Preconditions.checkNotNull(instance.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
