/*
 * Supplies ReadSettingFragment with a new ReadSettingPresenter assembled from memoized model and
 * view providers, AppComponent values and a LiteOrmHelper. The Builder checks that a
 * ReadSettingModule and an AppComponent are both set, and the constructor runs initialize() to
 * wire the providers. On each inject(), the presenter is constructed from the model and view,
 * receives the error handler, app manager, application and LiteOrmHelper, and is then placed in
 * the fragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.ReadSettingModule;
import com.norrano.property.di.module.ReadSettingModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.ReadSettingModule_ProvideLoginModelFactory;
import com.norrano.property.di.module.ReadSettingModule_ProvideLoginViewFactory;
import com.norrano.property.mvp.contract.ReadSettingContract;
import com.norrano.property.mvp.model.ReadSettingModel;
import com.norrano.property.mvp.model.ReadSettingModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.ReadSettingPresenter;
import com.norrano.property.mvp.presenter.ReadSettingPresenter_Factory;
import com.norrano.property.mvp.presenter.ReadSettingPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.ReadSettingFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects ReadSettingFragment to its presenter through ReadSettingModule and AppComponent, in the
 * shape of DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerReadSettingComponent implements ReadSettingComponent {
  /**
   * Memoized concrete model; it feeds the contract-level provider below, which is named for login
   * but returns ReadSettingContract.Model.
   */
  private Provider<ReadSettingModel> readSettingModelProvider;

  private Provider<ReadSettingContract.Model> provideLoginModelProvider;

  private Provider<ReadSettingContract.View> provideLoginViewProvider;

  /**
   * Kept so that each presenter injection can fetch the error handler, app manager and
   * application.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private DaggerReadSettingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Must be assigned before provideLoginModelProvider, which receives it. DoubleCheck ensures
    // that at most one ReadSettingModel is built per component.
    this.readSettingModelProvider =
        DoubleCheck.provider(
            ReadSettingModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideLoginModelProvider =
        DoubleCheck.provider(
            ReadSettingModule_ProvideLoginModelFactory.create(
                builder.readSettingModule, readSettingModelProvider));

    // The view comes only from the module.
    this.provideLoginViewProvider =
        DoubleCheck.provider(
            ReadSettingModule_ProvideLoginViewFactory.create(builder.readSettingModule));

    this.appComponent = builder.appComponent;

    // Memoized, so all presenters from this component share one LiteOrmHelper.
    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            ReadSettingModule_ProvideLiteOrmHelperFactory.create(builder.readSettingModule));
  }

  /**
   * Each call yields a separate presenter over the same cached model, view and helper.
   */
  @Override
  public void inject(ReadSettingFragment fragment) {
    injectReadSettingFragment(fragment);
  }

  /**
   * Builds a new presenter on every call, passing the model and then the view, and injects its
   * fields before returning it.
   */
  private ReadSettingPresenter getReadSettingPresenter() {
    return injectReadSettingPresenter(
        ReadSettingPresenter_Factory.newReadSettingPresenter(
            provideLoginModelProvider.get(), provideLoginViewProvider.get()));
  }

  private ReadSettingPresenter injectReadSettingPresenter(ReadSettingPresenter instance) {
    // Values from AppComponent are null-checked one at a time; the first null throws
    // NullPointerException, and the remaining fields stay unset.
    ReadSettingPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    ReadSettingPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    ReadSettingPresenter_MembersInjector.injectMApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    // Taken from the component's memoized provider rather than AppComponent.
    ReadSettingPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    return instance;
  }

  private ReadSettingFragment injectReadSettingFragment(ReadSettingFragment instance) {
    // Injection of the presenter finishes before the fragment receives it.
    BaseFragment_MembersInjector.injectMPresenter(instance, getReadSettingPresenter());
    return instance;
  }

  /**
   * Both fields must be set before build(); setting one again replaces the earlier value.
   */
  public static final class Builder {
    private ReadSettingModule readSettingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first; a missing input throws IllegalStateException carrying its
     * canonical class name.
     */
    public ReadSettingComponent build() {
      if (readSettingModule == null) {
        throw new IllegalStateException(
            ReadSettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReadSettingComponent(this);
    }

    public Builder readSettingModule(ReadSettingModule readSettingModule) {
      // A null argument throws NullPointerException immediately.
      this.readSettingModule = Preconditions.checkNotNull(readSettingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * An uncached bridge to AppComponent's repository manager that throws NullPointerException on a
   * null result.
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
