/*
 * Binds Face9Contract View and Model, a LiteOrmHelper and an SpUtilsHelper for an @ActivityScope
 * graph. The view given to the constructor is both the View binding and the source of the activity
 * for the database helper.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.Face9Contract;
import com.norrano.property.mvp.model.Face9Model;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class Face9Module {
    private Face9Contract.View view;
    private Context mApplication;

    public Face9Module(Face9Contract.View view, Context mApplication) {
        this.view = view;
        this.mApplication = mApplication;
    }

    @ActivityScope
    @Provides
    Face9Contract.View provideSettingAreaView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // The activity is read from the view when the helper is built, not when the module is
        // constructed.
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper() {
        return new SpUtilsHelper();
    }

    @ActivityScope
    @Provides
    Face9Contract.Model provideSettingAreaModel(Face9Model model) {
        return model;
    }
}
