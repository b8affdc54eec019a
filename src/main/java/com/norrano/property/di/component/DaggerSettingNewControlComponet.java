/*
 * Builds the presenter for a SettingNewControlFragment. The Builder takes a
 * SettingNewControlModule and an AppComponent, initialize() turns them into DoubleCheck providers,
 * and inject(fragment) creates a presenter from the cached contract Model and View and stores it
 * on the fragment. The model chain is AppComponent.repositoryManager() into
 * SettingNewControlModel, then through the module into the contract Model, so its providers are
 * set up in that order. Field injection adds the error handler, app manager and Application from
 * the AppComponent on each call, and the component's single LiteOrmHelper and SpUtilsHelper.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.SettingNewControlModule;
import com.norrano.property.di.module.SettingNewControlModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.SettingNewControlModule_ProvideSettingContractModelFactory;
import com.norrano.property.di.module.SettingNewControlModule_ProvideSettingContractViewFactory;
import com.norrano.property.di.module.SettingNewControlModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.SettingNewControlContract;
import com.norrano.property.mvp.model.SettingNewControlModel;
import com.norrano.property.mvp.model.SettingNewControlModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.SettingNewControlPresenter;
import com.norrano.property.mvp.presenter.SettingNewControlPresenter_Factory;
import com.norrano.property.mvp.presenter.SettingNewControlPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.SettingNewControlFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects SettingNewControlFragment to its presenter through SettingNewControlModule and
 * AppComponent, in the shape of DaggerRoomComponent. Each instance holds one model, view,
 * LiteOrmHelper and SpUtilsHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerSettingNewControlComponet implements SettingNewControlComponet {
  /**
   * Cached by DoubleCheck: the first get() fetches the repository manager and builds the model,
   * and every later get() returns that same model.
   */
  private Provider<SettingNewControlModel> settingNewControlModelProvider;

  private Provider<SettingNewControlContract.Model> provideSettingContractModelProvider;

  private Provider<SettingNewControlContract.View> provideSettingContractViewProvider;

  /**
   * Retained because each presenter injection asks it for rxErrorHandler(), appManager() and
   * application() again.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private DaggerSettingNewControlComponet(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Created before provideSettingContractModelProvider because that factory receives this field;
    // reversing the two would pass it null.
    this.settingNewControlModelProvider =
        DoubleCheck.provider(
            SettingNewControlModel_Factory.create(
                new RepositoryManagerProvider(builder.appComponent)));

    this.provideSettingContractModelProvider =
        DoubleCheck.provider(
            SettingNewControlModule_ProvideSettingContractModelFactory.create(
                builder.settingNewControlModule, settingNewControlModelProvider));

    // Depends only on the module, so the contract View is independent of the model chain, and
    // DoubleCheck keeps it to one per component.
    this.provideSettingContractViewProvider =
        DoubleCheck.provider(
            SettingNewControlModule_ProvideSettingContractViewFactory.create(
                builder.settingNewControlModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            SettingNewControlModule_ProvideLiteOrmHelperFactory.create(
                builder.settingNewControlModule));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(
            SettingNewControlModule_ProvideSpUtilsHelperFactory.create(
                builder.settingNewControlModule));
  }

  @Override
  public void inject(SettingNewControlFragment fragment) {
    injectSettingNewControlFragment(fragment);
  }

  /**
   * Each call makes a new presenter; only the Model and View are shared, so two inject() calls on
   * one component give two presenters over the same pair.
   */
  private SettingNewControlPresenter getSettingNewControlPresenter() {
    return injectSettingNewControlPresenter(
        SettingNewControlPresenter_Factory.newSettingNewControlPresenter(
            provideSettingContractModelProvider.get(), provideSettingContractViewProvider.get()));
  }

  private SettingNewControlPresenter injectSettingNewControlPresenter(
      SettingNewControlPresenter instance) {
    SettingNewControlPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    SettingNewControlPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Application is fetched and checked at every injection like the two values above, and a null
    // result throws NullPointerException instead of being stored.
    SettingNewControlPresenter_MembersInjector.injectMApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    SettingNewControlPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    SettingNewControlPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    return instance;
  }

  /**
   * The presenter is fully injected before it is handed to the fragment, so the fragment never
   * sees it with unset fields.
   */
  private SettingNewControlFragment injectSettingNewControlFragment(
      SettingNewControlFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSettingNewControlPresenter());
    return instance;
  }

  public static final class Builder {
    private SettingNewControlModule settingNewControlModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Requires both parts, checking the module first, so with neither set the
     * IllegalStateException names the module.
     */
    public SettingNewControlComponet build() {
      if (settingNewControlModule == null) {
        throw new IllegalStateException(
            SettingNewControlModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingNewControlComponet(this);
    }

    /**
     * A null module throws NullPointerException here rather than at build(), and a repeated call
     * replaces the stored module.
     */
    public Builder settingNewControlModule(SettingNewControlModule settingNewControlModule) {
      this.settingNewControlModule = Preconditions.checkNotNull(settingNewControlModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Lets the model factory take the AppComponent as a Provider; it caches nothing, and a null
   * repository manager throws NullPointerException on get().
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
