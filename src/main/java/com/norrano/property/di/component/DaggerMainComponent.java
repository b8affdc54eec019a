/*
 * Builds the object graph that gives MainFragment its presenter. The Builder collects a MainModule
 * and an AppComponent. initialize wires cached providers for the model, view, LiteOrmHelper and
 * SpUtilsHelper, with MainModelProvider creating the model from the repository manager. Each
 * inject constructs a presenter from the cached model and view, adds the app manager, error
 * handler and the two helpers, and sets it on the fragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.MainModule;
import com.norrano.property.di.module.MainModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.MainModule_ProvideLoginModelFactory;
import com.norrano.property.di.module.MainModule_ProvideLoginViewFactory;
import com.norrano.property.di.module.MainModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.MainContract;
import com.norrano.property.mvp.model.MainModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.MainPresenter;
import com.norrano.property.mvp.presenter.MainPresenter_Factory;
import com.norrano.property.mvp.presenter.MainPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.MainFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects MainFragment to its presenter through MainModule and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper and SpUtilsHelper.
 * MainModel has no generated factory in the tree, so MainModelProvider builds it.
 */
@SuppressWarnings("unchecked")
public final class DaggerMainComponent implements MainComponent {
  private Provider<MainModel> mainModelProvider;

  /**
   * Holds the MainContract.Model handed to the presenter constructor; it wraps the module's
   * provider over mainModelProvider.
   */
  private Provider<MainContract.Model> provideLoginModelProvider;

  private Provider<MainContract.View> provideLoginViewProvider;

  /**
   * Kept for injectMainPresenter, which asks it for the app manager and error handler on every
   * inject; initialize never reads it.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // MainModelProvider builds a new model per get(), but DoubleCheck calls it at most once, so
    // the component holds one MainModel. It is assigned ahead of provideLoginModelProvider, which
    // takes this field as input.
    this.mainModelProvider =
        DoubleCheck.provider(
            new MainModelProvider(new RepositoryManagerProvider(builder.appComponent)));

    this.provideLoginModelProvider =
        DoubleCheck.provider(
            MainModule_ProvideLoginModelFactory.create(builder.mainModule, mainModelProvider));

    this.provideLoginViewProvider =
        DoubleCheck.provider(MainModule_ProvideLoginViewFactory.create(builder.mainModule));

    this.appComponent = builder.appComponent;

    // Both helpers are cached per component: the first inject creates each one and later injects
    // reuse it.
    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(MainModule_ProvideLiteOrmHelperFactory.create(builder.mainModule));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(MainModule_ProvideSpUtilsHelperFactory.create(builder.mainModule));
  }

  /**
   * Each call gives the fragment a freshly built presenter over the component's shared model, view
   * and helpers.
   */
  @Override
  public void inject(MainFragment fragment) {
    injectMainFragment(fragment);
  }

  private MainPresenter getMainPresenter() {
    // The presenter is constructed with model and view, then injectMainPresenter fills its other
    // fields before it is returned.
    return injectMainPresenter(
        MainPresenter_Factory.newMainPresenter(
            provideLoginModelProvider.get(), provideLoginViewProvider.get()));
  }

  private MainPresenter injectMainPresenter(MainPresenter instance) {
    // AppComponent is consulted on every inject; a null app manager or error handler throws
    // NullPointerException with the message before the fragment receives anything.
    MainPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    MainPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    MainPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    MainPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    return instance;
  }

  private MainFragment injectMainFragment(MainFragment instance) {
    // The fragment's presenter field is set only after injection of the presenter has finished.
    BaseFragment_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  /**
   * The setters throw NullPointerException on null, and build throws IllegalStateException when
   * MainModule or AppComponent is missing, testing the module first; for example, setting neither
   * reports MainModule.
   */
  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // A repeated call replaces the earlier module.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Builds a new MainModel from the repository manager on every get(), as its factory would.
   */
  private static class MainModelProvider implements Provider<MainModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    MainModelProvider(Provider<IRepositoryManager> repositoryManagerProvider) {
      this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public MainModel get() {
      // The repository manager is taken from the wrapped provider at call time, so each get()
      // queries AppComponent again.
      return new MainModel(repositoryManagerProvider.get());
    }
  }

  /**
   * Stores only the AppComponent; the repository manager is requested on each get(), and a null
   * answer throws NullPointerException with the message.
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
