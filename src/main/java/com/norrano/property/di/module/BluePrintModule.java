/*
 * Binds the blueprint screen's pieces at activity scope: the view passed to the constructor, a
 * LiteOrmHelper built from that view's activity, and a BluePrintModel exposed as the contract's
 * Model.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.BluePrintContract;
import com.norrano.property.mvp.model.BluePrintModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class BluePrintModule {
    private BluePrintContract.View view;
    Context mApplication;

    public BluePrintModule(BluePrintContract.View view, Context mApplication) {
        this.view = view;
        this.mApplication = mApplication;
    }

    @ActivityScope
    @Provides
    BluePrintContract.View provideBluePrintView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // Takes its context from the view's activity at the moment the helper is requested, not
        // from mApplication.
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    BluePrintContract.Model provideBluePrintModel(BluePrintModel model) {
        return model;
    }
}
