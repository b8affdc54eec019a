/*
 * Builds ProjectContract.Model for Dagger. It takes a ProjectModel from modelProvider, passes it
 * to ProjectModule.provideProjectModel, and null-checks the return value, so a missing model stops
 * injection with a NullPointerException.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.ProjectContract;
import com.norrano.property.mvp.model.ProjectModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideProjectModelFactory implements Factory<ProjectContract.Model> {
  private final ProjectModule module;

  /**
   * Supplies the ProjectModel argument and is queried once for each get() call.
   */
  private final Provider<ProjectModel> modelProvider;

  public ProjectModule_ProvideProjectModelFactory(ProjectModule module,
      Provider<ProjectModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProjectContract.Model get() {
    return Preconditions.checkNotNull(module.provideProjectModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProjectModule_ProvideProjectModelFactory create(ProjectModule module,
      Provider<ProjectModel> modelProvider) {
    return new ProjectModule_ProvideProjectModelFactory(module, modelProvider);
  }

  /**
   * Takes a ready-made ProjectModel instead of a provider and applies the same null check.
   */
  public static ProjectContract.Model proxyProvideProjectModel(ProjectModule instance,
      ProjectModel model) {
    return Preconditions.checkNotNull(instance.provideProjectModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
