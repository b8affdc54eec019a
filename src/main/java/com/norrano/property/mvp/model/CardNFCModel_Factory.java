/*
 * Constructs CardNFCModel for Dagger from a Provider of the repository manager held in
 * pManagerProvider.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardNFCModel_Factory implements Factory<CardNFCModel> {
  private final Provider<IRepositoryManager> pManagerProvider;

  public CardNFCModel_Factory(Provider<IRepositoryManager> pManagerProvider) {
    this.pManagerProvider = pManagerProvider;
  }

  @Override
  public CardNFCModel get() {
    // Creates a separate model per call, fetching the manager from the provider each time.
    return new CardNFCModel(pManagerProvider.get());
  }

  public static CardNFCModel_Factory create(
      Provider<IRepositoryManager> pManagerProvider) {
    return new CardNFCModel_Factory(pManagerProvider);
  }
}
