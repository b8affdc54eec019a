/*
 * Gives a Face9Fragment its Face9Presenter, assembled from Face9Module and AppComponent. Builder
 * insists on both, and initialize() wraps each factory in DoubleCheck so every value is created on
 * first demand and then reused by this component. inject() constructs a presenter from the cached
 * model and view. It then sets the error handler, app manager, SpUtilsHelper and LiteOrmHelper,
 * and stores the presenter as the fragment's mPresenter.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.Face9Module;
import com.norrano.property.di.module.Face9Module_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.Face9Module_ProvideSettingAreaModelFactory;
import com.norrano.property.di.module.Face9Module_ProvideSettingAreaViewFactory;
import com.norrano.property.di.module.Face9Module_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.Face9Contract;
import com.norrano.property.mvp.model.Face9Model;
import com.norrano.property.mvp.model.Face9Model_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.Face9Presenter;
import com.norrano.property.mvp.presenter.Face9Presenter_Factory;
import com.norrano.property.mvp.presenter.Face9Presenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.Face9Fragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects Face9Fragment to its presenter through Face9Module and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper and SpUtilsHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerFace9Component implements Face9Component {
  /**
   * Cached Face9Model derived from the repository manager; it feeds only
   * provideSettingAreaModelProvider.
   */
  private Provider<Face9Model> face9ModelProvider;

  private Provider<Face9Contract.Model> provideSettingAreaModelProvider;

  private Provider<Face9Contract.View> provideSettingAreaViewProvider;

  /**
   * Used during each presenter injection to obtain rxErrorHandler and appManager.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private DaggerFace9Component(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once from the constructor; face9ModelProvider is set before the module factory that
   * captures it, because the reverse order would pass that factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.face9ModelProvider =
        DoubleCheck.provider(
            Face9Model_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideSettingAreaModelProvider =
        DoubleCheck.provider(
            Face9Module_ProvideSettingAreaModelFactory.create(
                builder.face9Module, face9ModelProvider));

    this.provideSettingAreaViewProvider =
        DoubleCheck.provider(Face9Module_ProvideSettingAreaViewFactory.create(builder.face9Module));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(Face9Module_ProvideLiteOrmHelperFactory.create(builder.face9Module));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(Face9Module_ProvideSpUtilsHelperFactory.create(builder.face9Module));
  }

  /**
   * A new presenter is made per call, while the model, view, SpUtilsHelper and LiteOrmHelper are
   * shared by all presenters from this component.
   */
  @Override
  public void inject(Face9Fragment fragment) {
    injectFace9Fragment(fragment);
  }

  private Face9Presenter getFace9Presenter() {
    return injectFace9Presenter(
        Face9Presenter_Factory.newFace9Presenter(
            provideSettingAreaModelProvider.get(), provideSettingAreaViewProvider.get()));
  }

  /**
   * Runs only after the presenter's constructor, so that constructor cannot rely on any of these
   * four fields.
   */
  private Face9Presenter injectFace9Presenter(Face9Presenter instance) {
    // If AppComponent returns null, checkNotNull throws NullPointerException with this message and
    // the fragment never receives the presenter.
    Face9Presenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    Face9Presenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    Face9Presenter_MembersInjector.injectMSpUtils(instance, provideSpUtilsHelperProvider.get());
    Face9Presenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    return instance;
  }

  private Face9Fragment injectFace9Fragment(Face9Fragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFace9Presenter());
    return instance;
  }

  public static final class Builder {
    private Face9Module face9Module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException with the missing type's canonical name when either setter was
     * skipped, testing the module first.
     */
    public Face9Component build() {
      if (face9Module == null) {
        throw new IllegalStateException(Face9Module.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFace9Component(this);
    }

    /**
     * Null fails here with NullPointerException; a repeated call replaces the stored module.
     */
    public Builder face9Module(Face9Module face9Module) {
      this.face9Module = Preconditions.checkNotNull(face9Module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Fetches the repository manager from AppComponent only when Face9Model is first built,
   * rejecting null with NullPointerException.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
