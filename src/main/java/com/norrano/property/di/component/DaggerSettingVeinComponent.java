/*
 * Gives a SettingVeinFragment a fully injected presenter. The Builder takes a SettingVeinModule
 * and an AppComponent, and initialize() wraps the model factory and each module factory in
 * DoubleCheck, so the model, view, LiteOrmHelper, SpUtilsHelper and XMTClientSDK are each made at
 * most once per component. Every inject(fragment) call constructs a new presenter from the cached
 * contract Model and View, fills its fields from those caches and from the AppComponent, and only
 * then stores it on the fragment. The model is built lazily from the AppComponent's repository
 * manager.
 */
package com.norrano.property.di.component;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.SettingVeinModule;
import com.norrano.property.di.module.SettingVeinModule_ProvideBluetoothClientMangerFactory;
import com.norrano.property.di.module.SettingVeinModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.SettingVeinModule_ProvideSettingAreaModelFactory;
import com.norrano.property.di.module.SettingVeinModule_ProvideSettingAreaViewFactory;
import com.norrano.property.di.module.SettingVeinModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.SettingVeinContract;
import com.norrano.property.mvp.model.SettingVeinModel;
import com.norrano.property.mvp.model.SettingVeinModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.SettingVeinPresenter;
import com.norrano.property.mvp.presenter.SettingVeinPresenter_Factory;
import com.norrano.property.mvp.presenter.SettingVeinPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.SettingVeinFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects SettingVeinFragment to its presenter through SettingVeinModule and AppComponent, in the
 * shape of DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper, SpUtilsHelper
 * and XMTClientSDK.
 */
@SuppressWarnings("unchecked")
public final class DaggerSettingVeinComponent implements SettingVeinComponent {
  /**
   * On first get() this fetches the repository manager and builds the model; DoubleCheck then
   * returns that same instance for the life of the component.
   */
  private Provider<SettingVeinModel> settingVeinModelProvider;

  private Provider<SettingVeinContract.Model> provideSettingAreaModelProvider;

  private Provider<SettingVeinContract.View> provideSettingAreaViewProvider;

  /**
   * Stays in use after construction because each presenter injection asks it again for the error
   * handler and app manager.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private Provider<XMTClientSDK> provideBluetoothClientMangerProvider;

  private DaggerSettingVeinComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Set before provideSettingAreaModelProvider, which takes this field as its argument and would
    // otherwise receive null.
    this.settingVeinModelProvider =
        DoubleCheck.provider(
            SettingVeinModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideSettingAreaModelProvider =
        DoubleCheck.provider(
            SettingVeinModule_ProvideSettingAreaModelFactory.create(
                builder.settingVeinModule, settingVeinModelProvider));

    this.provideSettingAreaViewProvider =
        DoubleCheck.provider(
            SettingVeinModule_ProvideSettingAreaViewFactory.create(builder.settingVeinModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            SettingVeinModule_ProvideLiteOrmHelperFactory.create(builder.settingVeinModule));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(
            SettingVeinModule_ProvideSpUtilsHelperFactory.create(builder.settingVeinModule));

    // Uses the module the Builder already required to be non-null; the XMTClientSDK made on the
    // first get() goes to every presenter built by this component.
    this.provideBluetoothClientMangerProvider =
        DoubleCheck.provider(
            SettingVeinModule_ProvideBluetoothClientMangerFactory.create(
                builder.settingVeinModule));
  }

  @Override
  public void inject(SettingVeinFragment fragment) {
    injectSettingVeinFragment(fragment);
  }

  /**
   * Not cached, so each call gives a new presenter, but the Model and View passed in are the
   * component's cached ones and are shared across presenters.
   */
  private SettingVeinPresenter getSettingVeinPresenter() {
    return injectSettingVeinPresenter(
        SettingVeinPresenter_Factory.newSettingVeinPresenter(
            provideSettingAreaModelProvider.get(), provideSettingAreaViewProvider.get()));
  }

  private SettingVeinPresenter injectSettingVeinPresenter(SettingVeinPresenter instance) {
    // Both the error handler and the app manager are read at each injection, and a null from
    // either throws NullPointerException with this message.
    SettingVeinPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    SettingVeinPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    SettingVeinPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    // The same cached SpUtilsHelper from provideSpUtilsHelperProvider fills both mSpUtils here and
    // mSpUtilsHelper below.
    SettingVeinPresenter_MembersInjector.injectMSpUtils(
        instance, provideSpUtilsHelperProvider.get());
    SettingVeinPresenter_MembersInjector.injectMXMTClientSDK(
        instance, provideBluetoothClientMangerProvider.get());
    SettingVeinPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    return instance;
  }

  /**
   * Every presenter field is filled before the presenter reaches the fragment.
   */
  private SettingVeinFragment injectSettingVeinFragment(SettingVeinFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSettingVeinPresenter());
    return instance;
  }

  public static final class Builder {
    private SettingVeinModule settingVeinModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so with both missing the
     * IllegalStateException names the module; on success the constructor reads this Builder once.
     */
    public SettingVeinComponent build() {
      if (settingVeinModule == null) {
        throw new IllegalStateException(
            SettingVeinModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingVeinComponent(this);
    }

    /**
     * Null throws NullPointerException immediately, and calling again replaces the previous
     * module.
     */
    public Builder settingVeinModule(SettingVeinModule settingVeinModule) {
      this.settingVeinModule = Preconditions.checkNotNull(settingVeinModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent for SettingVeinModel_Factory without caching; each get() calls
   * repositoryManager() again and throws NullPointerException on null.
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
