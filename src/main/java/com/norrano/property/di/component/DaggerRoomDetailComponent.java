/*
 * Hands RoomDetailFragment a new RoomDetailPresenter built from a memoized model and view. The
 * model draws on AppComponent's repository manager, and the view comes from RoomDetailModule. The
 * Builder demands both inputs. The only value injected into the presenter after construction is
 * the error handler from AppComponent.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.RoomDetailModule;
import com.norrano.property.di.module.RoomDetailModule_ProvideRoomDetailModelFactory;
import com.norrano.property.di.module.RoomDetailModule_ProvideRoomDetailViewFactory;
import com.norrano.property.mvp.contract.RoomDetailContract;
import com.norrano.property.mvp.model.RoomDetailModel;
import com.norrano.property.mvp.model.RoomDetailModel_Factory;
import com.norrano.property.mvp.presenter.RoomDetailPresenter;
import com.norrano.property.mvp.presenter.RoomDetailPresenter_Factory;
import com.norrano.property.mvp.presenter.RoomDetailPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.RoomDetailFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects RoomDetailFragment to its presenter through RoomDetailModule and AppComponent, in the
 * shape of DaggerRoomComponent. Each instance holds one model and view.
 */
@SuppressWarnings("unchecked")
public final class DaggerRoomDetailComponent implements RoomDetailComponent {
  /**
   * Memoized concrete model that feeds the contract-level model provider below.
   */
  private Provider<RoomDetailModel> roomDetailModelProvider;

  private Provider<RoomDetailContract.Model> provideRoomDetailModelProvider;

  private Provider<RoomDetailContract.View> provideRoomDetailViewProvider;

  /**
   * Read on each injection to obtain the error handler.
   */
  private AppComponent appComponent;

  private DaggerRoomDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Must precede provideRoomDetailModelProvider, which receives it. DoubleCheck keeps it to one
    // RoomDetailModel per component.
    this.roomDetailModelProvider =
        DoubleCheck.provider(
            RoomDetailModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideRoomDetailModelProvider =
        DoubleCheck.provider(
            RoomDetailModule_ProvideRoomDetailModelFactory.create(
                builder.roomDetailModule, roomDetailModelProvider));

    // The view is created from the module alone.
    this.provideRoomDetailViewProvider =
        DoubleCheck.provider(
            RoomDetailModule_ProvideRoomDetailViewFactory.create(builder.roomDetailModule));

    this.appComponent = builder.appComponent;
  }

  /**
   * Each call produces its own presenter; the model and view are shared across calls.
   */
  @Override
  public void inject(RoomDetailFragment fragment) {
    injectRoomDetailFragment(fragment);
  }

  /**
   * Constructs a fresh presenter from the model and then the view, and injects it before returning
   * it.
   */
  private RoomDetailPresenter getRoomDetailPresenter() {
    return injectRoomDetailPresenter(
        RoomDetailPresenter_Factory.newRoomDetailPresenter(
            provideRoomDetailModelProvider.get(), provideRoomDetailViewProvider.get()));
  }

  private RoomDetailPresenter injectRoomDetailPresenter(RoomDetailPresenter instance) {
    // A null error handler throws NullPointerException with the message, so the presenter never
    // reaches the fragment.
    RoomDetailPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RoomDetailFragment injectRoomDetailFragment(RoomDetailFragment instance) {
    // Stores the presenter only once it is fully injected.
    BaseFragment_MembersInjector.injectMPresenter(instance, getRoomDetailPresenter());
    return instance;
  }

  /**
   * Holds the two required inputs; a repeated setter call overwrites the earlier value.
   */
  public static final class Builder {
    private RoomDetailModule roomDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first, then the app component, and throws IllegalStateException naming
     * whichever is missing.
     */
    public RoomDetailComponent build() {
      if (roomDetailModule == null) {
        throw new IllegalStateException(RoomDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRoomDetailComponent(this);
    }

    public Builder roomDetailModule(RoomDetailModule roomDetailModule) {
      // Throws NullPointerException right away on null.
      this.roomDetailModule = Preconditions.checkNotNull(roomDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * An uncached adapter that asks AppComponent for the repository manager on each get() and
   * null-checks the result.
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
