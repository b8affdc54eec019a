/*
 * Builds what AreaAddFragment needs. The Builder takes an AreaAddModule and an AppComponent,
 * initialize wraps their factories in caching providers, and inject gives the fragment a new
 * AreaAddPresenter made from the cached model and view. The presenter also receives AppComponent's
 * error handler and the module's LiteOrmHelper. Unlike the other two components in this package's
 * shown code, it is given no app manager.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.AreaAddModule;
import com.norrano.property.di.module.AreaAddModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.AreaAddModule_ProvideUnitModelFactory;
import com.norrano.property.di.module.AreaAddModule_ProvideUnitViewFactory;
import com.norrano.property.mvp.contract.AreaAddContract;
import com.norrano.property.mvp.model.AreaAddModel;
import com.norrano.property.mvp.model.AreaAddModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.AreaAddPresenter;
import com.norrano.property.mvp.presenter.AreaAddPresenter_Factory;
import com.norrano.property.mvp.presenter.AreaAddPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.AreaAddFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects AreaAddFragment to its presenter through AreaAddModule and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerAreaAddComponent implements AreaAddComponent {
  private Provider<AreaAddModel> areaAddModelProvider;

  /**
   * The contract model the presenter sees, built by the module from the cached AreaAddModel, so
   * areaAddModelProvider must be set before it.
   */
  private Provider<AreaAddContract.Model> provideUnitModelProvider;

  private Provider<AreaAddContract.View> provideUnitViewProvider;

  /**
   * Kept because inject reads the presenter's error handler from it each time.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private DaggerAreaAddComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck makes each provider create its object on the first get and return that object
    // afterwards, giving one of each per component instance.
    this.areaAddModelProvider =
        DoubleCheck.provider(
            AreaAddModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideUnitModelProvider =
        DoubleCheck.provider(
            AreaAddModule_ProvideUnitModelFactory.create(
                builder.areaAddModule, areaAddModelProvider));

    this.provideUnitViewProvider =
        DoubleCheck.provider(AreaAddModule_ProvideUnitViewFactory.create(builder.areaAddModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            AreaAddModule_ProvideLiteOrmHelperFactory.create(builder.areaAddModule));
  }

  /**
   * Builds a new presenter on each call; presenters from one component share its model, view and
   * LiteOrmHelper.
   */
  @Override
  public void inject(AreaAddFragment fragment) {
    injectAreaAddFragment(fragment);
  }

  private AreaAddPresenter getAreaAddPresenter() {
    return injectAreaAddPresenter(
        AreaAddPresenter_Factory.newAreaAddPresenter(
            provideUnitModelProvider.get(), provideUnitViewProvider.get()));
  }

  private AreaAddPresenter injectAreaAddPresenter(AreaAddPresenter instance) {
    // Throws a NullPointerException with this message if AppComponent returns a null error
    // handler.
    AreaAddPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    AreaAddPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    return instance;
  }

  private AreaAddFragment injectAreaAddFragment(AreaAddFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getAreaAddPresenter());
    return instance;
  }

  public static final class Builder {
    private AreaAddModule areaAddModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming whichever input was not set, checking AreaAddModule
     * first; the setters have already rejected null arguments.
     */
    public AreaAddComponent build() {
      if (areaAddModule == null) {
        throw new IllegalStateException(AreaAddModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAreaAddComponent(this);
    }

    public Builder areaAddModule(AreaAddModule areaAddModule) {
      this.areaAddModule = Preconditions.checkNotNull(areaAddModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Lets the model factory obtain AppComponent's repository manager through the Provider
   * interface, and checks it for null on every get.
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
