/*
 * Assembles the objects that NewControlFragment needs and hands the fragment a new, fully injected
 * NewControlPresenter. The Builder collects a NewControlModule and an AppComponent, and build()
 * rejects a missing one. initialize() then wires memoizing providers, so the model, view,
 * LiteOrmHelper and XMTClientSDK are each created at most once per component instance. inject()
 * constructs a presenter from the cached model and view, fills its fields from AppComponent and
 * the module providers, and stores it in the fragment.
 */
package com.norrano.property.di.component;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.NewControlModule;
import com.norrano.property.di.module.NewControlModule_ProvideBluetoothClientMangerFactory;
import com.norrano.property.di.module.NewControlModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.NewControlModule_ProvideProjectModelFactory;
import com.norrano.property.di.module.NewControlModule_ProvideProjectViewFactory;
import com.norrano.property.mvp.contract.NewControlContract;
import com.norrano.property.mvp.model.NewControlModel;
import com.norrano.property.mvp.model.NewControlModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.NewControlPresenter;
import com.norrano.property.mvp.presenter.NewControlPresenter_Factory;
import com.norrano.property.mvp.presenter.NewControlPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.NewControlFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects NewControlFragment to its presenter through NewControlModule and AppComponent, in the
 * shape of DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper and
 * XMTClientSDK.
 */
@SuppressWarnings("unchecked")
public final class DaggerNewControlComponent implements NewControlComponent {
  /**
   * Memoized provider of the concrete model; it is the input of the contract-level model provider
   * below, so the module method receives the same NewControlModel on every resolution.
   */
  private Provider<NewControlModel> newControlModelProvider;

  private Provider<NewControlContract.Model> provideProjectModelProvider;

  private Provider<NewControlContract.View> provideProjectViewProvider;

  /**
   * Kept after setup because every presenter injection reads the error handler, app manager and
   * application from it.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<XMTClientSDK> provideBluetoothClientMangerProvider;

  /**
   * Only Builder.build() reaches this constructor, and only after both inputs have been checked,
   * so initialize() never sees a null module or app component.
   */
  private DaggerNewControlComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because the next provider takes it as an argument; moving it later would pass
    // null into that factory. DoubleCheck caches the first model built, so a component builds at
    // most one NewControlModel.
    this.newControlModelProvider =
        DoubleCheck.provider(
            NewControlModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideProjectModelProvider =
        DoubleCheck.provider(
            NewControlModule_ProvideProjectModelFactory.create(
                builder.newControlModule, newControlModelProvider));

    // The view comes from the module alone, with no dependency on AppComponent.
    this.provideProjectViewProvider =
        DoubleCheck.provider(
            NewControlModule_ProvideProjectViewFactory.create(builder.newControlModule));

    this.appComponent = builder.appComponent;

    // This provider and the Bluetooth one below are memoized, so every presenter this component
    // injects receives the same LiteOrmHelper and the same XMTClientSDK.
    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            NewControlModule_ProvideLiteOrmHelperFactory.create(builder.newControlModule));

    this.provideBluetoothClientMangerProvider =
        DoubleCheck.provider(
            NewControlModule_ProvideBluetoothClientMangerFactory.create(builder.newControlModule));
  }

  /**
   * Can be called for several fragments; each call gets its own presenter, but all of them share
   * the cached model, view and helpers.
   */
  @Override
  public void inject(NewControlFragment fragment) {
    injectNewControlFragment(fragment);
  }

  /**
   * Not cached: each call constructs a new presenter, passing the model and then the view to the
   * constructor, and runs field injection before returning it.
   */
  private NewControlPresenter getNewControlPresenter() {
    return injectNewControlPresenter(
        NewControlPresenter_Factory.newNewControlPresenter(
            provideProjectModelProvider.get(), provideProjectViewProvider.get()));
  }

  private NewControlPresenter injectNewControlPresenter(NewControlPresenter instance) {
    // Each value from AppComponent is null-checked here. A null result throws NullPointerException
    // with the given message before the presenter reaches the fragment.
    NewControlPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    NewControlPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    NewControlPresenter_MembersInjector.injectMApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    // These two values come from the component's own memoized providers, not from AppComponent.
    NewControlPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    NewControlPresenter_MembersInjector.injectMXMTClientSDK(
        instance, provideBluetoothClientMangerProvider.get());
    return instance;
  }

  private NewControlFragment injectNewControlFragment(NewControlFragment instance) {
    // The presenter is fully injected before it is stored, so the fragment never holds a
    // half-filled presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, getNewControlPresenter());
    return instance;
  }

  /**
   * Both inputs are required. The setters can be called in any order and repeated, and the last
   * value set is the one used.
   */
  public static final class Builder {
    private NewControlModule newControlModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so if neither input is set, the IllegalStateException names
     * NewControlModule.
     */
    public NewControlComponent build() {
      if (newControlModule == null) {
        throw new IllegalStateException(NewControlModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewControlComponent(this);
    }

    public Builder newControlModule(NewControlModule newControlModule) {
      // A null argument fails here with NullPointerException, not later in build().
      this.newControlModule = Preconditions.checkNotNull(newControlModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent to a Provider without caching. Each get() asks AppComponent again and
   * throws NullPointerException with the message if the result is null.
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
