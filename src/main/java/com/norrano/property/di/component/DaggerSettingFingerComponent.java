/*
 * Supplies a SettingFingerFragment with a presenter. The Builder takes a SettingFingerModule and
 * an AppComponent, and initialize() wraps every module factory and the model factory in
 * DoubleCheck so each object is made at most once per component. Each inject(fragment) call then
 * constructs a fresh presenter from the cached contract Model and View and fills its fields: the
 * error handler and app manager from the AppComponent, and LiteOrmHelper, SpUtilsHelper and
 * XMTClientSDK from the cached module providers. The model depends on the AppComponent's
 * repository manager, which is fetched lazily on first use.
 */
package com.norrano.property.di.component;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.SettingFingerModule;
import com.norrano.property.di.module.SettingFingerModule_ProvideBluetoothClientMangerFactory;
import com.norrano.property.di.module.SettingFingerModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.SettingFingerModule_ProvideSettingAreaModelFactory;
import com.norrano.property.di.module.SettingFingerModule_ProvideSettingAreaViewFactory;
import com.norrano.property.di.module.SettingFingerModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.SettingFingerContract;
import com.norrano.property.mvp.model.SettingFingerModel;
import com.norrano.property.mvp.model.SettingFingerModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.SettingFingerPresenter;
import com.norrano.property.mvp.presenter.SettingFingerPresenter_Factory;
import com.norrano.property.mvp.presenter.SettingFingerPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.SettingFingerFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects SettingFingerFragment to its presenter through SettingFingerModule and AppComponent, in
 * the shape of DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper,
 * SpUtilsHelper and XMTClientSDK.
 */
@SuppressWarnings("unchecked")
public final class DaggerSettingFingerComponent implements SettingFingerComponent {
  /**
   * DoubleCheck makes this the one SettingFingerModel of the component; the first get() builds it
   * from the repository manager and later calls return that same object.
   */
  private Provider<SettingFingerModel> settingFingerModelProvider;

  private Provider<SettingFingerContract.Model> provideSettingAreaModelProvider;

  private Provider<SettingFingerContract.View> provideSettingAreaViewProvider;

  /**
   * Kept for presenter injection, which reads rxErrorHandler() and appManager() from it on every
   * call instead of caching them.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private Provider<XMTClientSDK> provideBluetoothClientMangerProvider;

  private DaggerSettingFingerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Has to come before provideSettingAreaModelProvider, whose factory takes this field; in the
    // other order that factory would be given null.
    this.settingFingerModelProvider =
        DoubleCheck.provider(
            SettingFingerModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideSettingAreaModelProvider =
        DoubleCheck.provider(
            SettingFingerModule_ProvideSettingAreaModelFactory.create(
                builder.settingFingerModule, settingFingerModelProvider));

    this.provideSettingAreaViewProvider =
        DoubleCheck.provider(
            SettingFingerModule_ProvideSettingAreaViewFactory.create(builder.settingFingerModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            SettingFingerModule_ProvideLiteOrmHelperFactory.create(builder.settingFingerModule));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(
            SettingFingerModule_ProvideSpUtilsHelperFactory.create(builder.settingFingerModule));

    // Like the other module providers, this one uses the module the Builder guaranteed non-null,
    // and the first get() fixes the XMTClientSDK that every presenter from this component
    // receives.
    this.provideBluetoothClientMangerProvider =
        DoubleCheck.provider(
            SettingFingerModule_ProvideBluetoothClientMangerFactory.create(
                builder.settingFingerModule));
  }

  @Override
  public void inject(SettingFingerFragment fragment) {
    injectSettingFingerFragment(fragment);
  }

  /**
   * A new presenter per call, built from cached arguments: injecting two fragments with one
   * component yields two presenters that share one Model and one View.
   */
  private SettingFingerPresenter getSettingFingerPresenter() {
    return injectSettingFingerPresenter(
        SettingFingerPresenter_Factory.newSettingFingerPresenter(
            provideSettingAreaModelProvider.get(), provideSettingAreaViewProvider.get()));
  }

  private SettingFingerPresenter injectSettingFingerPresenter(SettingFingerPresenter instance) {
    // The error handler and app manager are asked for afresh each time, and either being null
    // throws NullPointerException with the message shown.
    SettingFingerPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    SettingFingerPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    SettingFingerPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    // mSpUtils here and mSpUtilsHelper below are both filled from provideSpUtilsHelperProvider, so
    // they refer to one cached SpUtilsHelper.
    SettingFingerPresenter_MembersInjector.injectMSpUtils(
        instance, provideSpUtilsHelperProvider.get());
    SettingFingerPresenter_MembersInjector.injectMXMTClientSDK(
        instance, provideBluetoothClientMangerProvider.get());
    SettingFingerPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    return instance;
  }

  /**
   * Stores the presenter only after all of its fields are set, so the fragment never holds a
   * partly injected presenter.
   */
  private SettingFingerFragment injectSettingFingerFragment(SettingFingerFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSettingFingerPresenter());
    return instance;
  }

  public static final class Builder {
    private SettingFingerModule settingFingerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException if either part is unset, naming the module first when both
     * are missing; the constructor reads this Builder's fields only once.
     */
    public SettingFingerComponent build() {
      if (settingFingerModule == null) {
        throw new IllegalStateException(
            SettingFingerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingFingerComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException; calling it again simply replaces the module.
     */
    public Builder settingFingerModule(SettingFingerModule settingFingerModule) {
      this.settingFingerModule = Preconditions.checkNotNull(settingFingerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps the AppComponent as a Provider for SettingFingerModel_Factory; each get() asks the
   * AppComponent again, and a null manager throws NullPointerException.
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
