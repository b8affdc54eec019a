/*
 * Wires a DoorBindingFragment to a DoorBindingPresenter. Builder provides a DoorBindingModule and
 * an AppComponent. initialize caches the model, view and LiteOrmHelper with DoubleCheck and keeps
 * the AppComponent. Every inject call creates a new presenter from the cached model and view. It
 * then sets the error handler, the app manager, the cached LiteOrmHelper and Gson, and places the
 * presenter in the fragment. Only the three module bindings and the model are shared across
 * presenters. The AppComponent values are fetched anew for each one.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.DoorBindingModule;
import com.norrano.property.di.module.DoorBindingModule_ProvideDoorBindingModelFactory;
import com.norrano.property.di.module.DoorBindingModule_ProvideDoorBindingViewFactory;
import com.norrano.property.di.module.DoorBindingModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.mvp.contract.DoorBindingContrac;
import com.norrano.property.mvp.model.DoorBindingModel;
import com.norrano.property.mvp.model.DoorBindingModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.DoorBindingPresenter;
import com.norrano.property.mvp.presenter.DoorBindingPresenter_Factory;
import com.norrano.property.mvp.presenter.DoorBindingPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.DoorBindingFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects DoorBindingFragment to its presenter through DoorBindingModule and AppComponent, in the
 * shape of DaggerRoomComponent. Each instance holds one model, view and LiteOrmHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerDoorBindingComponent implements DoorBindingComponent {
  /**
   * Concrete model cache. The module's model binding is created from it, so it is assigned before
   * that binding.
   */
  private Provider<DoorBindingModel> doorBindingModelProvider;

  private Provider<DoorBindingContrac.Model> provideDoorBindingModelProvider;

  private Provider<DoorBindingContrac.View> provideDoorBindingViewProvider;

  /**
   * Retained for the per-injection lookups of the error handler, app manager and Gson.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private DaggerDoorBindingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.doorBindingModelProvider =
        DoubleCheck.provider(
            DoorBindingModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    // Receives doorBindingModelProvider, so it must come after the assignment above. Otherwise the
    // factory would be given null.
    this.provideDoorBindingModelProvider =
        DoubleCheck.provider(
            DoorBindingModule_ProvideDoorBindingModelFactory.create(
                builder.doorBindingModule, doorBindingModelProvider));

    this.provideDoorBindingViewProvider =
        DoubleCheck.provider(
            DoorBindingModule_ProvideDoorBindingViewFactory.create(builder.doorBindingModule));

    this.appComponent = builder.appComponent;

    // The LiteOrmHelper is cached once per component and shared by every presenter built here.
    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            DoorBindingModule_ProvideLiteOrmHelperFactory.create(builder.doorBindingModule));
  }

  @Override
  public void inject(DoorBindingFragment fragment) {
    injectDoorBindingFragment(fragment);
  }

  /**
   * Field injection happens only after the constructor returns. The presenter cannot see its error
   * handler, app manager, LiteOrmHelper or Gson during construction.
   */
  private DoorBindingPresenter getDoorBindingPresenter() {
    return injectDoorBindingPresenter(
        DoorBindingPresenter_Factory.newDoorBindingPresenter(
            provideDoorBindingModelProvider.get(), provideDoorBindingViewProvider.get()));
  }

  /**
   * Fields are set in order: error handler, app manager, LiteOrmHelper, Gson. A null from any
   * AppComponent lookup throws NullPointerException at that step. For example, a null appManager
   * leaves LiteOrmHelper and Gson unset.
   */
  private DoorBindingPresenter injectDoorBindingPresenter(DoorBindingPresenter instance) {
    DoorBindingPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DoorBindingPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    DoorBindingPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    DoorBindingPresenter_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Puts the new presenter into the fragment via the base fragment's injector. Repeated inject
   * calls replace it with another presenter over the same model and view.
   */
  private DoorBindingFragment injectDoorBindingFragment(DoorBindingFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getDoorBindingPresenter());
    return instance;
  }

  public static final class Builder {
    private DoorBindingModule doorBindingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Requires both dependencies. The module check comes first, so with neither set the
     * IllegalStateException names DoorBindingModule.
     */
    public DoorBindingComponent build() {
      if (doorBindingModule == null) {
        throw new IllegalStateException(
            DoorBindingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDoorBindingComponent(this);
    }

    /**
     * Rejects null straight away with NullPointerException. Setting it again keeps only the latest
     * module.
     */
    public Builder doorBindingModule(DoorBindingModule doorBindingModule) {
      this.doorBindingModule = Preconditions.checkNotNull(doorBindingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Presents AppComponent.repositoryManager as a Provider for the model factory. Each get re-asks
   * AppComponent and converts null into a NullPointerException.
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
