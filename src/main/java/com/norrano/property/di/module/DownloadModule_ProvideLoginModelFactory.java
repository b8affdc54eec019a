/*
 * Supplies DownloadContract.Model by resolving a DownloadModel from its provider and passing it
 * through the module's provideLoginModel. create() stores the module and provider, and get()
 * resolves both per call. proxyProvideLoginModel applies the same module method to a model the
 * caller already has, under the same non-null rule.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.DownloadContract;
import com.norrano.property.mvp.model.DownloadModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// 由dagger为DownloadModule生成的实现，其中包含
// 各种方法来实现这种依赖关系
public final class DownloadModule_ProvideLoginModelFactory implements Factory<DownloadContract.Model> {
  private final DownloadModule module;

  /**
   * Held as a Provider so no model is created until get() is called.
   */
  private final Provider<DownloadModel> modelProvider;

  public DownloadModule_ProvideLoginModelFactory(
      DownloadModule module, Provider<DownloadModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DownloadContract.Model get() {
    // Order: the provider is asked first, then the module. A null model becomes
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLoginModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadModule_ProvideLoginModelFactory create(
      DownloadModule module, Provider<DownloadModel> modelProvider) {
    return new DownloadModule_ProvideLoginModelFactory(module, modelProvider);
  }

  /**
   * Bypasses the provider for callers holding a DownloadModel but keeps the null check.
   */
  public static DownloadContract.Model proxyProvideLoginModel(
      DownloadModule instance, DownloadModel model) {
    return Preconditions.checkNotNull(
        instance.provideLoginModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
