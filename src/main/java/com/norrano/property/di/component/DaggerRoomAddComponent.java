/*
 * Wires RoomAddFragment to a new RoomAddPresenter. Its model and view come from memoized providers
 * over RoomAddModule and the AppComponent repository manager. Both inputs are required by the
 * Builder, and initialize() creates the providers once per component instance. Each inject() call
 * constructs a presenter, sets its error handler and LiteOrmHelper, and stores it in the fragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.RoomAddModule;
import com.norrano.property.di.module.RoomAddModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.RoomAddModule_ProvideRoomAddModelFactory;
import com.norrano.property.di.module.RoomAddModule_ProvideRoomAddViewFactory;
import com.norrano.property.mvp.contract.RoomAddContract;
import com.norrano.property.mvp.model.RoomAddModel;
import com.norrano.property.mvp.model.RoomAddModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.RoomAddPresenter;
import com.norrano.property.mvp.presenter.RoomAddPresenter_Factory;
import com.norrano.property.mvp.presenter.RoomAddPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.RoomAddFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects RoomAddFragment to its presenter through RoomAddModule and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerRoomAddComponent implements RoomAddComponent {
  /**
   * Memoized concrete model, passed as input to the contract-level model provider below.
   */
  private Provider<RoomAddModel> roomAddModelProvider;

  private Provider<RoomAddContract.Model> provideRoomAddModelProvider;

  private Provider<RoomAddContract.View> provideRoomAddViewProvider;

  /**
   * Retained because every presenter injection reads the error handler from it.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private DaggerRoomAddComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned before provideRoomAddModelProvider, which takes it as an argument. DoubleCheck caps
    // it at one RoomAddModel per component.
    this.roomAddModelProvider =
        DoubleCheck.provider(
            RoomAddModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideRoomAddModelProvider =
        DoubleCheck.provider(
            RoomAddModule_ProvideRoomAddModelFactory.create(
                builder.roomAddModule, roomAddModelProvider));

    // The view depends only on the module.
    this.provideRoomAddViewProvider =
        DoubleCheck.provider(RoomAddModule_ProvideRoomAddViewFactory.create(builder.roomAddModule));

    this.appComponent = builder.appComponent;

    // Memoized, so each presenter from this component receives the same LiteOrmHelper.
    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            RoomAddModule_ProvideLiteOrmHelperFactory.create(builder.roomAddModule));
  }

  /**
   * Successive calls create separate presenters that share the cached model, view and helper.
   */
  @Override
  public void inject(RoomAddFragment fragment) {
    injectRoomAddFragment(fragment);
  }

  /**
   * Uncached: a new presenter on each call, constructed with the model and then the view, then
   * field-injected.
   */
  private RoomAddPresenter getRoomAddPresenter() {
    return injectRoomAddPresenter(
        RoomAddPresenter_Factory.newRoomAddPresenter(
            provideRoomAddModelProvider.get(), provideRoomAddViewProvider.get()));
  }

  private RoomAddPresenter injectRoomAddPresenter(RoomAddPresenter instance) {
    // A null error handler from AppComponent throws NullPointerException here, before the
    // LiteOrmHelper is set.
    RoomAddPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    RoomAddPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    return instance;
  }

  private RoomAddFragment injectRoomAddFragment(RoomAddFragment instance) {
    // The fragment gets the presenter only after both of its fields are injected.
    BaseFragment_MembersInjector.injectMPresenter(instance, getRoomAddPresenter());
    return instance;
  }

  /**
   * Requires a RoomAddModule and an AppComponent; each setter can be called again to replace its
   * value.
   */
  public static final class Builder {
    private RoomAddModule roomAddModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the app component, and the first one missing is named in the
     * IllegalStateException.
     */
    public RoomAddComponent build() {
      if (roomAddModule == null) {
        throw new IllegalStateException(RoomAddModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRoomAddComponent(this);
    }

    public Builder roomAddModule(RoomAddModule roomAddModule) {
      // Null is rejected immediately with NullPointerException.
      this.roomAddModule = Preconditions.checkNotNull(roomAddModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Fetches the repository manager from AppComponent on each get() with no caching, and throws
   * NullPointerException if it is null.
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
