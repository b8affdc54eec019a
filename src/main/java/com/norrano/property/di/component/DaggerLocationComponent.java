/*
 * Builds the object graph that gives LocationFragment its presenter. The Builder collects a
 * LocationModule and an AppComponent, and initialize wires cached providers for the model, view
 * and LiteOrmHelper. Each inject constructs a presenter from the cached model and view, adds the
 * application and LiteOrmHelper, and sets it on the fragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.LocationModule;
import com.norrano.property.di.module.LocationModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.LocationModule_ProvideLocationModelFactory;
import com.norrano.property.di.module.LocationModule_ProvideLocationViewFactory;
import com.norrano.property.mvp.contract.LocationContract;
import com.norrano.property.mvp.model.LocationModel;
import com.norrano.property.mvp.model.LocationModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.LocationPresenter;
import com.norrano.property.mvp.presenter.LocationPresenter_Factory;
import com.norrano.property.mvp.presenter.LocationPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.LocationFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects LocationFragment to its presenter through LocationModule and AppComponent, in the shape
 * of DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper.
 */
@SuppressWarnings("unchecked")
public final class DaggerLocationComponent implements LocationComponent {
  private Provider<LocationModel> locationModelProvider;

  private Provider<LocationContract.Model> provideLocationModelProvider;

  private Provider<LocationContract.View> provideLocationViewProvider;

  /**
   * Kept so injectLocationPresenter can fetch the application on each inject; initialize does not
   * read it.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private DaggerLocationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned before provideLocationModelProvider, which is built from this field; in the other
    // order that factory would receive null. The DoubleCheck wrapper keeps the first model for the
    // component's life.
    this.locationModelProvider =
        DoubleCheck.provider(
            LocationModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideLocationModelProvider =
        DoubleCheck.provider(
            LocationModule_ProvideLocationModelFactory.create(
                builder.locationModule, locationModelProvider));

    // The view comes from the module alone and is cached, so repeated injects on one component
    // share it.
    this.provideLocationViewProvider =
        DoubleCheck.provider(
            LocationModule_ProvideLocationViewFactory.create(builder.locationModule));

    this.appComponent = builder.appComponent;

    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            LocationModule_ProvideLiteOrmHelperFactory.create(builder.locationModule));
  }

  /**
   * A new presenter is built per call; the model, view and LiteOrmHelper are the component's
   * cached ones.
   */
  @Override
  public void inject(LocationFragment fragment) {
    injectLocationFragment(fragment);
  }

  private LocationPresenter getLocationPresenter() {
    return injectLocationPresenter(
        LocationPresenter_Factory.newLocationPresenter(
            provideLocationModelProvider.get(), provideLocationViewProvider.get()));
  }

  private LocationPresenter injectLocationPresenter(LocationPresenter instance) {
    // Only the application and LiteOrmHelper are set after construction; this presenter gets no
    // error handler or app manager. The application is checked on every inject, and a null from
    // AppComponent throws NullPointerException with the message.
    LocationPresenter_MembersInjector.injectMApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    LocationPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    return instance;
  }

  private LocationFragment injectLocationFragment(LocationFragment instance) {
    // Sets the fragment's presenter only after the presenter's own fields are filled.
    BaseFragment_MembersInjector.injectMPresenter(instance, getLocationPresenter());
    return instance;
  }

  /**
   * Requires both inputs. The setters throw NullPointerException on null, and build throws
   * IllegalStateException naming whichever of LocationModule or AppComponent is still unset, with
   * the module checked first.
   */
  public static final class Builder {
    private LocationModule locationModule;

    private AppComponent appComponent;

    private Builder() {}

    public LocationComponent build() {
      if (locationModule == null) {
        throw new IllegalStateException(LocationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationComponent(this);
    }

    public Builder locationModule(LocationModule locationModule) {
      // Calling again replaces the earlier module; only build's check guards against never calling
      // it.
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks AppComponent for the repository manager on each get(), not at construction, and turns a
   * null answer into NullPointerException with the message.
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
