/*
 * Supplies Face9Contract.View by returning the view Face9Module was built with, checked for null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.Face9Contract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Face9Module_ProvideSettingAreaViewFactory implements Factory<Face9Contract.View> {
  private final Face9Module module;

  public Face9Module_ProvideSettingAreaViewFactory(Face9Module module) {
    this.module = module;
  }

  @Override
  public Face9Contract.View get() {
    // provideSettingAreaView returns the constructor's view field, so a module built with a null
    // view fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Face9Module_ProvideSettingAreaViewFactory create(Face9Module module) {
    return new Face9Module_ProvideSettingAreaViewFactory(module);
  }

  /**
   * Same check, for a module passed in directly.
   */
  public static Face9Contract.View proxyProvideSettingAreaView(Face9Module instance) {
    return Preconditions.checkNotNull(instance.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
