/*
 * Builds SyncDataFragment's presenter from a SyncDataModule and an AppComponent. build fails
 * unless both are set. initialize then wraps every module factory in DoubleCheck, so each object
 * is created on first use and reused for the component's lifetime. On inject, a new
 * SyncDataPresenter is made from the cached model and view, its fields are filled from the
 * AppComponent and from the cached LiteOrmHelper, SpUtilsHelper and XMTClientSDK, and it is set on
 * the fragment.
 */
package com.norrano.property.di.component;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.SyncDataModule;
import com.norrano.property.di.module.SyncDataModule_ProvideBluetoothClientMangerFactory;
import com.norrano.property.di.module.SyncDataModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.SyncDataModule_ProvideSettingAreaModelFactory;
import com.norrano.property.di.module.SyncDataModule_ProvideSettingAreaViewFactory;
import com.norrano.property.di.module.SyncDataModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.SyncDataContract;
import com.norrano.property.mvp.model.SyncDataModel;
import com.norrano.property.mvp.model.SyncDataModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.SyncDataPresenter;
import com.norrano.property.mvp.presenter.SyncDataPresenter_Factory;
import com.norrano.property.mvp.presenter.SyncDataPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.SyncDataFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects SyncDataFragment to its presenter through SyncDataModule and AppComponent, in the shape
 * of DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper, SpUtilsHelper and
 * XMTClientSDK.
 */
@SuppressWarnings("unchecked")
public final class DaggerSyncDataComponent implements SyncDataComponent {
  /**
   * Cached SyncDataModel, created on the first get from the repository manager.
   */
  private Provider<SyncDataModel> syncDataModelProvider;

  private Provider<SyncDataContract.Model> provideSettingAreaModelProvider;

  private Provider<SyncDataContract.View> provideSettingAreaViewProvider;

  /**
   * Read each time a presenter is built, to supply the error handler and the app manager.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private Provider<XMTClientSDK> provideBluetoothClientMangerProvider;

  private DaggerSyncDataComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * syncDataModelProvider is assigned first because the contract-model factory is created from it
   * and would otherwise capture null. The other providers depend only on the module and may come
   * in any order.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.syncDataModelProvider =
        DoubleCheck.provider(
            SyncDataModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideSettingAreaModelProvider =
        DoubleCheck.provider(
            SyncDataModule_ProvideSettingAreaModelFactory.create(
                builder.syncDataModule, syncDataModelProvider));

    this.provideSettingAreaViewProvider =
        DoubleCheck.provider(
            SyncDataModule_ProvideSettingAreaViewFactory.create(builder.syncDataModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            SyncDataModule_ProvideLiteOrmHelperFactory.create(builder.syncDataModule));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(
            SyncDataModule_ProvideSpUtilsHelperFactory.create(builder.syncDataModule));

    // The XMTClientSDK is built by the module on the first get, and every presenter from this
    // component then shares that one instance.
    this.provideBluetoothClientMangerProvider =
        DoubleCheck.provider(
            SyncDataModule_ProvideBluetoothClientMangerFactory.create(builder.syncDataModule));
  }

  @Override
  public void inject(SyncDataFragment fragment) {
    injectSyncDataFragment(fragment);
  }

  /**
   * No cache wraps the presenter itself, so each call makes a new one. Two fragments injected
   * through one component get separate presenters over the same model and view.
   */
  private SyncDataPresenter getSyncDataPresenter() {
    return injectSyncDataPresenter(
        SyncDataPresenter_Factory.newSyncDataPresenter(
            provideSettingAreaModelProvider.get(), provideSettingAreaViewProvider.get()));
  }

  private SyncDataPresenter injectSyncDataPresenter(SyncDataPresenter instance) {
    // A null from any AppComponent getter throws NullPointerException with this message rather
    // than leaving the field unset.
    SyncDataPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    SyncDataPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    SyncDataPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    // This member and the SpUtilsHelper member set below both receive the same cached
    // SpUtilsHelper, since the provider returns one instance per component.
    SyncDataPresenter_MembersInjector.injectMSpUtils(instance, provideSpUtilsHelperProvider.get());
    SyncDataPresenter_MembersInjector.injectMXMTClientSDK(
        instance, provideBluetoothClientMangerProvider.get());
    SyncDataPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    return instance;
  }

  private SyncDataFragment injectSyncDataFragment(SyncDataFragment instance) {
    // Setting the presenter last means the fragment never sees a partly built one.
    BaseFragment_MembersInjector.injectMPresenter(instance, getSyncDataPresenter());
    return instance;
  }

  public static final class Builder {
    private SyncDataModule syncDataModule;

    private AppComponent appComponent;

    private Builder() {}

    public SyncDataComponent build() {
      // The module is checked before the AppComponent, so if both are missing only SyncDataModule
      // is reported.
      if (syncDataModule == null) {
        throw new IllegalStateException(SyncDataModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Repeated build calls give independent components, each with its own cached objects.
      return new DaggerSyncDataComponent(this);
    }

    public Builder syncDataModule(SyncDataModule syncDataModule) {
      // Rejects null right away with a NullPointerException.
      this.syncDataModule = Preconditions.checkNotNull(syncDataModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges AppComponent.repositoryManager into a Provider for the model factory. It caches
   * nothing and throws if the AppComponent returns null.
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
