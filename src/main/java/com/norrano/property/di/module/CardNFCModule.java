/*
 * Binds the NFC card screen at activity scope from the single view passed to the constructor. It
 * returns that view, builds a SpUtilsHelper and a LiteOrmHelper tied to the view's activity, and
 * exposes CardNFCModel as the Model contract.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.CardNFCContract;
import com.norrano.property.mvp.model.CardNFCModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class CardNFCModule {
    /**
     * No context is stored here, unlike BlueRecordModule, so the database helper's context comes
     * only from this view.
     */
    private CardNFCContract.View view;

    public CardNFCModule(CardNFCContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CardNFCContract.View provideCardNfcView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper(){
        return new SpUtilsHelper();
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper(){
        return new LiteOrmHelper(view.getActivity());
    }


    @ActivityScope
    @Provides
    CardNFCContract.Model provideCardNfcModel(CardNFCModel model) {
        return model;
    }
}
