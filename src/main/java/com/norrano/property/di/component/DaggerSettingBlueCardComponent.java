/*
 * Wires a SettingBlueCardFragment's presenter. The Builder collects a SettingBlueCardModule and an
 * AppComponent, the constructor turns them into cached providers, and inject(fragment) builds a
 * new presenter from those providers and stores it on the fragment. The model chain runs from
 * AppComponent.repositoryManager() into SettingBlueCardModel, then through the module into the
 * contract Model, so the providers must be set up in that order. The error handler and app manager
 * are read from the AppComponent on every injection. LiteOrmHelper, SpUtilsHelper and XMTClientSDK
 * come from the module once per component.
 */
package com.norrano.property.di.component;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.SettingBlueCardModule;
import com.norrano.property.di.module.SettingBlueCardModule_ProvideBluetoothClientMangerFactory;
import com.norrano.property.di.module.SettingBlueCardModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.SettingBlueCardModule_ProvideSettingAreaModelFactory;
import com.norrano.property.di.module.SettingBlueCardModule_ProvideSettingAreaViewFactory;
import com.norrano.property.di.module.SettingBlueCardModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.SettingBlueCardContract;
import com.norrano.property.mvp.model.SettingBlueCardModel;
import com.norrano.property.mvp.model.SettingBlueCardModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.SettingBlueCardPresenter;
import com.norrano.property.mvp.presenter.SettingBlueCardPresenter_Factory;
import com.norrano.property.mvp.presenter.SettingBlueCardPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.SettingBlueCardFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects SettingBlueCardFragment to its presenter through SettingBlueCardModule and AppComponent,
 * in the shape of DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper,
 * SpUtilsHelper and XMTClientSDK.
 */
@SuppressWarnings("unchecked")
public final class DaggerSettingBlueCardComponent implements SettingBlueCardComponent {
  /**
   * Wrapped in DoubleCheck, so the repository manager is fetched and the model built only on the
   * first get(), and later calls return that same object.
   */
  private Provider<SettingBlueCardModel> settingBlueCardModelProvider;

  private Provider<SettingBlueCardContract.Model> provideSettingAreaModelProvider;

  private Provider<SettingBlueCardContract.View> provideSettingAreaViewProvider;

  /**
   * Kept after initialize() because each presenter injection asks it again for the error handler
   * and app manager, which are not cached here.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private Provider<XMTClientSDK> provideBluetoothClientMangerProvider;

  private DaggerSettingBlueCardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Must be assigned before provideSettingAreaModelProvider, whose factory receives this field
    // as an argument; with the two statements swapped that factory would be handed null.
    this.settingBlueCardModelProvider =
        DoubleCheck.provider(
            SettingBlueCardModel_Factory.create(
                new RepositoryManagerProvider(builder.appComponent)));

    this.provideSettingAreaModelProvider =
        DoubleCheck.provider(
            SettingBlueCardModule_ProvideSettingAreaModelFactory.create(
                builder.settingBlueCardModule, settingBlueCardModelProvider));

    this.provideSettingAreaViewProvider =
        DoubleCheck.provider(
            SettingBlueCardModule_ProvideSettingAreaViewFactory.create(
                builder.settingBlueCardModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            SettingBlueCardModule_ProvideLiteOrmHelperFactory.create(
                builder.settingBlueCardModule));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(
            SettingBlueCardModule_ProvideSpUtilsHelperFactory.create(
                builder.settingBlueCardModule));

    // The Builder has already rejected a null module, so every module factory in this method
    // receives a non-null module.
    this.provideBluetoothClientMangerProvider =
        DoubleCheck.provider(
            SettingBlueCardModule_ProvideBluetoothClientMangerFactory.create(
                builder.settingBlueCardModule));
  }

  @Override
  public void inject(SettingBlueCardFragment fragment) {
    injectSettingBlueCardFragment(fragment);
  }

  /**
   * Not cached: each call creates a new presenter, but its model and view come from DoubleCheck
   * providers, so two fragments injected by one component get two presenters sharing one model and
   * one view.
   */
  private SettingBlueCardPresenter getSettingBlueCardPresenter() {
    return injectSettingBlueCardPresenter(
        SettingBlueCardPresenter_Factory.newSettingBlueCardPresenter(
            provideSettingAreaModelProvider.get(), provideSettingAreaViewProvider.get()));
  }

  private SettingBlueCardPresenter injectSettingBlueCardPresenter(
      SettingBlueCardPresenter instance) {
    // rxErrorHandler() is called anew on each injection, and a null return throws
    // NullPointerException with the given message instead of storing null.
    SettingBlueCardPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    SettingBlueCardPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    SettingBlueCardPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    // This and the mSpUtilsHelper injection below both read provideSpUtilsHelperProvider, so the
    // two presenter fields hold the same cached SpUtilsHelper.
    SettingBlueCardPresenter_MembersInjector.injectMSpUtils(
        instance, provideSpUtilsHelperProvider.get());
    SettingBlueCardPresenter_MembersInjector.injectMXMTClientSDK(
        instance, provideBluetoothClientMangerProvider.get());
    SettingBlueCardPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    return instance;
  }

  /**
   * The presenter is built and all its fields are filled before it is stored on the fragment, so
   * the fragment only ever receives a fully injected presenter.
   */
  private SettingBlueCardFragment injectSettingBlueCardFragment(SettingBlueCardFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSettingBlueCardPresenter());
    return instance;
  }

  public static final class Builder {
    private SettingBlueCardModule settingBlueCardModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so when neither is set the error names the
     * module; on success this Builder is passed to the constructor, which reads its fields once.
     */
    public SettingBlueCardComponent build() {
      if (settingBlueCardModule == null) {
        throw new IllegalStateException(
            SettingBlueCardModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingBlueCardComponent(this);
    }

    /**
     * A null argument throws NullPointerException here rather than at build(), and a second call
     * replaces the earlier module.
     */
    public Builder settingBlueCardModule(SettingBlueCardModule settingBlueCardModule) {
      this.settingBlueCardModule = Preconditions.checkNotNull(settingBlueCardModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent to the Provider that the model factory takes; it keeps no cache, so
   * each get() asks the AppComponent again and throws NullPointerException on a null result.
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
