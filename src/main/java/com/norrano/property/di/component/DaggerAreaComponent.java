/*
 * Builds what AreaFragment needs. The Builder takes an AreaModule and an AppComponent, initialize
 * wraps the module's factories and the model factory in caching providers, and inject gives the
 * fragment a new AreaPresenter. That presenter is made from the cached contract model and view,
 * then given AppComponent's error handler and app manager and the module's LiteOrmHelper and
 * SpUtilsHelper. Each component instance creates those module objects at most once, on first use.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.AreaModule;
import com.norrano.property.di.module.AreaModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.AreaModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.di.module.AreaModule_ProvideUnitModelFactory;
import com.norrano.property.di.module.AreaModule_ProvideUnitViewFactory;
import com.norrano.property.mvp.contract.AreaContract;
import com.norrano.property.mvp.model.AreaModel;
import com.norrano.property.mvp.model.AreaModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.AreaPresenter;
import com.norrano.property.mvp.presenter.AreaPresenter_Factory;
import com.norrano.property.mvp.presenter.AreaPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.AreaFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects AreaFragment to its presenter through AreaModule and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper and SpUtilsHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerAreaComponent implements AreaComponent {
  /**
   * Caches the AreaModel made with AppComponent's repository manager; the module wraps it as the
   * contract model below.
   */
  private Provider<AreaModel> areaModelProvider;

  private Provider<AreaContract.Model> provideUnitModelProvider;

  private Provider<AreaContract.View> provideUnitViewProvider;

  /**
   * Kept because the error handler and app manager are read from it on each inject call and are
   * not cached here.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private DaggerAreaComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Wrapping each factory in DoubleCheck means the first get creates the object and later gets
    // return it. areaModelProvider is assigned first because the contract model factory needs it.
    this.areaModelProvider =
        DoubleCheck.provider(
            AreaModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideUnitModelProvider =
        DoubleCheck.provider(
            AreaModule_ProvideUnitModelFactory.create(builder.areaModule, areaModelProvider));

    this.provideUnitViewProvider =
        DoubleCheck.provider(AreaModule_ProvideUnitViewFactory.create(builder.areaModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(AreaModule_ProvideLiteOrmHelperFactory.create(builder.areaModule));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(AreaModule_ProvideSpUtilsHelperFactory.create(builder.areaModule));
  }

  /**
   * Each call builds its own presenter, but all presenters from one component share the same
   * model, view, LiteOrmHelper and SpUtilsHelper.
   */
  @Override
  public void inject(AreaFragment fragment) {
    injectAreaFragment(fragment);
  }

  private AreaPresenter getAreaPresenter() {
    return injectAreaPresenter(
        AreaPresenter_Factory.newAreaPresenter(
            provideUnitModelProvider.get(), provideUnitViewProvider.get()));
  }

  private AreaPresenter injectAreaPresenter(AreaPresenter instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when AppComponent
    // returns null, here and for the app manager below.
    AreaPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    AreaPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    AreaPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    AreaPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    return instance;
  }

  private AreaFragment injectAreaFragment(AreaFragment instance) {
    // The presenter is complete, with every field set, before the fragment is given it.
    BaseFragment_MembersInjector.injectMPresenter(instance, getAreaPresenter());
    return instance;
  }

  public static final class Builder {
    private AreaModule areaModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing input, AreaModule before AppComponent.
     * A set field cannot be null, because the setters reject null.
     */
    public AreaComponent build() {
      if (areaModule == null) {
        throw new IllegalStateException(AreaModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAreaComponent(this);
    }

    public Builder areaModule(AreaModule areaModule) {
      this.areaModule = Preconditions.checkNotNull(areaModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent's repositoryManager() to the Provider the model factory takes; every get
   * asks AppComponent again and rejects a null result.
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
