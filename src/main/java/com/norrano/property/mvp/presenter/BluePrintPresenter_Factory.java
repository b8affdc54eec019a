/*
 * Builds BluePrintPresenter instances for dependency injection. get() calls the constructor with
 * the model and view from their providers, then sets mLiteOrmHelper through
 * BluePrintPresenter_MembersInjector before returning. Each get() call asks every provider again
 * and creates a new presenter. newBluePrintPresenter only runs the constructor, so a presenter
 * made that way has no database helper until it is injected separately.
 */
package com.norrano.property.mvp.presenter;

import com.norrano.property.mvp.contract.BluePrintContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluePrintPresenter_Factory implements Factory<BluePrintPresenter> {
  private final Provider<BluePrintContract.Model> modelProvider;

  private final Provider<BluePrintContract.View> rootViewProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  public BluePrintPresenter_Factory(
      Provider<BluePrintContract.Model> modelProvider,
      Provider<BluePrintContract.View> rootViewProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  @Override
  public BluePrintPresenter get() {
    BluePrintPresenter instance =
        new BluePrintPresenter(modelProvider.get(), rootViewProvider.get());
    // The helper is set only after construction finishes, so the presenter's constructor cannot
    // use it.
    BluePrintPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    return instance;
  }

  public static BluePrintPresenter_Factory create(
      Provider<BluePrintContract.Model> modelProvider,
      Provider<BluePrintContract.View> rootViewProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new BluePrintPresenter_Factory(modelProvider, rootViewProvider, mLiteOrmHelperProvider);
  }

  public static BluePrintPresenter newBluePrintPresenter(
      BluePrintContract.Model model, BluePrintContract.View rootView) {
    return new BluePrintPresenter(model, rootView);
  }
}
