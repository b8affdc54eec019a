/*
 * Gives Dagger the ProjectContract.View returned by ProjectModule.provideProjectView, with a null
 * check that throws a NullPointerException using the quoted message.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.ProjectContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideProjectViewFactory implements Factory<ProjectContract.View> {
  private final ProjectModule module;

  public ProjectModule_ProvideProjectViewFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public ProjectContract.View get() {
    return Preconditions.checkNotNull(
        module.provideProjectView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProjectModule_ProvideProjectViewFactory create(ProjectModule module) {
    return new ProjectModule_ProvideProjectViewFactory(module);
  }

  /**
   * Makes the same checked call on a ProjectModule supplied by the caller.
   */
  public static ProjectContract.View proxyProvideProjectView(ProjectModule instance) {
    return Preconditions.checkNotNull(
        instance.provideProjectView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
