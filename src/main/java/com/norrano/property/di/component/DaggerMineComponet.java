/*
 * Builds the object graph that gives MineFragment its presenter. The Builder collects a MineModule
 * and an AppComponent, and initialize wires cached providers for the model, view, LiteOrmHelper
 * and SpUtilsHelper. Each inject constructs a presenter from the cached model and view, adds the
 * error handler, app manager, application and the two helpers, and sets it on the fragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.MineModule;
import com.norrano.property.di.module.MineModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.MineModule_ProvideSettingContractModelFactory;
import com.norrano.property.di.module.MineModule_ProvideSettingContractViewFactory;
import com.norrano.property.di.module.MineModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.MineContract;
import com.norrano.property.mvp.model.MineModel;
import com.norrano.property.mvp.model.MineModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.MinePresenter;
import com.norrano.property.mvp.presenter.MinePresenter_Factory;
import com.norrano.property.mvp.presenter.MinePresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.MineFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects MineFragment to its presenter through MineModule and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper and SpUtilsHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerMineComponet implements MineComponet {
  private Provider<MineModel> mineModelProvider;

  /**
   * The MineContract.Model passed to the presenter constructor; the module derives it from
   * mineModelProvider.
   */
  private Provider<MineContract.Model> provideSettingContractModelProvider;

  private Provider<MineContract.View> provideSettingContractViewProvider;

  /**
   * Kept for injectMinePresenter, which reads the error handler, app manager and application from
   * it on each inject.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private DaggerMineComponet(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first MineModel for the component's lifetime. This step precedes
    // provideSettingContractModelProvider, which receives the field; the reverse order would hand
    // that factory null.
    this.mineModelProvider =
        DoubleCheck.provider(
            MineModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideSettingContractModelProvider =
        DoubleCheck.provider(
            MineModule_ProvideSettingContractModelFactory.create(
                builder.mineModule, mineModelProvider));

    // Cached view from the module alone; repeated injects on one component share it.
    this.provideSettingContractViewProvider =
        DoubleCheck.provider(
            MineModule_ProvideSettingContractViewFactory.create(builder.mineModule));

    this.appComponent = builder.appComponent;

    // Each helper is cached per component, so every presenter it builds gets the same
    // LiteOrmHelper and SpUtilsHelper.
    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(MineModule_ProvideLiteOrmHelperFactory.create(builder.mineModule));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(MineModule_ProvideSpUtilsHelperFactory.create(builder.mineModule));
  }

  /**
   * A fresh presenter per call, sharing the component's cached model, view and helpers.
   */
  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  private MinePresenter getMinePresenter() {
    // Constructor arguments come first, then injectMinePresenter sets the remaining fields, so the
    // presenter is complete when returned.
    return injectMinePresenter(
        MinePresenter_Factory.newMinePresenter(
            provideSettingContractModelProvider.get(), provideSettingContractViewProvider.get()));
  }

  private MinePresenter injectMinePresenter(MinePresenter instance) {
    // The three AppComponent values are checked on every inject; any null throws
    // NullPointerException with the message, and the fragment receives no presenter from that
    // call.
    MinePresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    MinePresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    MinePresenter_MembersInjector.injectMApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    MinePresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    MinePresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    return instance;
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    // The fragment's presenter field is assigned the finished presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, getMinePresenter());
    return instance;
  }

  /**
   * The setters reject null with NullPointerException. build throws IllegalStateException naming
   * MineModule first, then AppComponent, if either is unset, and otherwise hands itself to the
   * private constructor.
   */
  public static final class Builder {
    private MineModule mineModule;

    private AppComponent appComponent;

    private Builder() {}

    public MineComponet build() {
      if (mineModule == null) {
        throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponet(this);
    }

    public Builder mineModule(MineModule mineModule) {
      // A second call replaces the earlier module.
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds only the AppComponent and queries repositoryManager on each get(), throwing
   * NullPointerException with the message on a null result.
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
