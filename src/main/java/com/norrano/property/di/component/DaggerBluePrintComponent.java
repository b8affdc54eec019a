/*
 * Wires a BluePrintActivity to a presenter. The Builder collects a BluePrintModule and an
 * AppComponent, and initialize wraps each module factory in a DoubleCheck cache. Each inject call
 * then builds a presenter from those cached parts and stores it in the activity. The model, view
 * and LiteOrmHelper are created at most once per component instance, but every inject call builds
 * a new presenter. AppComponent is used only to obtain the repository manager, through a small
 * adapter provider.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.BluePrintModule;
import com.norrano.property.di.module.BluePrintModule_ProvideBluePrintModelFactory;
import com.norrano.property.di.module.BluePrintModule_ProvideBluePrintViewFactory;
import com.norrano.property.di.module.BluePrintModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.mvp.contract.BluePrintContract;
import com.norrano.property.mvp.model.BluePrintModel;
import com.norrano.property.mvp.model.BluePrintModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.BluePrintPresenter;
import com.norrano.property.mvp.presenter.BluePrintPresenter_Factory;
import com.norrano.property.mvp.presenter.BluePrintPresenter_MembersInjector;
import com.norrano.property.mvp.ui.activity.BluePrintActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects BluePrintActivity to its presenter through BluePrintModule and AppComponent, in the
 * shape of DaggerRoomComponent. Each instance holds one model, view and LiteOrmHelper. The
 * presenter is set with the base activity's static setter, which is also all that
 * BluePrintActivity_MembersInjector does.
 */
@SuppressWarnings("unchecked")
public final class DaggerBluePrintComponent implements BluePrintComponent {
  /**
   * Caches the concrete model. The module's model binding below is built on top of it, so it must
   * be assigned first.
   */
  private Provider<BluePrintModel> bluePrintModelProvider;

  private Provider<BluePrintContract.Model> provideBluePrintModelProvider;

  private Provider<BluePrintContract.View> provideBluePrintViewProvider;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  /**
   * Reachable only through Builder.build, which has already checked that both dependencies are
   * set.
   */
  private DaggerBluePrintComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first value it produces, so one BluePrintModel backs every presenter
    // this component builds.
    this.bluePrintModelProvider =
        DoubleCheck.provider(
            BluePrintModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    // Must follow the assignment above: it receives bluePrintModelProvider, which would still be
    // null if the two steps were swapped.
    this.provideBluePrintModelProvider =
        DoubleCheck.provider(
            BluePrintModule_ProvideBluePrintModelFactory.create(
                builder.bluePrintModule, bluePrintModelProvider));

    this.provideBluePrintViewProvider =
        DoubleCheck.provider(
            BluePrintModule_ProvideBluePrintViewFactory.create(builder.bluePrintModule));

    // The presenter's LiteOrmHelper is cached per component like the model and view, so successive
    // presenters share one helper.
    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            BluePrintModule_ProvideLiteOrmHelperFactory.create(builder.bluePrintModule));
  }

  @Override
  public void inject(BluePrintActivity activity) {
    injectBluePrintActivity(activity);
  }

  /**
   * The model and view go into the constructor, and the LiteOrmHelper is set on the field
   * afterwards, so that field is still unset while the constructor runs. Two inject calls give two
   * presenters that share the same model and view.
   */
  private BluePrintPresenter getBluePrintPresenter() {
    return injectBluePrintPresenter(
        BluePrintPresenter_Factory.newBluePrintPresenter(
            provideBluePrintModelProvider.get(), provideBluePrintViewProvider.get()));
  }

  private BluePrintPresenter injectBluePrintPresenter(BluePrintPresenter instance) {
    BluePrintPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    return instance;
  }

  private BluePrintActivity injectBluePrintActivity(BluePrintActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBluePrintPresenter());
    return instance;
  }

  public static final class Builder {
    private BluePrintModule bluePrintModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each missing dependency fails with an IllegalStateException naming its class. For example,
     * build with only appComponent set reports BluePrintModule. The checks run in
     * module-then-AppComponent order, so with neither set the module is reported.
     */
    public BluePrintComponent build() {
      if (bluePrintModule == null) {
        throw new IllegalStateException(
            BluePrintModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBluePrintComponent(this);
    }

    /**
     * A null argument fails here with NullPointerException instead of later in build. Calling this
     * again replaces the earlier module.
     */
    public Builder bluePrintModule(BluePrintModule bluePrintModule) {
      this.bluePrintModule = Preconditions.checkNotNull(bluePrintModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.repositoryManager to a Provider. get asks AppComponent on every call and
   * turns a null answer into a NullPointerException with the given message.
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
