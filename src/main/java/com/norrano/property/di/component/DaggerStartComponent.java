/*
 * Builds StartActivity's presenter from a StartModule and an AppComponent. The Builder refuses to
 * build until both are set. The constructor then wraps each module factory in DoubleCheck, so
 * nothing is created until it is first asked for and the same result is reused afterwards. Each
 * inject call creates a new StartPresenter from the cached model and view, sets its fields from
 * the AppComponent and the cached helpers, and gives it to the activity, so activities injected by
 * one component share those cached objects.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.StartModule;
import com.norrano.property.di.module.StartModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.StartModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.di.module.StartModule_ProvideStartContractModelFactory;
import com.norrano.property.di.module.StartModule_ProvideStartContractViewFactory;
import com.norrano.property.mvp.contract.StartContract;
import com.norrano.property.mvp.model.StartModel;
import com.norrano.property.mvp.model.StartModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.StartPresenter;
import com.norrano.property.mvp.presenter.StartPresenter_Factory;
import com.norrano.property.mvp.presenter.StartPresenter_MembersInjector;
import com.norrano.property.mvp.ui.activity.StartActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects StartActivity to its presenter through StartModule and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper and SpUtilsHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerStartComponent implements StartComponent {
  /**
   * Cached StartModel: it is built on the first get with the repository manager, and every later
   * get returns that same instance.
   */
  private Provider<StartModel> startModelProvider;

  private Provider<StartContract.Model> provideStartContractModelProvider;

  private Provider<StartContract.View> provideStartContractViewProvider;

  /**
   * Kept because the error handler, app manager and Gson are read from it each time a presenter is
   * built, not once at construction.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private DaggerStartComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * startModelProvider has to be assigned before the contract-model factory is created from it, or
   * that factory would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.startModelProvider =
        DoubleCheck.provider(
            StartModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideStartContractModelProvider =
        DoubleCheck.provider(
            StartModule_ProvideStartContractModelFactory.create(
                builder.startModule, startModelProvider));

    // The view comes from the module on the first get and is then reused by every presenter this
    // component builds.
    this.provideStartContractViewProvider =
        DoubleCheck.provider(
            StartModule_ProvideStartContractViewFactory.create(builder.startModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(StartModule_ProvideLiteOrmHelperFactory.create(builder.startModule));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(StartModule_ProvideSpUtilsHelperFactory.create(builder.startModule));
  }

  @Override
  public void inject(StartActivity activity) {
    injectStartActivity(activity);
  }

  /**
   * A fresh presenter is made on every call because only its dependencies are cached, so two
   * inject calls give two presenters that share one model and one view.
   */
  private StartPresenter getStartPresenter() {
    return injectStartPresenter(
        StartPresenter_Factory.newStartPresenter(
            provideStartContractModelProvider.get(), provideStartContractViewProvider.get()));
  }

  private StartPresenter injectStartPresenter(StartPresenter instance) {
    // checkNotNull turns a null from the AppComponent into a NullPointerException with this
    // message instead of leaving the field unset.
    StartPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    StartPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    // LiteOrmHelper and SpUtilsHelper come from this component's cached providers, not from the
    // AppComponent.
    StartPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    StartPresenter_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    StartPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    return instance;
  }

  private StartActivity injectStartActivity(StartActivity instance) {
    // The presenter is fully built and its fields are set before the activity receives it.
    BaseActivity_MembersInjector.injectMPresenter(instance, getStartPresenter());
    return instance;
  }

  public static final class Builder {
    private StartModule startModule;

    private AppComponent appComponent;

    private Builder() {}

    public StartComponent build() {
      // The module is checked first, so if both inputs are missing the message names StartModule.
      if (startModule == null) {
        throw new IllegalStateException(StartModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build call yields a separate component with its own caches.
      return new DaggerStartComponent(this);
    }

    public Builder startModule(StartModule startModule) {
      // A null argument throws here at once, so build only has to catch inputs that were never
      // set.
      this.startModule = Preconditions.checkNotNull(startModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's repositoryManager to a Provider. It keeps no cache, so each get asks
   * the AppComponent again and rejects a null result.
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
