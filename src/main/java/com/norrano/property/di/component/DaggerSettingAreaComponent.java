/*
 * Gives SettingAreaFragment a new SettingAreaPresenter whose model and view come from memoized
 * providers over SettingAreaModule and AppComponent. The Builder enforces that both inputs are set
 * before build(). initialize() wires the model, view and LiteOrmHelper providers once per
 * component. On each inject(), the presenter is constructed, receives the error handler, app
 * manager and LiteOrmHelper, and is stored in the fragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.SettingAreaModule;
import com.norrano.property.di.module.SettingAreaModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.SettingAreaModule_ProvideSettingAreaModelFactory;
import com.norrano.property.di.module.SettingAreaModule_ProvideSettingAreaViewFactory;
import com.norrano.property.mvp.contract.SettingAreaContract;
import com.norrano.property.mvp.model.SettingAreaModel;
import com.norrano.property.mvp.model.SettingAreaModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.SettingAreaPresenter;
import com.norrano.property.mvp.presenter.SettingAreaPresenter_Factory;
import com.norrano.property.mvp.presenter.SettingAreaPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.SettingAreaFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects SettingAreaFragment to its presenter through SettingAreaModule and AppComponent, in the
 * shape of DaggerRoomComponent. Each instance holds one model, view and LiteOrmHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerSettingAreaComponent implements SettingAreaComponent {
  /**
   * Memoized concrete model, used as input by the contract-level model provider below.
   */
  private Provider<SettingAreaModel> settingAreaModelProvider;

  private Provider<SettingAreaContract.Model> provideSettingAreaModelProvider;

  private Provider<SettingAreaContract.View> provideSettingAreaViewProvider;

  /**
   * Needed after setup because presenter injection reads the error handler and app manager from
   * it.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private DaggerSettingAreaComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned before provideSettingAreaModelProvider, which consumes it. DoubleCheck limits it to
    // one SettingAreaModel per component.
    this.settingAreaModelProvider =
        DoubleCheck.provider(
            SettingAreaModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideSettingAreaModelProvider =
        DoubleCheck.provider(
            SettingAreaModule_ProvideSettingAreaModelFactory.create(
                builder.settingAreaModule, settingAreaModelProvider));

    // The view relies only on the module.
    this.provideSettingAreaViewProvider =
        DoubleCheck.provider(
            SettingAreaModule_ProvideSettingAreaViewFactory.create(builder.settingAreaModule));

    this.appComponent = builder.appComponent;

    // Memoized, so presenters from this component share one LiteOrmHelper.
    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            SettingAreaModule_ProvideLiteOrmHelperFactory.create(builder.settingAreaModule));
  }

  /**
   * Each call creates a separate presenter, but all of them share the cached model, view and
   * helper.
   */
  @Override
  public void inject(SettingAreaFragment fragment) {
    injectSettingAreaFragment(fragment);
  }

  /**
   * Not cached: a new presenter on each call, with the model passed first and the view second,
   * then field-injected.
   */
  private SettingAreaPresenter getSettingAreaPresenter() {
    return injectSettingAreaPresenter(
        SettingAreaPresenter_Factory.newSettingAreaPresenter(
            provideSettingAreaModelProvider.get(), provideSettingAreaViewProvider.get()));
  }

  private SettingAreaPresenter injectSettingAreaPresenter(SettingAreaPresenter instance) {
    // Each AppComponent value is null-checked; a null error handler or app manager throws
    // NullPointerException and ends injection.
    SettingAreaPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    SettingAreaPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Comes from the component's memoized provider, not from AppComponent.
    SettingAreaPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    return instance;
  }

  private SettingAreaFragment injectSettingAreaFragment(SettingAreaFragment instance) {
    // The fragment receives the presenter only after injection completes.
    BaseFragment_MembersInjector.injectMPresenter(instance, getSettingAreaPresenter());
    return instance;
  }

  /**
   * Both inputs are mandatory; a repeated setter call replaces the earlier value.
   */
  public static final class Builder {
    private SettingAreaModule settingAreaModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the app component, so the first missing one is named in the
     * IllegalStateException.
     */
    public SettingAreaComponent build() {
      if (settingAreaModule == null) {
        throw new IllegalStateException(
            SettingAreaModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingAreaComponent(this);
    }

    public Builder settingAreaModule(SettingAreaModule settingAreaModule) {
      // Null fails at once with NullPointerException.
      this.settingAreaModule = Preconditions.checkNotNull(settingAreaModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges AppComponent to a Provider without caching, and throws NullPointerException if the
   * repository manager is null.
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
