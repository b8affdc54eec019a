/*
 * Gives a DownloadFragment its DownloadPresenter, built from a DownloadModule and an AppComponent.
 * Builder collects both inputs, build() checks them, and initialize() turns them into
 * DoubleCheck-wrapped providers. A DoubleCheck provider creates its value on the first get() and
 * returns that same value on later calls. Each inject call constructs a new presenter from the
 * cached model and view. It then sets the presenter's fields from AppComponent and the module, and
 * stores it as the fragment's mPresenter. Nothing is created before the first inject, and each
 * component instance keeps its own cached values.
 */
package com.norrano.property.di.component;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.DownloadModule;
import com.norrano.property.di.module.DownloadModule_ProvideBluetoothClientMangerFactory;
import com.norrano.property.di.module.DownloadModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.DownloadModule_ProvideLoginModelFactory;
import com.norrano.property.di.module.DownloadModule_ProvideLoginViewFactory;
import com.norrano.property.di.module.DownloadModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.DownloadContract;
import com.norrano.property.mvp.model.DownloadModel;
import com.norrano.property.mvp.model.DownloadModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.DownloadPresenter;
import com.norrano.property.mvp.presenter.DownloadPresenter_Factory;
import com.norrano.property.mvp.presenter.DownloadPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.DownloadFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects DownloadFragment to its presenter through DownloadModule and AppComponent, in the shape
 * of DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper, SpUtilsHelper and
 * XMTClientSDK.
 */
@SuppressWarnings("unchecked")
public final class DaggerDownloadComponent implements DownloadComponent {
  /**
   * Cached DownloadModel built from the repository manager; in this class its only reader is
   * provideLoginModelProvider.
   */
  private Provider<DownloadModel> downloadModelProvider;

  private Provider<DownloadContract.Model> provideLoginModelProvider;

  private Provider<DownloadContract.View> provideLoginViewProvider;

  /**
   * Consulted on every presenter injection for appManager and application; whatever AppComponent
   * returns is passed on without caching here.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private Provider<XMTClientSDK> provideBluetoothClientMangerProvider;

  private DaggerDownloadComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor and only assigns providers; no dependency is created until some
   * provider's get() is first called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.downloadModelProvider =
        DoubleCheck.provider(
            DownloadModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    // Takes downloadModelProvider, so that field must be assigned first; swapping the two
    // statements would hand the module factory null. Because of DoubleCheck, the module method
    // runs at most once per component.
    this.provideLoginModelProvider =
        DoubleCheck.provider(
            DownloadModule_ProvideLoginModelFactory.create(
                builder.downloadModule, downloadModelProvider));

    this.provideLoginViewProvider =
        DoubleCheck.provider(DownloadModule_ProvideLoginViewFactory.create(builder.downloadModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            DownloadModule_ProvideLiteOrmHelperFactory.create(builder.downloadModule));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(
            DownloadModule_ProvideSpUtilsHelperFactory.create(builder.downloadModule));

    this.provideBluetoothClientMangerProvider =
        DoubleCheck.provider(
            DownloadModule_ProvideBluetoothClientMangerFactory.create(builder.downloadModule));
  }

  /**
   * Each call builds a fresh presenter. Injecting two fragments from one component gives two
   * presenters that share one model, one view and the same helper instances.
   */
  @Override
  public void inject(DownloadFragment fragment) {
    injectDownloadFragment(fragment);
  }

  private DownloadPresenter getDownloadPresenter() {
    return injectDownloadPresenter(
        DownloadPresenter_Factory.newDownloadPresenter(
            provideLoginModelProvider.get(), provideLoginViewProvider.get()));
  }

  /**
   * Runs after the presenter's constructor, so that constructor sees only the model and view;
   * mAppManager, mApplication and the helpers are still unset while it runs.
   */
  private DownloadPresenter injectDownloadPresenter(DownloadPresenter instance) {
    // checkNotNull throws NullPointerException with this message if AppComponent returns null,
    // which aborts injection before the fragment receives a presenter.
    DownloadPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    DownloadPresenter_MembersInjector.injectMApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    DownloadPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    DownloadPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    DownloadPresenter_MembersInjector.injectMXMTClientSDK(
        instance, provideBluetoothClientMangerProvider.get());
    return instance;
  }

  /**
   * The presenter is fully constructed and injected before it is stored, so the fragment is never
   * given a half-filled presenter.
   */
  private DownloadFragment injectDownloadFragment(DownloadFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getDownloadPresenter());
    return instance;
  }

  public static final class Builder {
    private DownloadModule downloadModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one throws IllegalStateException naming that type's
     * canonical class name, with the module checked first.
     */
    public DownloadComponent build() {
      if (downloadModule == null) {
        throw new IllegalStateException(DownloadModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDownloadComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException; a second call replaces the earlier module.
     */
    public Builder downloadModule(DownloadModule downloadModule) {
      this.downloadModule = Preconditions.checkNotNull(downloadModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Postpones appComponent.repositoryManager() until DownloadModel is first needed, and turns a
   * null result into a NullPointerException instead of a model built around null.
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
