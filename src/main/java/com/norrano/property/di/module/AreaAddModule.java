/*
 * Dagger module for AreaAddContract that supplies three things: the view passed to its
 * constructor, a LiteOrmHelper built from that view's activity, and the contract Model by
 * forwarding an injected AreaAddModel. All three are ActivityScope, so each is created once per
 * component instance, and the component must declare the same scope.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.AreaAddContract;
import com.norrano.property.mvp.model.AreaAddModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class AreaAddModule {
    private AreaAddContract.View view;

    Context mApplication;

    public AreaAddModule(AreaAddContract.View view, Context mApplication) {
        this.view = view;
        this.mApplication = mApplication;
    }

    @ActivityScope
    @Provides
    AreaAddContract.View provideUnitView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // Reads the view's activity at first request, so injection must happen once the view can
        // report one.
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    AreaAddContract.Model provideUnitModel(AreaAddModel model) {
        return model;
    }
}
