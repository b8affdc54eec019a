/*
 * Wires a DoorAddFragment to a DoorAddPresenter. The Builder takes a DoorAddModule and an
 * AppComponent. initialize caches the model, view, LiteOrmHelper and XMTClientSDK through
 * DoubleCheck. Each inject call makes a new presenter from the cached model and view. It then sets
 * the error handler, read from AppComponent at that moment, and the two cached helpers. The
 * presenter goes into the fragment through the base fragment's injector.
 */
package com.norrano.property.di.component;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.DoorAddModule;
import com.norrano.property.di.module.DoorAddModule_ProvideBluetoothClientMangerFactory;
import com.norrano.property.di.module.DoorAddModule_ProvideDoorAddModelFactory;
import com.norrano.property.di.module.DoorAddModule_ProvideDoorAddViewFactory;
import com.norrano.property.di.module.DoorAddModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.mvp.contract.DoorAddContract;
import com.norrano.property.mvp.model.DoorAddModel;
import com.norrano.property.mvp.model.DoorAddModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.DoorAddPresenter;
import com.norrano.property.mvp.presenter.DoorAddPresenter_Factory;
import com.norrano.property.mvp.presenter.DoorAddPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.DoorAddFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects DoorAddFragment to its presenter through DoorAddModule and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper and XMTClientSDK.
 */
@SuppressWarnings("unchecked")
public final class DaggerDoorAddComponent implements DoorAddComponent {
  /**
   * Single concrete model per component. The module's model binding is built over it, so it is
   * assigned first.
   */
  private Provider<DoorAddModel> doorAddModelProvider;

  private Provider<DoorAddContract.Model> provideDoorAddModelProvider;

  private Provider<DoorAddContract.View> provideDoorAddViewProvider;

  /**
   * Needed at injection time, when the error handler is fetched from AppComponent instead of being
   * cached.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<XMTClientSDK> provideBluetoothClientMangerProvider;

  private DaggerDoorAddComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.doorAddModelProvider =
        DoubleCheck.provider(
            DoorAddModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    // Uses doorAddModelProvider from the previous step. Swapping the two assignments would hand
    // the factory a null provider.
    this.provideDoorAddModelProvider =
        DoubleCheck.provider(
            DoorAddModule_ProvideDoorAddModelFactory.create(
                builder.doorAddModule, doorAddModelProvider));

    this.provideDoorAddViewProvider =
        DoubleCheck.provider(DoorAddModule_ProvideDoorAddViewFactory.create(builder.doorAddModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            DoorAddModule_ProvideLiteOrmHelperFactory.create(builder.doorAddModule));

    // XMTClientSDK is cached per component, so all presenters built here share one client.
    this.provideBluetoothClientMangerProvider =
        DoubleCheck.provider(
            DoorAddModule_ProvideBluetoothClientMangerFactory.create(builder.doorAddModule));
  }

  @Override
  public void inject(DoorAddFragment fragment) {
    injectDoorAddFragment(fragment);
  }

  /**
   * Constructor first, then field injection. The error handler, LiteOrmHelper and XMTClientSDK are
   * still unset while the presenter's constructor runs.
   */
  private DoorAddPresenter getDoorAddPresenter() {
    return injectDoorAddPresenter(
        DoorAddPresenter_Factory.newDoorAddPresenter(
            provideDoorAddModelProvider.get(), provideDoorAddViewProvider.get()));
  }

  /**
   * If rxErrorHandler returns null, checkNotNull throws NullPointerException before LiteOrmHelper
   * and XMTClientSDK are assigned. The two helpers come from this component's caches, so repeated
   * injections reuse them.
   */
  private DoorAddPresenter injectDoorAddPresenter(DoorAddPresenter instance) {
    DoorAddPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DoorAddPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    DoorAddPresenter_MembersInjector.injectMXMTClientSDK(
        instance, provideBluetoothClientMangerProvider.get());
    return instance;
  }

  /**
   * Uses the fragment base class's injector rather than an activity one. Each call installs a new
   * presenter in the fragment.
   */
  private DoorAddFragment injectDoorAddFragment(DoorAddFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getDoorAddPresenter());
    return instance;
  }

  public static final class Builder {
    private DoorAddModule doorAddModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are mandatory. The module is checked before AppComponent, and each failure is an
     * IllegalStateException naming the class.
     */
    public DoorAddComponent build() {
      if (doorAddModule == null) {
        throw new IllegalStateException(DoorAddModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDoorAddComponent(this);
    }

    /**
     * Null fails immediately with NullPointerException. A later call replaces the stored module.
     */
    public Builder doorAddModule(DoorAddModule doorAddModule) {
      this.doorAddModule = Preconditions.checkNotNull(doorAddModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Supplies the repository manager to the model factory as a Provider. Each get asks AppComponent
   * again, and a null answer becomes a NullPointerException.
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
