/*
 * Gives an EnterActivity its EnterPresenter, built from EnterModule's model and view.
 * AppComponent's rxErrorHandler and the module's LiteOrmHelper are set as fields afterward.
 * Builder checks that both the module and AppComponent are present. initialize() then wraps every
 * factory in DoubleCheck, so each value is made on first use and reused by later injections from
 * the same component. The finished presenter is stored through BaseActivity_MembersInjector as the
 * activity's mPresenter.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.EnterModule;
import com.norrano.property.di.module.EnterModule_ProvideEnterModelFactory;
import com.norrano.property.di.module.EnterModule_ProvideEnterViewFactory;
import com.norrano.property.di.module.EnterModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.mvp.contract.EnterContract;
import com.norrano.property.mvp.model.EnterModel;
import com.norrano.property.mvp.model.EnterModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.EnterPresenter;
import com.norrano.property.mvp.presenter.EnterPresenter_Factory;
import com.norrano.property.mvp.presenter.EnterPresenter_MembersInjector;
import com.norrano.property.mvp.ui.activity.EnterActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects EnterActivity to its presenter through EnterModule and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view and LiteOrmHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerEnterComponent implements EnterComponent {
  /**
   * Cached EnterModel built from AppComponent's repository manager; its only reader is
   * provideEnterModelProvider.
   */
  private Provider<EnterModel> enterModelProvider;

  private Provider<EnterContract.Model> provideEnterModelProvider;

  private Provider<EnterContract.View> provideEnterViewProvider;

  /**
   * Used only to fetch rxErrorHandler during presenter injection.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private DaggerEnterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns enterModelProvider before provideEnterModelProvider because the latter's factory is
   * created with it; reversing them would give that factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.enterModelProvider =
        DoubleCheck.provider(
            EnterModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideEnterModelProvider =
        DoubleCheck.provider(
            EnterModule_ProvideEnterModelFactory.create(builder.enterModule, enterModelProvider));

    this.provideEnterViewProvider =
        DoubleCheck.provider(EnterModule_ProvideEnterViewFactory.create(builder.enterModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(EnterModule_ProvideLiteOrmHelperFactory.create(builder.enterModule));
  }

  /**
   * Creates a new presenter per call; only the model, view and LiteOrmHelper are shared among
   * presenters from one component.
   */
  @Override
  public void inject(EnterActivity activity) {
    injectEnterActivity(activity);
  }

  private EnterPresenter getEnterPresenter() {
    return injectEnterPresenter(
        EnterPresenter_Factory.newEnterPresenter(
            provideEnterModelProvider.get(), provideEnterViewProvider.get()));
  }

  /**
   * Runs after the presenter's constructor returns, so that constructor cannot use mErrorHandler
   * or mLiteOrmHelper.
   */
  private EnterPresenter injectEnterPresenter(EnterPresenter instance) {
    // A null error handler from AppComponent makes checkNotNull throw NullPointerException with
    // this message, and the activity is left without a presenter.
    EnterPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    EnterPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    return instance;
  }

  private EnterActivity injectEnterActivity(EnterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getEnterPresenter());
    return instance;
  }

  public static final class Builder {
    private EnterModule enterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming EnterModule or AppComponent, checked in that order, when
     * the matching setter was never called.
     */
    public EnterComponent build() {
      if (enterModule == null) {
        throw new IllegalStateException(EnterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEnterComponent(this);
    }

    /**
     * Null is rejected immediately with NullPointerException; calling again overwrites the stored
     * module.
     */
    public Builder enterModule(EnterModule enterModule) {
      this.enterModule = Preconditions.checkNotNull(enterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Looks up the repository manager lazily and rejects a null one with NullPointerException before
   * EnterModel is constructed.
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
