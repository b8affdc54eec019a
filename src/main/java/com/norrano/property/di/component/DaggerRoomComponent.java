/*
 * Implements RoomComponent by wiring a RoomModule and an AppComponent into the presenter of a
 * RoomFragment. The Builder collects both, and build() refuses to construct anything until each is
 * set; the constructor then runs initialize() once to create the providers. Every provider made in
 * initialize() is wrapped in DoubleCheck, so each value is created on its first get() and reused
 * for the life of this component instance. Each inject() call builds a new RoomPresenter from the
 * cached model and view, then fills five fields, three of them read directly from the app
 * component.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.RoomModule;
import com.norrano.property.di.module.RoomModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.RoomModule_ProvideRoomModelFactory;
import com.norrano.property.di.module.RoomModule_ProvideRoomViewFactory;
import com.norrano.property.di.module.RoomModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.RoomContract;
import com.norrano.property.mvp.model.RoomModel;
import com.norrano.property.mvp.model.RoomModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.RoomPresenter;
import com.norrano.property.mvp.presenter.RoomPresenter_Factory;
import com.norrano.property.mvp.presenter.RoomPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.RoomFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerRoomComponent implements RoomComponent {
  /**
   * Cached RoomModel built from the app component's repository manager; it is the input to the
   * module's model binding below.
   */
  private Provider<RoomModel> roomModelProvider;

  private Provider<RoomContract.Model> provideRoomModelProvider;

  private Provider<RoomContract.View> provideRoomViewProvider;

  /**
   * Kept so injectRoomPresenter can read the error handler, AppManager and Gson on each injection;
   * the providers read the app component from the Builder instead.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private DaggerRoomComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Must be assigned before provideRoomModelProvider, which receives this field; swapping the
    // two statements would hand a null provider to the module factory.
    this.roomModelProvider =
        DoubleCheck.provider(
            RoomModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideRoomModelProvider =
        DoubleCheck.provider(
            RoomModule_ProvideRoomModelFactory.create(builder.roomModule, roomModelProvider));

    this.provideRoomViewProvider =
        DoubleCheck.provider(RoomModule_ProvideRoomViewFactory.create(builder.roomModule));

    this.appComponent = builder.appComponent;
    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(RoomModule_ProvideLiteOrmHelperFactory.create(builder.roomModule));

    // Like the LiteOrmHelper above, the module creates the SpUtilsHelper once per component and
    // then shares it between all presenters this component builds.
    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(RoomModule_ProvideSpUtilsHelperFactory.create(builder.roomModule));
  }

  @Override
  public void inject(RoomFragment fragment) {
    injectRoomFragment(fragment);
  }

  /**
   * Not cached: each call creates a separate presenter, although its model, view, LiteOrmHelper
   * and SpUtilsHelper come from DoubleCheck providers and are shared between calls.
   */
  private RoomPresenter getRoomPresenter() {
    return injectRoomPresenter(
        RoomPresenter_Factory.newRoomPresenter(
            provideRoomModelProvider.get(), provideRoomViewProvider.get()));
  }

  /**
   * Field injection happens after the constructor, so the presenter's constructor cannot see these
   * fields. The three values taken from the app component are fetched again on every injection,
   * and a null from any of them makes checkNotNull throw NullPointerException.
   */
  private RoomPresenter injectRoomPresenter(RoomPresenter instance) {
    RoomPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    RoomPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    RoomPresenter_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    RoomPresenter_MembersInjector.injectMLiteOrmHelper(instance, provideLiteOrmHelperProvider.get());
    RoomPresenter_MembersInjector.injectMSpUtilsHelper(instance, provideSpUtilsHelperProvider.get());
    return instance;
  }

  /**
   * The presenter is set through BaseFragment's injector, so the field written is the one declared
   * in that base class.
   */
  private RoomFragment injectRoomFragment(RoomFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRoomPresenter());
    return instance;
  }

  public static final class Builder {
    private RoomModule roomModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module or app component throws IllegalStateException naming the class, and no
     * component is created.
     */
    public RoomComponent build() {
      if (roomModule == null) {
        throw new IllegalStateException(RoomModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRoomComponent(this);
    }

    /**
     * A null argument throws at once through checkNotNull instead of waiting for build(); calling
     * again replaces the earlier module.
     */
    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to a Provider; each get() asks the app component again
   * and rejects a null result with NullPointerException.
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
