/*
 * Wires an NFCActivity to a CardNFCPropertyPresenter. Builder gathers a CardNFCModule and an
 * AppComponent. initialize caches the model, view, LiteOrmHelper and SpUtilsHelper with
 * DoubleCheck and keeps the AppComponent. Each inject call creates a new presenter from the cached
 * model and view, then sets six fields on it. Gson, the error handler, the app manager and the
 * application are read from AppComponent at that moment. LiteOrmHelper and SpUtilsHelper are the
 * component-wide cached instances.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.di.module.CardNFCModule;
import com.norrano.property.di.module.CardNFCModule_ProvideCardNfcModelFactory;
import com.norrano.property.di.module.CardNFCModule_ProvideCardNfcViewFactory;
import com.norrano.property.di.module.CardNFCModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.CardNFCModule_ProvideSpUtilsHelperFactory;
import com.norrano.property.mvp.contract.CardNFCContract;
import com.norrano.property.mvp.model.CardNFCModel;
import com.norrano.property.mvp.model.CardNFCModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.CardNFCPropertyPresenter;
import com.norrano.property.mvp.presenter.CardNFCPropertyPresenter_Factory;
import com.norrano.property.mvp.presenter.CardNFCPropertyPresenter_MembersInjector;
import com.norrano.property.mvp.ui.activity.NFCActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects NFCActivity to its presenter through CardNFCModule and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper and SpUtilsHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerCardNFCComponent implements CardNFCComponent {
  /**
   * Holds the single concrete model for this component. The module's model binding wraps it, so it
   * is assigned first.
   */
  private Provider<CardNFCModel> cardNFCModelProvider;

  private Provider<CardNFCContract.Model> provideCardNfcModelProvider;

  private Provider<CardNFCContract.View> provideCardNfcViewProvider;

  /**
   * Kept so that injectCardNFCPropertyPresenter can ask AppComponent for Gson, the error handler,
   * the app manager and the application on each injection.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<SpUtilsHelper> provideSpUtilsHelperProvider;

  private DaggerCardNFCComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.cardNFCModelProvider =
        DoubleCheck.provider(
            CardNFCModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    // Takes cardNFCModelProvider as input, which is why this assignment comes after it. In the
    // opposite order the factory would receive null.
    this.provideCardNfcModelProvider =
        DoubleCheck.provider(
            CardNFCModule_ProvideCardNfcModelFactory.create(
                builder.cardNFCModule, cardNFCModelProvider));

    this.provideCardNfcViewProvider =
        DoubleCheck.provider(CardNFCModule_ProvideCardNfcViewFactory.create(builder.cardNFCModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            CardNFCModule_ProvideLiteOrmHelperFactory.create(builder.cardNFCModule));

    // The SpUtilsHelper is cached like the other module bindings, so presenters from one component
    // share it.
    this.provideSpUtilsHelperProvider =
        DoubleCheck.provider(
            CardNFCModule_ProvideSpUtilsHelperFactory.create(builder.cardNFCModule));
  }

  @Override
  public void inject(NFCActivity activity) {
    injectNFCActivity(activity);
  }

  /**
   * The presenter is built by constructor with the cached model and view. Field injection follows,
   * so none of the six injected fields is set while the constructor runs.
   */
  private CardNFCPropertyPresenter getCardNFCPropertyPresenter() {
    return injectCardNFCPropertyPresenter(
        CardNFCPropertyPresenter_Factory.newCardNFCPropertyPresenter(
            provideCardNfcModelProvider.get(), provideCardNfcViewProvider.get()));
  }

  /**
   * Fields are set in a fixed order: Gson, LiteOrmHelper, SpUtilsHelper, error handler, app
   * manager, application. If an AppComponent lookup returns null, checkNotNull throws
   * NullPointerException at that step, and the fields after it remain unset. For example, a null
   * rxErrorHandler leaves the app manager and application unassigned.
   */
  private CardNFCPropertyPresenter injectCardNFCPropertyPresenter(
      CardNFCPropertyPresenter instance) {
    CardNFCPropertyPresenter_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    CardNFCPropertyPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    CardNFCPropertyPresenter_MembersInjector.injectMSpUtilsHelper(
        instance, provideSpUtilsHelperProvider.get());
    CardNFCPropertyPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    CardNFCPropertyPresenter_MembersInjector.injectMAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    CardNFCPropertyPresenter_MembersInjector.injectMApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Stores the freshly built presenter in the activity through the base activity's injector.
   * Calling inject twice replaces the first presenter with a second one that shares the same model
   * and view.
   */
  private NFCActivity injectNFCActivity(NFCActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCardNFCPropertyPresenter());
    return instance;
  }

  public static final class Builder {
    private CardNFCModule cardNFCModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Refuses to build until both the module and AppComponent are set. The module is checked
     * first, so with neither set the exception names CardNFCModule.
     */
    public CardNFCComponent build() {
      if (cardNFCModule == null) {
        throw new IllegalStateException(CardNFCModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCardNFCComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException. Repeated calls keep only the last
     * module.
     */
    public Builder cardNFCModule(CardNFCModule cardNFCModule) {
      this.cardNFCModule = Preconditions.checkNotNull(cardNFCModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps AppComponent.repositoryManager as a Provider for the model factory. Every get re-queries
   * AppComponent and converts a null result into a NullPointerException with the given message.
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
