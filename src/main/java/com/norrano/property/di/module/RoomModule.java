/*
 * Dagger module for the room screen that binds, each under ActivityScope, the view given at
 * construction, a LiteOrmHelper built on that view's activity, a new SpUtilsHelper and RoomModel
 * as RoomContract.Model.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.RoomContract;
import com.norrano.property.mvp.model.RoomModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class RoomModule {
    private RoomContract.View view;
    public RoomModule(RoomContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RoomContract.View provideRoomView(){
        return this.view;
    }

    /**
     * Needs a non-null view, since getActivity() is called on it.
     */
    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper(){ return new LiteOrmHelper(view.getActivity());}

    /**
     * SpUtilsHelper is built with no arguments, so unlike the helper above it does not depend on
     * the view.
     */
    @ActivityScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper(){ return new SpUtilsHelper();}
    @ActivityScope
    @Provides
    RoomContract.Model provideRoomModel(RoomModel model) {
        return model;
    }
}
