/*
 * Creates Face11Model for injection from the repository manager that the stored provider returns.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Face11Model_Factory implements Factory<Face11Model> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public Face11Model_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public Face11Model get() {
    // Each get asks the provider again and constructs a new Face11Model, so no instance is kept
    // here.
    return new Face11Model(repositoryManagerProvider.get());
  }

  public static Face11Model_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new Face11Model_Factory(repositoryManagerProvider);
  }
}
