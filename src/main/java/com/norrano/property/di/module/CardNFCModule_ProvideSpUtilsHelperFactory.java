/*
 * Supplies a SpUtilsHelper from CardNFCModule.provideSpUtilsHelper through get() or the static
 * proxyProvideSpUtilsHelper, with a null check on the result.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardNFCModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
    private final CardNFCModule module;

    public CardNFCModule_ProvideSpUtilsHelperFactory(CardNFCModule cardNFCModule) {
        this.module = cardNFCModule;
    }

    @Override
    public SpUtilsHelper get() {
        // provideSpUtilsHelper takes no inputs and constructs a new helper each time, so this
        // get() yields a distinct instance per call.
        return Preconditions.checkNotNull(this.module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CardNFCModule_ProvideSpUtilsHelperFactory create(CardNFCModule cardNFCModule) {
        return new CardNFCModule_ProvideSpUtilsHelperFactory(cardNFCModule);
    }

    public static SpUtilsHelper proxyProvideSpUtilsHelper(CardNFCModule cardNFCModule) {
        return Preconditions.checkNotNull(cardNFCModule.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
