/*
 * Holds the DoorContract.View passed in and offers, each under @ActivityScope, that view, a
 * LiteOrmHelper built from the view's activity, a new SpUtilsHelper and the injected DoorModel as
 * DoorContract.Model. Only the view is shared state.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.DoorContract;
import com.norrano.property.mvp.model.DoorModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class DoorModule {
    private DoorContract.View view;

    public DoorModule(DoorContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DoorContract.View provideDoorView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // Needs a non-null view that can return its activity at the time the helper is requested.
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper() {
        // Takes no input, so it does not depend on the view.
        return new SpUtilsHelper();
    }

    @ActivityScope
    @Provides
    DoorContract.Model provideDoorModel(DoorModel model) {
        // Returns the DoorModel Dagger injects, exposing it under the DoorContract.Model
        // interface.
        return model;
    }
}
