/*
 * Supplies a LiteOrmHelper from CardNFCModule.provideLiteOrmHelper through get() or the static
 * proxy, and fails with NullPointerException on null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardNFCModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
    private final CardNFCModule module;

    public CardNFCModule_ProvideLiteOrmHelperFactory(CardNFCModule cardNFCModule) {
        this.module = cardNFCModule;
    }

    @Override
    public LiteOrmHelper get() {
        // The module constructs a new helper from its view's activity on every call and this
        // factory caches nothing, so two get() calls give two helpers.
        return Preconditions.checkNotNull(this.module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CardNFCModule_ProvideLiteOrmHelperFactory create(CardNFCModule cardNFCModule) {
        return new CardNFCModule_ProvideLiteOrmHelperFactory(cardNFCModule);
    }

    public static LiteOrmHelper proxyProvideLiteOrmHelper(CardNFCModule cardNFCModule) {
        return Preconditions.checkNotNull(cardNFCModule.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
