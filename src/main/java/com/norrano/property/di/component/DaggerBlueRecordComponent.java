/*
 * Wires a BlueRecordActivity to a presenter. Builder supplies a BlueRecordModule and an
 * AppComponent. initialize sets up DoubleCheck caches for the model, view, LiteOrmHelper and
 * XMTClientSDK, and keeps the AppComponent for later lookups. Each inject call builds a new
 * presenter from the cached model and view. It then fills five fields: three values read from
 * AppComponent at that moment, and the two cached helpers. Presenters built by one component
 * therefore share one model, view, LiteOrmHelper and XMTClientSDK.
 */
package com.norrano.property.di.component;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.BlueRecordModule;
import com.norrano.property.di.module.BlueRecordModule_ProvideBlueRecordModelFactory;
import com.norrano.property.di.module.BlueRecordModule_ProvideBlueRecordViewFactory;
import com.norrano.property.di.module.BlueRecordModule_ProvideBluetoothClientMangerFactory;
import com.norrano.property.di.module.BlueRecordModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.mvp.contract.BlueRecordContract;
import com.norrano.property.mvp.model.BlueRecordModel;
import com.norrano.property.mvp.model.BlueRecordModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.BlueRecordPresenter;
import com.norrano.property.mvp.presenter.BlueRecordPresenter_Factory;
import com.norrano.property.mvp.presenter.BlueRecordPresenter_MembersInjector;
import com.norrano.property.mvp.ui.activity.BlueRecordActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects BlueRecordActivity to its presenter through BlueRecordModule and AppComponent, in the
 * shape of DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper and
 * XMTClientSDK.
 */
@SuppressWarnings("unchecked")
public final class DaggerBlueRecordComponent implements BlueRecordComponent {
  /**
   * Concrete model cache. The module's model binding is created from it, so it must be assigned
   * before that binding.
   */
  private Provider<BlueRecordModel> blueRecordModelProvider;

  private Provider<BlueRecordContract.Model> provideBlueRecordModelProvider;

  private Provider<BlueRecordContract.View> provideBlueRecordViewProvider;

  /**
   * Retained because the presenter's app manager, Gson and error handler are fetched from
   * AppComponent on each injection rather than cached here.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<XMTClientSDK> provideBluetoothClientMangerProvider;

  private DaggerBlueRecordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.blueRecordModelProvider =
        DoubleCheck.provider(
            BlueRecordModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    // Depends on blueRecordModelProvider from the step above. Reordering would pass a null
    // provider into the factory.
    this.provideBlueRecordModelProvider =
        DoubleCheck.provider(
            BlueRecordModule_ProvideBlueRecordModelFactory.create(
                builder.blueRecordModule, blueRecordModelProvider));

    this.provideBlueRecordViewProvider =
        DoubleCheck.provider(
            BlueRecordModule_ProvideBlueRecordViewFactory.create(builder.blueRecordModule));

    // Stored separately from the repository adapter, which keeps its own reference for the model
    // factory.
    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            BlueRecordModule_ProvideLiteOrmHelperFactory.create(builder.blueRecordModule));

    // The XMTClientSDK is cached once per component, so every presenter from this component talks
    // through the same instance.
    this.provideBluetoothClientMangerProvider =
        DoubleCheck.provider(
            BlueRecordModule_ProvideBluetoothClientMangerFactory.create(builder.blueRecordModule));
  }

  @Override
  public void inject(BlueRecordActivity activity) {
    injectBlueRecordActivity(activity);
  }

  /**
   * Builds through the constructor first and field injection second. Fields set in
   * injectBlueRecordPresenter are therefore not yet available inside the constructor.
   */
  private BlueRecordPresenter getBlueRecordPresenter() {
    return injectBlueRecordPresenter(
        BlueRecordPresenter_Factory.newBlueRecordPresenter(
            provideBlueRecordModelProvider.get(), provideBlueRecordViewProvider.get()));
  }

  /**
   * Each AppComponent lookup is wrapped in checkNotNull. A null from appManager, gson or
   * rxErrorHandler aborts injection with NullPointerException, and the fields after it stay unset.
   * The last two fields come from the component's caches rather than from AppComponent.
   */
  private BlueRecordPresenter injectBlueRecordPresenter(BlueRecordPresenter instance) {
    BlueRecordPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    BlueRecordPresenter_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    BlueRecordPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BlueRecordPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    BlueRecordPresenter_MembersInjector.injectMXMTClientSDK(
        instance, provideBluetoothClientMangerProvider.get());
    return instance;
  }

  /**
   * The presenter is handed to the activity through the base activity's injector, so the activity
   * field is typed by the base class.
   */
  private BlueRecordActivity injectBlueRecordActivity(BlueRecordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBlueRecordPresenter());
    return instance;
  }

  public static final class Builder {
    private BlueRecordModule blueRecordModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required. A missing module is reported before a missing AppComponent,
     * each as an IllegalStateException naming the class.
     */
    public BlueRecordComponent build() {
      if (blueRecordModule == null) {
        throw new IllegalStateException(BlueRecordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBlueRecordComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException. A second call overwrites the first
     * module.
     */
    public Builder blueRecordModule(BlueRecordModule blueRecordModule) {
      this.blueRecordModule = Preconditions.checkNotNull(blueRecordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Lets the model factory receive the repository manager as a Provider. Every get goes back to
   * AppComponent, and a null result becomes a NullPointerException.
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
