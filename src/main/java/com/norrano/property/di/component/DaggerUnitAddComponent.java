/*
 * Builds UnitAddFragment's presenter from a UnitAddModule and an AppComponent. After the Builder
 * confirms both are present, initialize turns the module's factories into DoubleCheck providers
 * that create their object on the first get and then reuse it. Each inject makes a new
 * UnitAddPresenter from the cached model and view. It sets the presenter's error handler from the
 * AppComponent and its LiteOrmHelper and XMTClientSDK from the cached providers, then hands the
 * presenter to the fragment.
 */
package com.norrano.property.di.component;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.UnitAddModule;
import com.norrano.property.di.module.UnitAddModule_ProvideBluetoothClientMangerFactory;
import com.norrano.property.di.module.UnitAddModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.UnitAddModule_ProvideUnitModelFactory;
import com.norrano.property.di.module.UnitAddModule_ProvideUnitViewFactory;
import com.norrano.property.mvp.contract.UnitAddContract;
import com.norrano.property.mvp.model.UnitAddModel;
import com.norrano.property.mvp.model.UnitAddModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.UnitAddPresenter;
import com.norrano.property.mvp.presenter.UnitAddPresenter_Factory;
import com.norrano.property.mvp.presenter.UnitAddPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.UnitAddFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects UnitAddFragment to its presenter through UnitAddModule and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper and XMTClientSDK.
 */
@SuppressWarnings("unchecked")
public final class DaggerUnitAddComponent implements UnitAddComponent {
  /**
   * Cached UnitAddModel; its repository manager is fetched from the AppComponent when the model is
   * first requested.
   */
  private Provider<UnitAddModel> unitAddModelProvider;

  private Provider<UnitAddContract.Model> provideUnitModelProvider;

  private Provider<UnitAddContract.View> provideUnitViewProvider;

  /**
   * After construction it is needed only for the error handler read in injectUnitAddPresenter.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<XMTClientSDK> provideBluetoothClientMangerProvider;

  private DaggerUnitAddComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * unitAddModelProvider is set before provideUnitModelProvider because that factory takes it as
   * its input.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.unitAddModelProvider =
        DoubleCheck.provider(
            UnitAddModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideUnitModelProvider =
        DoubleCheck.provider(
            UnitAddModule_ProvideUnitModelFactory.create(
                builder.unitAddModule, unitAddModelProvider));

    this.provideUnitViewProvider =
        DoubleCheck.provider(UnitAddModule_ProvideUnitViewFactory.create(builder.unitAddModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            UnitAddModule_ProvideLiteOrmHelperFactory.create(builder.unitAddModule));

    // The module's XMTClientSDK is created lazily and then shared by every presenter this
    // component builds.
    this.provideBluetoothClientMangerProvider =
        DoubleCheck.provider(
            UnitAddModule_ProvideBluetoothClientMangerFactory.create(builder.unitAddModule));
  }

  @Override
  public void inject(UnitAddFragment fragment) {
    injectUnitAddFragment(fragment);
  }

  /**
   * Builds a new presenter on every call, but the model, view and helpers inside it are the cached
   * ones.
   */
  private UnitAddPresenter getUnitAddPresenter() {
    return injectUnitAddPresenter(
        UnitAddPresenter_Factory.newUnitAddPresenter(
            provideUnitModelProvider.get(), provideUnitViewProvider.get()));
  }

  private UnitAddPresenter injectUnitAddPresenter(UnitAddPresenter instance) {
    // checkNotNull makes a null error handler fail here with a NullPointerException and this
    // message.
    UnitAddPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    // Both remaining fields come from this component's own cached providers, not from the
    // AppComponent.
    UnitAddPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    UnitAddPresenter_MembersInjector.injectMXMTClientSDK(
        instance, provideBluetoothClientMangerProvider.get());
    return instance;
  }

  private UnitAddFragment injectUnitAddFragment(UnitAddFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getUnitAddPresenter());
    return instance;
  }

  public static final class Builder {
    private UnitAddModule unitAddModule;

    private AppComponent appComponent;

    private Builder() {}

    public UnitAddComponent build() {
      // The module is checked first, so if both inputs are missing the error names UnitAddModule.
      if (unitAddModule == null) {
        throw new IllegalStateException(UnitAddModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build makes a component with fresh caches.
      return new DaggerUnitAddComponent(this);
    }

    public Builder unitAddModule(UnitAddModule unitAddModule) {
      // A null module is rejected with a NullPointerException at the setter, before build runs.
      this.unitAddModule = Preconditions.checkNotNull(unitAddModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Turns AppComponent.repositoryManager into a Provider; each get calls the AppComponent anew and
   * throws on null.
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
