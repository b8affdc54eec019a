/*
 * Returns the view stored in a CardNFCModule through get() or the static proxyProvideCardNfcView,
 * and throws NullPointerException if the module holds null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.CardNFCContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardNFCModule_ProvideCardNfcViewFactory implements Factory<CardNFCContract.View> {
    private final CardNFCModule module;

    public CardNFCModule_ProvideCardNfcViewFactory(CardNFCModule cardNFCModule) {
        this.module = cardNFCModule;
    }

    @Override
    public CardNFCContract.View get() {
        // Each call returns that same stored reference, so a module built with a null view fails
        // here at the first request, not at construction.
        return Preconditions.checkNotNull(this.module.provideCardNfcView(), "Cannot return null from a non-@Nullable @Provides method");
    }


    public static CardNFCModule_ProvideCardNfcViewFactory create(CardNFCModule cardNFCModule) {
        return new CardNFCModule_ProvideCardNfcViewFactory(cardNFCModule);
    }

    public static CardNFCContract.View proxyProvideCardNfcView(CardNFCModule cardNFCModule) {
        return Preconditions.checkNotNull(cardNFCModule.provideCardNfcView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
