/*
 * Assembles a FactorySettingPresenter for a FactorySettingFragment from FactorySettingModule and
 * AppComponent. Builder checks both inputs, and initialize() turns the module's factories into
 * DoubleCheck providers that create each value once and reuse it within this component. inject()
 * makes a new presenter from the cached model and view. It sets the error handler, app manager and
 * application from AppComponent, plus LiteOrmHelper, SpUtilsHelper and XMTClientSDK from the
 * module, then stores it as the fragment's mPresenter. Nothing is built before the first inject.
 */
package com.norrano.property.di.component;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.FactorySettingModule;
import com.norrano.property.di.module.FactorySettingModule_ProvideBluetoothClientMangerFactory;
import com.norrano.property.di.module.FactorySettingModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.FactorySettingModule_ProvideLoginModelFactory;
import com.norrano.property.di.module.FactorySettingModule_ProvideLoginViewFactory;
import com.norrano.property.di.module.FactorySettingModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.FactorySettingContract;
import com.norrano.property.mvp.model.FactorySettingModel;
import com.norrano.property.mvp.model.FactorySettingModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.FactorySettingPresenter;
import com.norrano.property.mvp.presenter.FactorySettingPresenter_Factory;
import com.norrano.property.mvp.presenter.FactorySettingPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.FactorySettingFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects FactorySettingFragment to its presenter through FactorySettingModule and AppComponent,
 * in the shape of DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper,
 * SpUtilsHelper and XMTClientSDK.
 */
@SuppressWarnings("unchecked")
public final class DaggerFactorySettingComponent implements FactorySettingComponent {
  /**
   * Cached FactorySettingModel made from the repository manager; its only consumer is
   * provideLoginModelProvider.
   */
  private Provider<FactorySettingModel> factorySettingModelProvider;

  private Provider<FactorySettingContract.Model> provideLoginModelProvider;

  private Provider<FactorySettingContract.View> provideLoginViewProvider;

  /**
   * Asked on each presenter injection for rxErrorHandler, appManager and application; the results
   * are passed along uncached.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private Provider<XMTClientSDK> provideBluetoothClientMangerProvider;

  private DaggerFactorySettingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Executed once by the constructor. factorySettingModelProvider comes first because the next
   * factory is created with it, and reversing them would give that factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.factorySettingModelProvider =
        DoubleCheck.provider(
            FactorySettingModel_Factory.create(
                new RepositoryManagerProvider(builder.appComponent)));

    // Wraps the module's model method around the cached FactorySettingModel; with DoubleCheck the
    // module method runs at most once per component.
    this.provideLoginModelProvider =
        DoubleCheck.provider(
            FactorySettingModule_ProvideLoginModelFactory.create(
                builder.factorySettingModule, factorySettingModelProvider));

    this.provideLoginViewProvider =
        DoubleCheck.provider(
            FactorySettingModule_ProvideLoginViewFactory.create(builder.factorySettingModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            FactorySettingModule_ProvideLiteOrmHelperFactory.create(builder.factorySettingModule));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(
            FactorySettingModule_ProvideSpUtilsHelperFactory.create(builder.factorySettingModule));

    this.provideBluetoothClientMangerProvider =
        DoubleCheck.provider(
            FactorySettingModule_ProvideBluetoothClientMangerFactory.create(
                builder.factorySettingModule));
  }

  /**
   * Each call builds a separate presenter. For example, two injected fragments get two presenters
   * that share one model, view, LiteOrmHelper, SpUtilsHelper and XMTClientSDK.
   */
  @Override
  public void inject(FactorySettingFragment fragment) {
    injectFactorySettingFragment(fragment);
  }

  private FactorySettingPresenter getFactorySettingPresenter() {
    return injectFactorySettingPresenter(
        FactorySettingPresenter_Factory.newFactorySettingPresenter(
            provideLoginModelProvider.get(), provideLoginViewProvider.get()));
  }

  /**
   * Field injection happens after construction, so all six fields are unset while the presenter's
   * constructor runs.
   */
  private FactorySettingPresenter injectFactorySettingPresenter(FactorySettingPresenter instance) {
    // A null from AppComponent makes checkNotNull throw NullPointerException with this message.
    // Injection stops, and the fragment receives no presenter.
    FactorySettingPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    FactorySettingPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    FactorySettingPresenter_MembersInjector.injectMApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    FactorySettingPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    FactorySettingPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    // The XMTClientSDK is created on the first injection and the same instance goes to every later
    // presenter from this component.
    FactorySettingPresenter_MembersInjector.injectMXMTClientSDK(
        instance, provideBluetoothClientMangerProvider.get());
    return instance;
  }

  /**
   * The presenter is completed before it is handed to the fragment, so mPresenter is never set to
   * a partly injected object.
   */
  private FactorySettingFragment injectFactorySettingFragment(FactorySettingFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFactorySettingPresenter());
    return instance;
  }

  public static final class Builder {
    private FactorySettingModule factorySettingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs must be supplied before construction; otherwise IllegalStateException names the
     * missing type, with the module checked first.
     */
    public FactorySettingComponent build() {
      if (factorySettingModule == null) {
        throw new IllegalStateException(
            FactorySettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFactorySettingComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException; a later call overwrites the stored
     * module.
     */
    public Builder factorySettingModule(FactorySettingModule factorySettingModule) {
      this.factorySettingModule = Preconditions.checkNotNull(factorySettingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Delays the repository-manager lookup until FactorySettingModel is first created, and throws
   * NullPointerException rather than building the model around null.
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
