/*
 * Builds ProjectPresenter instances for Dagger. get() creates the presenter from the model and
 * view providers, then sets its error handler, Gson and LiteOrm helper through
 * ProjectPresenter_MembersInjector. create wraps the five providers, and newProjectPresenter
 * builds a presenter without those fields.
 */
package com.norrano.property.mvp.presenter;

import com.google.gson.Gson;
import com.norrano.property.mvp.contract.ProjectContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory for creating ProjectPresenter instances.
 */
public final class ProjectPresenter_Factory implements Factory<ProjectPresenter> {
  /**
   * Providers are held unresolved until get() asks each one for a value.
   */
  private final Provider<ProjectContract.Model> modelProvider;

  private final Provider<ProjectContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  public ProjectPresenter_Factory(
      Provider<ProjectContract.Model> modelProvider,
      Provider<ProjectContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Gson> mGsonProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  @Override
  public ProjectPresenter get() {
    // Each call builds a new presenter; the injected fields are not yet set inside its
    // constructor.
    ProjectPresenter instance =
        new ProjectPresenter(modelProvider.get(), rootViewProvider.get());
    // Fields are set in this order: error handler, Gson, LiteOrm helper. All three must be set
    // before onDestroy or submitProjectInfo runs.
    ProjectPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ProjectPresenter_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ProjectPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    return instance;
  }

  /**
   * Takes the providers in the constructor's order and passes them straight through.
   */
  public static ProjectPresenter_Factory create(
      Provider<ProjectContract.Model> modelProvider,
      Provider<ProjectContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Gson> mGsonProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new ProjectPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mGsonProvider,
        mLiteOrmHelperProvider);
  }

  /**
   * Uses only the constructor, so mErrorHandler, mGson and mLiteOrmHelper stay null until
   * injected.
   */
  public static ProjectPresenter newProjectPresenter(
      ProjectContract.Model model, ProjectContract.View rootView) {
    return new ProjectPresenter(model, rootView);
  }
}
