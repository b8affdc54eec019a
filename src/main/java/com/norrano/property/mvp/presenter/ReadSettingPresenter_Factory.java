/*
 * Creates ReadSettingPresenter instances from six providers. get() constructs the presenter with
 * the model and view, then hands the error handler, AppManager, Application and LiteOrmHelper to
 * the static setters of ReadSettingPresenter_MembersInjector. The steps follow a fixed order: the
 * constructor runs first, and the four setters follow in the order listed, so nothing set by the
 * injector is available inside the constructor. create and the public constructor only store
 * providers, and newReadSettingPresenter builds a presenter without any field injection.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.norrano.property.mvp.contract.ReadSettingContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A {@link Factory} implementation for {@link ReadSettingPresenter}.
 *
 */
public final class ReadSettingPresenter_Factory implements Factory<ReadSettingPresenter> {
  /**
   * Supplies the model passed to the presenter constructor.
   */
  private final Provider<ReadSettingContract.Model> modelProvider;

  /**
   * Supplies the view passed to the presenter constructor, alongside the model.
   */
  private final Provider<ReadSettingContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  public ReadSettingPresenter_Factory(
      Provider<ReadSettingContract.Model> modelProvider,
      Provider<ReadSettingContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  /**
   * Asks each of the six providers once per call and returns a new, fully injected presenter.
   */
  @Override
  public ReadSettingPresenter get() {
    ReadSettingPresenter instance =
        newReadSettingPresenter(modelProvider.get(), rootViewProvider.get());
    // The setters run in the order error handler, AppManager, Application, LiteOrmHelper, all
    // after construction.
    ReadSettingPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    ReadSettingPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    ReadSettingPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ReadSettingPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, mLiteOrmHelperProvider.get());
    return instance;
  }

  /**
   * Stores the providers and builds nothing yet. Presenters are created only by get().
   */
  public static ReadSettingPresenter_Factory create(
      Provider<ReadSettingContract.Model> modelProvider,
      Provider<ReadSettingContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new ReadSettingPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mAppManagerProvider,
        mApplicationProvider,
        mLiteOrmHelperProvider);
  }

  /**
   * Constructor-only creation: the four injected fields stay unset unless the static setters are
   * called afterwards.
   */
  public static ReadSettingPresenter newReadSettingPresenter(
      ReadSettingContract.Model model, ReadSettingContract.View rootView) {
    return new ReadSettingPresenter(model, rootView);
  }
}
