/*
 * Gives ProjectFragment a new ProjectPresenter built from a model, a view, and values from
 * AppComponent and ProjectModule. The Builder requires both inputs before build() creates the
 * component. initialize() wires memoizing providers, so the model, view and LiteOrmHelper exist at
 * most once per component instance. Each inject() call constructs a presenter, injects the error
 * handler, Gson and LiteOrmHelper into it, and stores it in the fragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.ProjectModule;
import com.norrano.property.di.module.ProjectModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.ProjectModule_ProvideProjectModelFactory;
import com.norrano.property.di.module.ProjectModule_ProvideProjectViewFactory;
import com.norrano.property.mvp.contract.ProjectContract;
import com.norrano.property.mvp.model.ProjectModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.ProjectPresenter;
import com.norrano.property.mvp.presenter.ProjectPresenter_Factory;
import com.norrano.property.mvp.presenter.ProjectPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.ProjectFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Connects ProjectFragment to its presenter through ProjectModule and AppComponent, in the shape of
 * DaggerRoomComponent. Each instance holds one model, view, LiteOrmHelper. ProjectModel has no
 * generated factory in the tree, so ProjectModelProvider builds it.
 */
@SuppressWarnings("unchecked")
public final class DaggerProjectComponent implements ProjectComponent {
  /**
   * Memoized wrapper over ProjectModelProvider; it is the input of the contract-level model
   * provider below.
   */
  private Provider<ProjectModel> projectModelProvider;

  private Provider<ProjectContract.Model> provideProjectModelProvider;

  private Provider<ProjectContract.View> provideProjectViewProvider;

  /**
   * Retained because presenter injection reads the error handler and Gson from it on every
   * inject() call.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private DaggerProjectComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck lets ProjectModelProvider.get() run only once here, so a single ProjectModel
    // backs this component. It must be assigned before the next provider, which takes it as an
    // argument.
    this.projectModelProvider =
        DoubleCheck.provider(
            new ProjectModelProvider(new RepositoryManagerProvider(builder.appComponent)));

    this.provideProjectModelProvider =
        DoubleCheck.provider(
            ProjectModule_ProvideProjectModelFactory.create(
                builder.projectModule, projectModelProvider));

    // The view depends only on the module.
    this.provideProjectViewProvider =
        DoubleCheck.provider(ProjectModule_ProvideProjectViewFactory.create(builder.projectModule));

    this.appComponent = builder.appComponent;

    // Memoized, so every presenter from this component shares one LiteOrmHelper.
    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(
            ProjectModule_ProvideLiteOrmHelperFactory.create(builder.projectModule));
  }

  /**
   * Repeated calls build distinct presenters that share the cached model, view and LiteOrmHelper.
   */
  @Override
  public void inject(ProjectFragment fragment) {
    injectProjectFragment(fragment);
  }

  /**
   * A new presenter on each call; the constructor takes the model first and then the view, and
   * field injection follows before the result is returned.
   */
  private ProjectPresenter getProjectPresenter() {
    return injectProjectPresenter(
        ProjectPresenter_Factory.newProjectPresenter(
            provideProjectModelProvider.get(), provideProjectViewProvider.get()));
  }

  private ProjectPresenter injectProjectPresenter(ProjectPresenter instance) {
    // A null error handler or Gson from AppComponent throws NullPointerException with the message
    // and stops injection.
    ProjectPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    ProjectPresenter_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    // Supplied by the component's memoized provider, not by AppComponent.
    ProjectPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    return instance;
  }

  private ProjectFragment injectProjectFragment(ProjectFragment instance) {
    // The fragment receives the presenter only after all of its fields are set.
    BaseFragment_MembersInjector.injectMPresenter(instance, getProjectPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs; setters can be repeated, and the last call wins.
   */
  public static final class Builder {
    private ProjectModule projectModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the app component, so the first missing one is named in the
     * IllegalStateException.
     */
    public ProjectComponent build() {
      if (projectModule == null) {
        throw new IllegalStateException(ProjectModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProjectComponent(this);
    }

    public Builder projectModule(ProjectModule projectModule) {
      // Null is rejected at once with NullPointerException.
      this.projectModule = Preconditions.checkNotNull(projectModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Builds a new ProjectModel from the repository manager on every get(), as its factory would.
   */
  private static class ProjectModelProvider implements Provider<ProjectModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    ProjectModelProvider(Provider<IRepositoryManager> repositoryManagerProvider) {
      this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public ProjectModel get() {
      // The repository manager is requested at build time, so a null from AppComponent surfaces
      // here as NullPointerException.
      return new ProjectModel(repositoryManagerProvider.get());
    }
  }

  /**
   * Passes AppComponent's repository manager through on each get(), without caching, and
   * null-checks it.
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
