/*
 * Creates Face9Model for injection from the repository manager that the stored provider returns.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Face9Model_Factory implements Factory<Face9Model> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public Face9Model_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public Face9Model get() {
    // Each get asks the provider again and constructs a new Face9Model, so no instance is kept
    // here.
    return new Face9Model(repositoryManagerProvider.get());
  }

  public static Face9Model_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new Face9Model_Factory(repositoryManagerProvider);
  }
}
