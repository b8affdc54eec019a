/*
 * Supplies an ElevatorPropertyFragment with an ElevatorPropertyPresenter whose model and view come
 * from ElevatorPropertyModule. Builder requires the module and AppComponent, and the constructor
 * converts them into DoubleCheck-wrapped providers that create their value on the first get() and
 * reuse it afterward. inject() constructs a presenter with the cached model and view. It then sets
 * the presenter's error handler, app manager, application, Gson, XMTClientSDK and LiteOrmHelper,
 * and assigns it to the fragment's mPresenter. No provider runs before the first inject call.
 */
package com.norrano.property.di.component;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.ElevatorPropertyModule;
import com.norrano.property.di.module.ElevatorPropertyModule_ProvideBluetoothClientMangerFactory;
import com.norrano.property.di.module.ElevatorPropertyModule_ProvideElevatorPropertyModelFactory;
import com.norrano.property.di.module.ElevatorPropertyModule_ProvideElevatorPropertyViewFactory;
import com.norrano.property.di.module.ElevatorPropertyModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.mvp.contract.ElevatorPropertyContract;
import com.norrano.property.mvp.model.ElevatorPropertyModel;
import com.norrano.property.mvp.model.ElevatorPropertyModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.ElevatorPropertyPresenter;
import com.norrano.property.mvp.presenter.ElevatorPropertyPresenter_Factory;
import com.norrano.property.mvp.presenter.ElevatorPropertyPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.ElevatorPropertyFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects ElevatorPropertyFragment to its presenter through ElevatorPropertyModule and
 * AppComponent, in the shape of DaggerRoomComponent. Each instance holds one model, view,
 * LiteOrmHelper and XMTClientSDK.
 */
@SuppressWarnings("unchecked")
public final class DaggerElevatorPropertyComponent implements ElevatorPropertyComponent {
  /**
   * Cached ElevatorPropertyModel made from the repository manager; it is consumed only as the
   * input of provideElevatorPropertyModelProvider.
   */
  private Provider<ElevatorPropertyModel> elevatorPropertyModelProvider;

  private Provider<ElevatorPropertyContract.Model> provideElevatorPropertyModelProvider;

  private Provider<ElevatorPropertyContract.View> provideElevatorPropertyViewProvider;

  /**
   * Read on each presenter injection for rxErrorHandler, appManager, application and gson; the
   * returned objects are passed on as they are, with no caching in this class.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<XMTClientSDK> provideBluetoothClientMangerProvider;

  private DaggerElevatorPropertyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called only from the constructor. The model provider is assigned first because the next
   * factory captures it, and assigning in the reverse order would give that factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.elevatorPropertyModelProvider =
        DoubleCheck.provider(
            ElevatorPropertyModel_Factory.create(
                new RepositoryManagerProvider(builder.appComponent)));

    // The module's model method runs at most once per component and receives the single cached
    // ElevatorPropertyModel.
    this.provideElevatorPropertyModelProvider =
        DoubleCheck.provider(
            ElevatorPropertyModule_ProvideElevatorPropertyModelFactory.create(
                builder.elevatorPropertyModule, elevatorPropertyModelProvider));

    this.provideElevatorPropertyViewProvider =
        DoubleCheck.provider(
            ElevatorPropertyModule_ProvideElevatorPropertyViewFactory.create(
                builder.elevatorPropertyModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            ElevatorPropertyModule_ProvideLiteOrmHelperFactory.create(
                builder.elevatorPropertyModule));

    this.provideBluetoothClientMangerProvider =
        DoubleCheck.provider(
            ElevatorPropertyModule_ProvideBluetoothClientMangerFactory.create(
                builder.elevatorPropertyModule));
  }

  /**
   * A second inject on the same component gives the second fragment a new presenter. Both
   * presenters still share the cached model, view, XMTClientSDK and LiteOrmHelper.
   */
  @Override
  public void inject(ElevatorPropertyFragment fragment) {
    injectElevatorPropertyFragment(fragment);
  }

  private ElevatorPropertyPresenter getElevatorPropertyPresenter() {
    return injectElevatorPropertyPresenter(
        ElevatorPropertyPresenter_Factory.newElevatorPropertyPresenter(
            provideElevatorPropertyModelProvider.get(), provideElevatorPropertyViewProvider.get()));
  }

  /**
   * Field injection follows construction, so none of these six fields is set while the presenter's
   * constructor runs.
   */
  private ElevatorPropertyPresenter injectElevatorPropertyPresenter(
      ElevatorPropertyPresenter instance) {
    // A null from AppComponent becomes a NullPointerException carrying this message. The remaining
    // fields are then left unset and the fragment gets no presenter.
    ElevatorPropertyPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    ElevatorPropertyPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    ElevatorPropertyPresenter_MembersInjector.injectMApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    ElevatorPropertyPresenter_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    // The XMTClientSDK is created on the first injection only; presenters injected later by this
    // component receive that same instance.
    ElevatorPropertyPresenter_MembersInjector.injectMXMTClientSDK(
        instance, provideBluetoothClientMangerProvider.get());
    ElevatorPropertyPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    return instance;
  }

  private ElevatorPropertyFragment injectElevatorPropertyFragment(
      ElevatorPropertyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getElevatorPropertyPresenter());
    return instance;
  }

  public static final class Builder {
    private ElevatorPropertyModule elevatorPropertyModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Verifies both inputs before construction so initialize() never reads a null module or
     * AppComponent. A missing one raises IllegalStateException with its canonical class name.
     */
    public ElevatorPropertyComponent build() {
      if (elevatorPropertyModule == null) {
        throw new IllegalStateException(
            ElevatorPropertyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerElevatorPropertyComponent(this);
    }

    /**
     * Null is refused here with NullPointerException rather than later in build(); a repeated call
     * keeps only the last module.
     */
    public Builder elevatorPropertyModule(ElevatorPropertyModule elevatorPropertyModule) {
      this.elevatorPropertyModule = Preconditions.checkNotNull(elevatorPropertyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Postpones asking AppComponent for the repository manager until ElevatorPropertyModel is first
   * built.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Fails with NullPointerException if AppComponent returns null, so the model is never built
     * around a null repository manager.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
