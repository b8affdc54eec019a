/*
 * Builds a Face11Presenter for a Face11Fragment from Face11Module and AppComponent. The builder's
 * two inputs become DoubleCheck-wrapped providers, so the model, view, LiteOrmHelper,
 * SpUtilsHelper and XMTClientSDK are each made on first use. Later injections from the same
 * component reuse them. inject() constructs a presenter, sets its fields and stores it as the
 * fragment's mPresenter. The presenter receives the SpUtilsHelper twice, in mSpUtils and
 * mSpUtilsHelper, and both get the one cached instance.
 */
package com.norrano.property.di.component;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.Face11Module;
import com.norrano.property.di.module.Face11Module_ProvideBluetoothClientMangerFactory;
import com.norrano.property.di.module.Face11Module_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.Face11Module_ProvideSettingAreaModelFactory;
import com.norrano.property.di.module.Face11Module_ProvideSettingAreaViewFactory;
import com.norrano.property.di.module.Face11Module_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.Face11Contract;
import com.norrano.property.mvp.model.Face11Model;
import com.norrano.property.mvp.model.Face11Model_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.Face11Presenter;
import com.norrano.property.mvp.presenter.Face11Presenter_Factory;
import com.norrano.property.mvp.presenter.Face11Presenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.Face11Fragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects Face11Fragment to its presenter through Face11Module and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper, SpUtilsHelper and
 * XMTClientSDK.
 */
@SuppressWarnings("unchecked")
public final class DaggerFace11Component implements Face11Component {
  /**
   * Cached Face11Model made from the repository manager; only provideSettingAreaModelProvider
   * reads it.
   */
  private Provider<Face11Model> face11ModelProvider;

  private Provider<Face11Contract.Model> provideSettingAreaModelProvider;

  private Provider<Face11Contract.View> provideSettingAreaViewProvider;

  /**
   * Queried on each injection for rxErrorHandler and appManager, with no caching of what it
   * returns.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private Provider<XMTClientSDK> provideBluetoothClientMangerProvider;

  private DaggerFace11Component(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Executed once by the constructor. face11ModelProvider must precede
   * provideSettingAreaModelProvider, whose factory captures it; otherwise the factory would hold
   * null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.face11ModelProvider =
        DoubleCheck.provider(
            Face11Model_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideSettingAreaModelProvider =
        DoubleCheck.provider(
            Face11Module_ProvideSettingAreaModelFactory.create(
                builder.face11Module, face11ModelProvider));

    this.provideSettingAreaViewProvider =
        DoubleCheck.provider(
            Face11Module_ProvideSettingAreaViewFactory.create(builder.face11Module));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(Face11Module_ProvideLiteOrmHelperFactory.create(builder.face11Module));

    // One DoubleCheck provider serves both SpUtilsHelper fields of the presenter, so they always
    // hold the same object.
    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(Face11Module_ProvideSpUtilsHelperFactory.create(builder.face11Module));

    this.provideBluetoothClientMangerProvider =
        DoubleCheck.provider(
            Face11Module_ProvideBluetoothClientMangerFactory.create(builder.face11Module));
  }

  /**
   * Every call produces a new presenter. For two fragments injected by one component, the two
   * presenters share the model, view and helpers but are themselves distinct.
   */
  @Override
  public void inject(Face11Fragment fragment) {
    injectFace11Fragment(fragment);
  }

  private Face11Presenter getFace11Presenter() {
    return injectFace11Presenter(
        Face11Presenter_Factory.newFace11Presenter(
            provideSettingAreaModelProvider.get(), provideSettingAreaViewProvider.get()));
  }

  /**
   * Fields are set after construction, so the presenter's constructor runs with all six injected
   * fields still unset.
   */
  private Face11Presenter injectFace11Presenter(Face11Presenter instance) {
    // checkNotNull converts a null from AppComponent into a NullPointerException with this
    // message, which stops injection before mPresenter is assigned.
    Face11Presenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    Face11Presenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    Face11Presenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    // The first get() here creates the SpUtilsHelper; the later get() for mSpUtilsHelper returns
    // that same cached object.
    Face11Presenter_MembersInjector.injectMSpUtils(instance, provideSpUtilsHelperProvider.get());
    Face11Presenter_MembersInjector.injectMXMTClientSDK(
        instance, provideBluetoothClientMangerProvider.get());
    Face11Presenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    return instance;
  }

  private Face11Fragment injectFace11Fragment(Face11Fragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFace11Presenter());
    return instance;
  }

  public static final class Builder {
    private Face11Module face11Module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Refuses to build with IllegalStateException if the module or AppComponent was never
     * supplied, checking the module first.
     */
    public Face11Component build() {
      if (face11Module == null) {
        throw new IllegalStateException(Face11Module.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFace11Component(this);
    }

    /**
     * Throws NullPointerException on null; repeated calls keep only the newest module.
     */
    public Builder face11Module(Face11Module face11Module) {
      this.face11Module = Preconditions.checkNotNull(face11Module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Defers the repository-manager lookup until Face11Model is first created, and throws
   * NullPointerException if AppComponent yields null.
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
