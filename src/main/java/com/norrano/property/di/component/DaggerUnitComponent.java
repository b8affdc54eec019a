/*
 * Builds UnitFragment's presenter from a UnitModule and an AppComponent. The Builder requires
 * both, and initialize wraps the module's factories in DoubleCheck so each object is made on first
 * request and reused afterwards. inject creates a new UnitPresenter from the cached model and
 * view. It fills the error handler and app manager from the AppComponent and the LiteOrmHelper and
 * SpUtilsHelper from the cached providers, then sets the presenter on the fragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.UnitModule;
import com.norrano.property.di.module.UnitModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.UnitModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.di.module.UnitModule_ProvideUnitModelFactory;
import com.norrano.property.di.module.UnitModule_ProvideUnitViewFactory;
import com.norrano.property.mvp.contract.UnitContract;
import com.norrano.property.mvp.model.UnitModel;
import com.norrano.property.mvp.model.UnitModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.UnitPresenter;
import com.norrano.property.mvp.presenter.UnitPresenter_Factory;
import com.norrano.property.mvp.presenter.UnitPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.UnitFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects UnitFragment to its presenter through UnitModule and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper and SpUtilsHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerUnitComponent implements UnitComponent {
  /**
   * Cached UnitModel, created once from the repository manager on the first get.
   */
  private Provider<UnitModel> unitModelProvider;

  private Provider<UnitContract.Model> provideUnitModelProvider;

  private Provider<UnitContract.View> provideUnitViewProvider;

  /**
   * Kept for reading the error handler and app manager each time a presenter is built.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private DaggerUnitComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * unitModelProvider must exist before the contract-model factory is created from it; otherwise
   * that factory would hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.unitModelProvider =
        DoubleCheck.provider(
            UnitModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideUnitModelProvider =
        DoubleCheck.provider(
            UnitModule_ProvideUnitModelFactory.create(builder.unitModule, unitModelProvider));

    // The view is taken from the module on the first get and reused by all presenters this
    // component builds.
    this.provideUnitViewProvider =
        DoubleCheck.provider(UnitModule_ProvideUnitViewFactory.create(builder.unitModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(UnitModule_ProvideLiteOrmHelperFactory.create(builder.unitModule));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(UnitModule_ProvideSpUtilsHelperFactory.create(builder.unitModule));
  }

  @Override
  public void inject(UnitFragment fragment) {
    injectUnitFragment(fragment);
  }

  /**
   * Each call returns a new presenter. Repeated inject calls share the cached model and view but
   * not the presenter.
   */
  private UnitPresenter getUnitPresenter() {
    return injectUnitPresenter(
        UnitPresenter_Factory.newUnitPresenter(
            provideUnitModelProvider.get(), provideUnitViewProvider.get()));
  }

  private UnitPresenter injectUnitPresenter(UnitPresenter instance) {
    // A null from the AppComponent throws a NullPointerException with this message rather than
    // injecting null.
    UnitPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    UnitPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    // These helpers come from this component's providers, so one LiteOrmHelper and one
    // SpUtilsHelper serve every presenter it builds.
    UnitPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    UnitPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    return instance;
  }

  private UnitFragment injectUnitFragment(UnitFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getUnitPresenter());
    return instance;
  }

  public static final class Builder {
    private UnitModule unitModule;

    private AppComponent appComponent;

    private Builder() {}

    public UnitComponent build() {
      // The module is checked before the AppComponent, so if both are missing the message names
      // UnitModule.
      if (unitModule == null) {
        throw new IllegalStateException(UnitModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build call creates a component with independent caches.
      return new DaggerUnitComponent(this);
    }

    public Builder unitModule(UnitModule unitModule) {
      // Null is rejected here, so build only needs to catch a setter that was never called.
      this.unitModule = Preconditions.checkNotNull(unitModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps AppComponent.repositoryManager as a Provider, without caching, and throws if it returns
   * null.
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
