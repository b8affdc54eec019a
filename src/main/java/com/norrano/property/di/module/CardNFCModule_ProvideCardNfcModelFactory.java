/*
 * Supplies the NFC card Model contract. get() takes a CardNFCModel from the injected provider and
 * returns it through CardNFCModule.provideCardNfcModel, which hands back the same object after a
 * null check. create builds the factory, and proxyProvideCardNfcModel performs the module call and
 * the check on a model the caller passes in.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.CardNFCContract;
import com.norrano.property.mvp.model.CardNFCModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardNFCModule_ProvideCardNfcModelFactory implements Factory<CardNFCContract.Model> {
    private final CardNFCModule module;
    private final Provider<CardNFCModel> modelProvider;

    public CardNFCModule_ProvideCardNfcModelFactory(CardNFCModule cardNFCModule, Provider<CardNFCModel> provider) {
        this.module = cardNFCModule;
        this.modelProvider = provider;
    }

    @Override
    public CardNFCContract.Model get() {
        // A null from the module throws NullPointerException with this message instead of passing
        // null on to the injection site.
        return Preconditions.checkNotNull(this.module.provideCardNfcModel(this.modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CardNFCModule_ProvideCardNfcModelFactory create(CardNFCModule cardNFCModule, Provider<CardNFCModel> provider) {
        return new CardNFCModule_ProvideCardNfcModelFactory(cardNFCModule, provider);
    }

    public static CardNFCContract.Model proxyProvideCardNfcModel(CardNFCModule cardNFCModule, CardNFCModel cardNFCModel) {
        return Preconditions.checkNotNull(cardNFCModule.provideCardNfcModel(cardNFCModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
