/*
 * Builds the object graph that gives ImportSettingFragment its presenter. The Builder collects an
 * ImportSettingModule and an AppComponent, and the constructor runs initialize once to wire cached
 * providers from them. Each inject call then constructs a presenter from the cached model and
 * view, fills its remaining fields from AppComponent and the module-backed providers, and sets it
 * on the fragment. Both inputs must be set before build, so every provider exists before the first
 * inject.
 */
package com.norrano.property.di.component;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.ImportSettingModule;
import com.norrano.property.di.module.ImportSettingModule_ProvideBluetoothClientMangerFactory;
import com.norrano.property.di.module.ImportSettingModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.ImportSettingModule_ProvideLoginModelFactory;
import com.norrano.property.di.module.ImportSettingModule_ProvideLoginViewFactory;
import com.norrano.property.di.module.ImportSettingModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.ImportSettingContract;
import com.norrano.property.mvp.model.ImportSettingModel;
import com.norrano.property.mvp.model.ImportSettingModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.ImportSettingPresenter;
import com.norrano.property.mvp.presenter.ImportSettingPresenter_Factory;
import com.norrano.property.mvp.presenter.ImportSettingPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.ImportSettingFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects ImportSettingFragment to its presenter through ImportSettingModule and AppComponent, in
 * the shape of DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper,
 * SpUtilsHelper and XMTClientSDK.
 */
@SuppressWarnings("unchecked")
public final class DaggerImportSettingComponent implements ImportSettingComponent {
  /**
   * Cached source of the concrete ImportSettingModel. Only provideLoginModelProvider reads it, and
   * it exposes the same object as ImportSettingContract.Model.
   */
  private Provider<ImportSettingModel> importSettingModelProvider;

  private Provider<ImportSettingContract.Model> provideLoginModelProvider;

  private Provider<ImportSettingContract.View> provideLoginViewProvider;

  /**
   * Kept from the builder because injectImportSettingPresenter asks it for the error handler, app
   * manager and application on every inject. initialize itself never reads this field.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private Provider<XMTClientSDK> provideBluetoothClientMangerProvider;

  private DaggerImportSettingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Must be assigned before provideLoginModelProvider, which receives this field; reversing the
    // two steps would pass null into the module factory. DoubleCheck keeps the first model it
    // gets, so every inject on one component shares that model.
    this.importSettingModelProvider =
        DoubleCheck.provider(
            ImportSettingModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideLoginModelProvider =
        DoubleCheck.provider(
            ImportSettingModule_ProvideLoginModelFactory.create(
                builder.importSettingModule, importSettingModelProvider));

    // Also cached, so a second inject on the same component gets the same view object as the
    // first.
    this.provideLoginViewProvider =
        DoubleCheck.provider(
            ImportSettingModule_ProvideLoginViewFactory.create(builder.importSettingModule));

    this.appComponent = builder.appComponent;

    // LiteOrmHelper, SpUtilsHelper and XMTClientSDK are each cached the same way: the first inject
    // creates them and later injects reuse them.
    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            ImportSettingModule_ProvideLiteOrmHelperFactory.create(builder.importSettingModule));

    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(
            ImportSettingModule_ProvideSpUtilsHelperFactory.create(builder.importSettingModule));

    this.provideBluetoothClientMangerProvider =
        DoubleCheck.provider(
            ImportSettingModule_ProvideBluetoothClientMangerFactory.create(
                builder.importSettingModule));
  }

  /**
   * Every call builds a new presenter; only the model, view and the three module helpers are
   * reused between calls.
   */
  @Override
  public void inject(ImportSettingFragment fragment) {
    injectImportSettingFragment(fragment);
  }

  private ImportSettingPresenter getImportSettingPresenter() {
    // The presenter gets model and view through its constructor first, then
    // injectImportSettingPresenter fills the remaining fields before the fragment sees it.
    return injectImportSettingPresenter(
        ImportSettingPresenter_Factory.newImportSettingPresenter(
            provideLoginModelProvider.get(), provideLoginViewProvider.get()));
  }

  private ImportSettingPresenter injectImportSettingPresenter(ImportSettingPresenter instance) {
    // AppComponent values are looked up afresh on each inject and checked here. A null return
    // throws NullPointerException with the message below instead of leaving a presenter field
    // unset.
    ImportSettingPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    ImportSettingPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    ImportSettingPresenter_MembersInjector.injectMApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    ImportSettingPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    ImportSettingPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    ImportSettingPresenter_MembersInjector.injectMXMTClientSDK(
        instance, provideBluetoothClientMangerProvider.get());
    return instance;
  }

  private ImportSettingFragment injectImportSettingFragment(ImportSettingFragment instance) {
    // The fragment's presenter field receives a fully injected presenter built for this call.
    BaseFragment_MembersInjector.injectMPresenter(instance, getImportSettingPresenter());
    return instance;
  }

  /**
   * Both setters reject null at once, and build rejects either input left unset, so initialize
   * never runs with a missing module or AppComponent.
   */
  public static final class Builder {
    private ImportSettingModule importSettingModule;

    private AppComponent appComponent;

    private Builder() {}

    public ImportSettingComponent build() {
      // Example: builder().appComponent(app).build() with no module set throws
      // IllegalStateException whose message is ImportSettingModule's canonical name followed by "
      // must be set".
      if (importSettingModule == null) {
        throw new IllegalStateException(
            ImportSettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerImportSettingComponent(this);
    }

    public Builder importSettingModule(ImportSettingModule importSettingModule) {
      // Null throws NullPointerException here rather than later in build; calling the setter twice
      // keeps the last module.
      this.importSettingModule = Preconditions.checkNotNull(importSettingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Stores only the AppComponent, so AppComponent is not asked for the repository manager while
   * initialize runs; each get() asks for it and turns a null result into NullPointerException with
   * the message.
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
