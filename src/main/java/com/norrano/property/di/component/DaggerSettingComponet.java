/*
 * Gives a SettingFragment its presenter. The Builder collects a SettingModule and an AppComponent,
 * initialize() turns them into cached providers, and inject(fragment) builds a new presenter from
 * them and stores it on the fragment. The model chain runs from AppComponent.repositoryManager()
 * through SettingModelProvider into the module's contract Model, which together with the contract
 * View feeds the presenter constructor. Field injection then adds the error handler, app manager
 * and Application straight from the AppComponent, plus the component's single LiteOrmHelper and
 * SpUtilsHelper.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.SettingModule;
import com.norrano.property.di.module.SettingModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.SettingModule_ProvideSettingContractModelFactory;
import com.norrano.property.di.module.SettingModule_ProvideSettingContractViewFactory;
import com.norrano.property.di.module.SettingModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.SettingContract;
import com.norrano.property.mvp.model.SettingModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.SettingPresenter;
import com.norrano.property.mvp.presenter.SettingPresenter_Factory;
import com.norrano.property.mvp.presenter.SettingPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.SettingFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects SettingFragment to its presenter through SettingModule and AppComponent, in the shape
 * of DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper and SpUtilsHelper.
 * SettingModel has no generated factory in the tree, so SettingModelProvider builds it.
 */
@SuppressWarnings("unchecked")
public final class DaggerSettingComponet implements SettingComponet {
  /**
   * Holds the DoubleCheck wrapper rather than SettingModelProvider itself, so SettingModel is
   * built once per component even though the inner provider would build a new one on each get().
   */
  private Provider<SettingModel> settingModelProvider;

  private Provider<SettingContract.Model> provideSettingContractModelProvider;

  private Provider<SettingContract.View> provideSettingContractViewProvider;

  /**
   * Needed after construction because injectSettingPresenter reads rxErrorHandler(), appManager()
   * and application() from it on every injection.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private DaggerSettingComponet(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because the contract Model factory in the next statement takes this field;
    // the repository manager is only requested when the model is first needed.
    this.settingModelProvider =
        DoubleCheck.provider(
            new SettingModelProvider(new RepositoryManagerProvider(builder.appComponent)));

    this.provideSettingContractModelProvider =
        DoubleCheck.provider(
            SettingModule_ProvideSettingContractModelFactory.create(
                builder.settingModule, settingModelProvider));

    // Takes only the module, so the View does not depend on the model chain; DoubleCheck still
    // yields one View per component.
    this.provideSettingContractViewProvider =
        DoubleCheck.provider(
            SettingModule_ProvideSettingContractViewFactory.create(builder.settingModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(SettingModule_ProvideLiteOrmHelperFactory.create(builder.settingModule));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(SettingModule_ProvideSpUtilsHelperFactory.create(builder.settingModule));
  }

  @Override
  public void inject(SettingFragment fragment) {
    injectSettingFragment(fragment);
  }

  /**
   * Each call returns a new presenter and only its constructor arguments are shared, so repeated
   * inject() calls on one component produce presenters over the same Model and View.
   */
  private SettingPresenter getSettingPresenter() {
    return injectSettingPresenter(
        SettingPresenter_Factory.newSettingPresenter(
            provideSettingContractModelProvider.get(), provideSettingContractViewProvider.get()));
  }

  private SettingPresenter injectSettingPresenter(SettingPresenter instance) {
    SettingPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    SettingPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    // The Application is fetched and null-checked at each injection, like the error handler and
    // app manager, and a null result throws NullPointerException.
    SettingPresenter_MembersInjector.injectMApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    SettingPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    SettingPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    return instance;
  }

  private SettingFragment injectSettingFragment(SettingFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSettingPresenter());
    return instance;
  }

  public static final class Builder {
    private SettingModule settingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so when both are missing only the module is
     * reported.
     */
    public SettingComponet build() {
      if (settingModule == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponet(this);
    }

    /**
     * Null is rejected at once with NullPointerException, and a second call overwrites the first
     * module.
     */
    public Builder settingModule(SettingModule settingModule) {
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Builds a new SettingModel from the repository manager on every get(), as its factory would.
   */
  private static class SettingModelProvider implements Provider<SettingModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    SettingModelProvider(Provider<IRepositoryManager> repositoryManagerProvider) {
      this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public SettingModel get() {
      // Asks the repository manager provider each time, which in turn calls
      // appComponent.repositoryManager() and throws NullPointerException if that returns null.
      return new SettingModel(repositoryManagerProvider.get());
    }
  }

  /**
   * Has no cache of its own; the single model per component comes from the DoubleCheck that wraps
   * the model provider built on top of it.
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
