/*
 * Wires a DoorFragment to a DoorPresenter. Builder collects a DoorModule and an AppComponent.
 * initialize caches the model, view, LiteOrmHelper and SpUtilsHelper through DoubleCheck and keeps
 * the AppComponent. On every inject call, a new presenter is built from the cached model and view.
 * It is then given the error handler and app manager, read from AppComponent at that point, plus
 * the two cached helpers, and is stored in the fragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.DoorModule;
import com.norrano.property.di.module.DoorModule_ProvideDoorModelFactory;
import com.norrano.property.di.module.DoorModule_ProvideDoorViewFactory;
import com.norrano.property.di.module.DoorModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.DoorModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.DoorContract;
import com.norrano.property.mvp.model.DoorModel;
import com.norrano.property.mvp.model.DoorModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.DoorPresenter;
import com.norrano.property.mvp.presenter.DoorPresenter_Factory;
import com.norrano.property.mvp.presenter.DoorPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.DoorFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects DoorFragment to its presenter through DoorModule and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper and SpUtilsHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerDoorComponent implements DoorComponent {
  /**
   * The one concrete model for this component. The module's model binding is built over it, so it
   * is assigned first.
   */
  private Provider<DoorModel> doorModelProvider;

  private Provider<DoorContract.Model> provideDoorModelProvider;

  private Provider<DoorContract.View> provideDoorViewProvider;

  /**
   * Kept because the error handler and app manager are fetched from AppComponent on each
   * injection.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private DaggerDoorComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.doorModelProvider =
        DoubleCheck.provider(
            DoorModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    // Takes doorModelProvider from the previous step. Reversing the order would pass a null
    // provider to the factory.
    this.provideDoorModelProvider =
        DoubleCheck.provider(
            DoorModule_ProvideDoorModelFactory.create(builder.doorModule, doorModelProvider));

    this.provideDoorViewProvider =
        DoubleCheck.provider(DoorModule_ProvideDoorViewFactory.create(builder.doorModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(DoorModule_ProvideLiteOrmHelperFactory.create(builder.doorModule));

    // SpUtilsHelper is cached per component, so presenters from the same component share it along
    // with LiteOrmHelper.
    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(DoorModule_ProvideSpUtilsHelperFactory.create(builder.doorModule));
  }

  @Override
  public void inject(DoorFragment fragment) {
    injectDoorFragment(fragment);
  }

  /**
   * The constructor receives only the model and view. The other four fields are assigned after it
   * returns, so they are unset during construction.
   */
  private DoorPresenter getDoorPresenter() {
    return injectDoorPresenter(
        DoorPresenter_Factory.newDoorPresenter(
            provideDoorModelProvider.get(), provideDoorViewProvider.get()));
  }

  /**
   * Injection order is error handler, app manager, LiteOrmHelper, SpUtilsHelper. A null from
   * rxErrorHandler or appManager throws NullPointerException at that point, leaving the later
   * fields unset.
   */
  private DoorPresenter injectDoorPresenter(DoorPresenter instance) {
    DoorPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DoorPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    DoorPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    DoorPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    return instance;
  }

  /**
   * Hands the presenter to the fragment through the base fragment's injector. Each call installs a
   * fresh presenter that reuses this component's model and view.
   */
  private DoorFragment injectDoorFragment(DoorFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getDoorPresenter());
    return instance;
  }

  public static final class Builder {
    private DoorModule doorModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies must be set first. A missing DoorModule is reported before a missing
     * AppComponent, each as an IllegalStateException.
     */
    public DoorComponent build() {
      if (doorModule == null) {
        throw new IllegalStateException(DoorModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDoorComponent(this);
    }

    /**
     * Null fails immediately with NullPointerException. A second call overwrites the stored
     * module.
     */
    public Builder doorModule(DoorModule doorModule) {
      this.doorModule = Preconditions.checkNotNull(doorModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Exposes AppComponent.repositoryManager as a Provider for the model factory. Each get queries
   * AppComponent again and turns null into a NullPointerException with the given message.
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
