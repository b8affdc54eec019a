/*
 * Fills the three injectable fields of a ProjectPresenter (RxErrorHandler, Gson and LiteOrmHelper)
 * from providers it holds since construction. injectMembers asks each provider for a value, in the
 * order error handler, Gson, helper, and hands each value to its static setter. Each setter writes
 * the presenter's field directly and can also be called on its own.
 */
package com.norrano.property.mvp.presenter;

import com.google.gson.Gson;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A {@link MembersInjector} implementation for {@link ProjectPresenter}.
 *
 */
public final class ProjectPresenter_MembersInjector implements MembersInjector<ProjectPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers
   * runs.
   */
  public ProjectPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Gson> mGsonProvider, Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  public static MembersInjector<ProjectPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Gson> mGsonProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new ProjectPresenter_MembersInjector(
        mErrorHandlerProvider, mGsonProvider, mLiteOrmHelperProvider);
  }

  @Override
  public void injectMembers(ProjectPresenter instance) {
    // Each get() asks its provider again. Whether repeated injections share one instance therefore
    // depends on how each provider is scoped.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMGson(instance, mGsonProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
  }

  /**
   * Plain field write with no null check: passing null clears the presenter's handler.
   */
  public static void injectMErrorHandler(
      ProjectPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMGson(ProjectPresenter instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMLiteOrmHelper(
      ProjectPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }
}
