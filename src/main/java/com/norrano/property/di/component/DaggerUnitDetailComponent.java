/*
 * Builds UnitDetailFragment's presenter from a UnitDetailModule and an AppComponent. The Builder
 * throws unless both are set. initialize then wraps the module's factories in DoubleCheck
 * providers that create their object on the first get and reuse it. On inject, a new
 * UnitDetailPresenter is created from the cached model and view, given the AppComponent's error
 * handler and the cached LiteOrmHelper, and set on the fragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.UnitDetailModule;
import com.norrano.property.di.module.UnitDetailModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.UnitDetailModule_ProvideUnitDetailModelFactory;
import com.norrano.property.di.module.UnitDetailModule_ProvideUnitDetailViewFactory;
import com.norrano.property.mvp.contract.UnitDetailContract;
import com.norrano.property.mvp.model.UnitDetailModel;
import com.norrano.property.mvp.model.UnitDetailModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.UnitDetailPresenter;
import com.norrano.property.mvp.presenter.UnitDetailPresenter_Factory;
import com.norrano.property.mvp.presenter.UnitDetailPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.UnitDetailFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects UnitDetailFragment to its presenter through UnitDetailModule and AppComponent, in the
 * shape of DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerUnitDetailComponent implements UnitDetailComponent {
  /**
   * Cached UnitDetailModel, created from the repository manager the first time it is requested.
   */
  private Provider<UnitDetailModel> unitDetailModelProvider;

  private Provider<UnitDetailContract.Model> provideUnitDetailModelProvider;

  private Provider<UnitDetailContract.View> provideUnitDetailViewProvider;

  /**
   * After construction it is used only to read the error handler when a presenter is built.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private DaggerUnitDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * unitDetailModelProvider is assigned first because the contract-model factory is created from
   * it and would otherwise capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.unitDetailModelProvider =
        DoubleCheck.provider(
            UnitDetailModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideUnitDetailModelProvider =
        DoubleCheck.provider(
            UnitDetailModule_ProvideUnitDetailModelFactory.create(
                builder.unitDetailModule, unitDetailModelProvider));

    this.provideUnitDetailViewProvider =
        DoubleCheck.provider(
            UnitDetailModule_ProvideUnitDetailViewFactory.create(builder.unitDetailModule));

    this.appComponent = builder.appComponent;

    // The module builds the LiteOrmHelper on the first get, and every presenter from this
    // component then shares it.
    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            UnitDetailModule_ProvideLiteOrmHelperFactory.create(builder.unitDetailModule));
  }

  @Override
  public void inject(UnitDetailFragment fragment) {
    injectUnitDetailFragment(fragment);
  }

  /**
   * Only the presenter's inputs are cached, so each call gives a new presenter over the same model
   * and view.
   */
  private UnitDetailPresenter getUnitDetailPresenter() {
    return injectUnitDetailPresenter(
        UnitDetailPresenter_Factory.newUnitDetailPresenter(
            provideUnitDetailModelProvider.get(), provideUnitDetailViewProvider.get()));
  }

  private UnitDetailPresenter injectUnitDetailPresenter(UnitDetailPresenter instance) {
    // A null error handler from the AppComponent throws a NullPointerException with this message.
    UnitDetailPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    UnitDetailPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    return instance;
  }

  private UnitDetailFragment injectUnitDetailFragment(UnitDetailFragment instance) {
    // The presenter is complete before the fragment receives it.
    BaseFragment_MembersInjector.injectMPresenter(instance, getUnitDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private UnitDetailModule unitDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public UnitDetailComponent build() {
      // The module is checked first, so the message names UnitDetailModule when both inputs are
      // missing.
      if (unitDetailModule == null) {
        throw new IllegalStateException(UnitDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Every build call produces a component with its own caches.
      return new DaggerUnitDetailComponent(this);
    }

    public Builder unitDetailModule(UnitDetailModule unitDetailModule) {
      // A null argument fails at once with a NullPointerException.
      this.unitDetailModule = Preconditions.checkNotNull(unitDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.repositoryManager to a Provider for the model factory; each get calls it
   * again and throws on null.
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
