/*
 * Builds what AddBlueCardFragment needs. The Builder takes an AddBlueCardModule and an
 * AppComponent, initialize wraps their factories in caching providers, and inject gives the
 * fragment a new AddBlueCardPresenter filled from those providers and from AppComponent. Within
 * one component instance, the model, view, LiteOrmHelper, SpUtilsHelper and XMTClientSDK are each
 * created on first use and reused after that. The presenter itself is built again on every inject
 * call. build must succeed, with both inputs set, before anything can be injected.
 */
package com.norrano.property.di.component;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.AddBlueCardModule;
import com.norrano.property.di.module.AddBlueCardModule_ProvideBluetoothClientMangerFactory;
import com.norrano.property.di.module.AddBlueCardModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.AddBlueCardModule_ProvideSettingAreaModelFactory;
import com.norrano.property.di.module.AddBlueCardModule_ProvideSettingAreaViewFactory;
import com.norrano.property.di.module.AddBlueCardModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.AddBlueCardContract;
import com.norrano.property.mvp.model.AddBlueCardModel;
import com.norrano.property.mvp.model.AddBlueCardModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.AddBlueCardPresenter;
import com.norrano.property.mvp.presenter.AddBlueCardPresenter_Factory;
import com.norrano.property.mvp.presenter.AddBlueCardPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.AddBlueCardFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects AddBlueCardFragment to its presenter through AddBlueCardModule and AppComponent, in the
 * shape of DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper, SpUtilsHelper
 * and XMTClientSDK.
 */
@SuppressWarnings("unchecked")
public final class DaggerAddBlueCardComponent implements AddBlueCardComponent {
  /**
   * Caches the AddBlueCardModel, built with AppComponent's repository manager; the contract model
   * provider below is built from it.
   */
  private Provider<AddBlueCardModel> addBlueCardModelProvider;

  private Provider<AddBlueCardContract.Model> provideSettingAreaModelProvider;

  private Provider<AddBlueCardContract.View> provideSettingAreaViewProvider;

  /**
   * Kept after construction because inject reads the error handler and app manager from it each
   * time, without caching them.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private Provider<XMTClientSDK> provideBluetoothClientMangerProvider;

  private DaggerAddBlueCardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck makes each provider create its object on the first get and return that same
    // object afterwards. This field must be set before the next one, which takes it as input.
    this.addBlueCardModelProvider =
        DoubleCheck.provider(
            AddBlueCardModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideSettingAreaModelProvider =
        DoubleCheck.provider(
            AddBlueCardModule_ProvideSettingAreaModelFactory.create(
                builder.addBlueCardModule, addBlueCardModelProvider));

    this.provideSettingAreaViewProvider =
        DoubleCheck.provider(
            AddBlueCardModule_ProvideSettingAreaViewFactory.create(builder.addBlueCardModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            AddBlueCardModule_ProvideLiteOrmHelperFactory.create(builder.addBlueCardModule));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(
            AddBlueCardModule_ProvideSpUtilsHelperFactory.create(builder.addBlueCardModule));

    this.provideBluetoothClientMangerProvider =
        DoubleCheck.provider(
            AddBlueCardModule_ProvideBluetoothClientMangerFactory.create(
                builder.addBlueCardModule));
  }

  /**
   * Each call builds a separate presenter, so fragments injected by one component get their own
   * presenters that share the same model, view and helpers.
   */
  @Override
  public void inject(AddBlueCardFragment fragment) {
    injectAddBlueCardFragment(fragment);
  }

  private AddBlueCardPresenter getAddBlueCardPresenter() {
    return injectAddBlueCardPresenter(
        AddBlueCardPresenter_Factory.newAddBlueCardPresenter(
            provideSettingAreaModelProvider.get(), provideSettingAreaViewProvider.get()));
  }

  private AddBlueCardPresenter injectAddBlueCardPresenter(AddBlueCardPresenter instance) {
    // Each Preconditions.checkNotNull here throws a NullPointerException with the given message if
    // AppComponent returns null, so a missing error handler or app manager fails during injection
    // rather than on later use.
    AddBlueCardPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    AddBlueCardPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    AddBlueCardPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    // This call and the injectMSpUtilsHelper call below receive the same SpUtilsHelper object,
    // because both read the one cached provider.
    AddBlueCardPresenter_MembersInjector.injectMSpUtils(
        instance, provideSpUtilsHelperProvider.get());
    AddBlueCardPresenter_MembersInjector.injectMXMTClientSDK(
        instance, provideBluetoothClientMangerProvider.get());
    AddBlueCardPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    return instance;
  }

  private AddBlueCardFragment injectAddBlueCardFragment(AddBlueCardFragment instance) {
    // The presenter is built and its fields are set before the fragment receives it.
    BaseFragment_MembersInjector.injectMPresenter(instance, getAddBlueCardPresenter());
    return instance;
  }

  public static final class Builder {
    private AddBlueCardModule addBlueCardModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing input if either setter was skipped; the
     * module is checked first. The setters reject null with a NullPointerException, so a field
     * that was set is never null here.
     */
    public AddBlueCardComponent build() {
      if (addBlueCardModule == null) {
        throw new IllegalStateException(
            AddBlueCardModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddBlueCardComponent(this);
    }

    public Builder addBlueCardModule(AddBlueCardModule addBlueCardModule) {
      this.addBlueCardModule = Preconditions.checkNotNull(addBlueCardModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent's repositoryManager() to the Provider interface that the model factory
   * takes. Each get calls AppComponent again and throws a NullPointerException with the message if
   * it returns null.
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
