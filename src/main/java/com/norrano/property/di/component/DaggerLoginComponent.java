/*
 * Builds the object graph that gives LoginActivity its presenter. The Builder collects a
 * LoginModule and an AppComponent. initialize wires cached providers for the model, view and
 * LiteOrmHelper, with LoginModelProvider creating the model from the repository manager. Each
 * inject constructs a presenter from the cached model and view, adds the app manager, Gson, error
 * handler and LiteOrmHelper, and sets it on the activity.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.LoginModule;
import com.norrano.property.di.module.LoginModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.LoginModule_ProvideLoginModelFactory;
import com.norrano.property.di.module.LoginModule_ProvideLoginViewFactory;
import com.norrano.property.mvp.contract.LoginContract;
import com.norrano.property.mvp.model.LoginModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.LoginPresenter;
import com.norrano.property.mvp.presenter.LoginPresenter_Factory;
import com.norrano.property.mvp.presenter.LoginPresenter_MembersInjector;
import com.norrano.property.mvp.ui.activity.LoginActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects LoginActivity to its presenter through LoginModule and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view and LiteOrmHelper. LoginModel has no
 * generated factory in the tree, so LoginModelProvider builds it.
 */
@SuppressWarnings("unchecked")
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LoginModel> loginModelProvider;

  private Provider<LoginContract.Model> provideLoginModelProvider;

  private Provider<LoginContract.View> provideLoginViewProvider;

  /**
   * Kept for injectLoginPresenter, which fetches the app manager, Gson and error handler from it
   * on every inject.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // LoginModelProvider makes a new model per get(), but the DoubleCheck wrapper calls it at most
    // once, so one LoginModel serves the whole component. This step must precede
    // provideLoginModelProvider, which receives the field.
    this.loginModelProvider =
        DoubleCheck.provider(
            new LoginModelProvider(new RepositoryManagerProvider(builder.appComponent)));

    this.provideLoginModelProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginModelFactory.create(builder.loginModule, loginModelProvider));

    // Cached, so every presenter this component builds is given the same view.
    this.provideLoginViewProvider =
        DoubleCheck.provider(LoginModule_ProvideLoginViewFactory.create(builder.loginModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(LoginModule_ProvideLiteOrmHelperFactory.create(builder.loginModule));
  }

  /**
   * Each call builds a new presenter; the model, view and LiteOrmHelper behind it are the cached
   * ones.
   */
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  private LoginPresenter getLoginPresenter() {
    // Construction comes first with model and view, then injectLoginPresenter sets the remaining
    // fields before the presenter is returned.
    return injectLoginPresenter(
        LoginPresenter_Factory.newLoginPresenter(
            provideLoginModelProvider.get(), provideLoginViewProvider.get()));
  }

  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    // Each of the three AppComponent values is checked for null on every inject. A null throws
    // NullPointerException with the message and stops the injection before the activity gets a
    // presenter.
    LoginPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    LoginPresenter_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    LoginPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    LoginPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // BaseActivity_MembersInjector stores the finished presenter in the activity's presenter
    // field.
    BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  /**
   * Both setters reject null immediately, and build throws IllegalStateException if LoginModule or
   * AppComponent was never set, checking the module first.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // Null fails here with NullPointerException; a second call replaces the first module.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Builds a new LoginModel from the repository manager on every get(), as its factory would.
   */
  private static class LoginModelProvider implements Provider<LoginModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    LoginModelProvider(Provider<IRepositoryManager> repositoryManagerProvider) {
      this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public LoginModel get() {
      // The repository manager is fetched through the given provider at the moment of each get(),
      // not when this provider is made.
      return new LoginModel(repositoryManagerProvider.get());
    }
  }

  /**
   * Looks up the repository manager only when get() is called, and throws NullPointerException
   * with the message if AppComponent returns null.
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
