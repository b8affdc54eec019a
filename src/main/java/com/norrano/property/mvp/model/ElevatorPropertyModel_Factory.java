/*
 * Supplies ElevatorPropertyModel for injection: the stored provider yields the repository manager,
 * which goes straight into the model's constructor.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElevatorPropertyModel_Factory implements Factory<ElevatorPropertyModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ElevatorPropertyModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ElevatorPropertyModel get() {
    return new ElevatorPropertyModel(repositoryManagerProvider.get());
  }

  /**
   * create is only a static shorthand for the constructor; both keep the provider and wait to ask
   * it until get runs.
   */
  public static ElevatorPropertyModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ElevatorPropertyModel_Factory(repositoryManagerProvider);
  }
}
