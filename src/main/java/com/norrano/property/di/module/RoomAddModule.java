/*
 * Dagger module for adding a room that keeps the constructor's view and binds, all under
 * ActivityScope, that view, a LiteOrmHelper made from the view's activity, and RoomAddModel as
 * RoomAddContract.Model.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.RoomAddContract;
import com.norrano.property.mvp.model.RoomAddModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class RoomAddModule {
    private RoomAddContract.View view;

    public RoomAddModule(RoomAddContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RoomAddContract.View provideRoomAddView() {
        return this.view;
    }

    /**
     * Builds a new LiteOrmHelper each time it is invoked, and a null view makes getActivity()
     * throw.
     */
    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper(){ return new LiteOrmHelper(view.getActivity());}

    @ActivityScope
    @Provides
    RoomAddContract.Model provideRoomAddModel(RoomAddModel model) {
        return model;
    }
}
