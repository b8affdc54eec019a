/*
 * Binds EnterContract.View, EnterContract.Model and LiteOrmHelper for an @ActivityScope graph, all
 * from the one view given to the constructor.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.EnterContract;
import com.norrano.property.mvp.model.EnterModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class EnterModule {
    private EnterContract.View view;

    public EnterModule(EnterContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    EnterContract.View provideEnterView() {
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
    EnterContract.Model provideEnterModel(EnterModel model) {
        return model;
    }
}
