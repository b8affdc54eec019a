/*
 * Dagger module for the room-detail screen that binds, under ActivityScope, the view given to its
 * constructor and RoomDetailModel as RoomDetailContract.Model. Unlike the other room modules, it
 * supplies no LiteOrmHelper.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.RoomDetailContract;
import com.norrano.property.mvp.model.RoomDetailModel;

import dagger.Provides;

@dagger.Module
public class RoomDetailModule {
    private RoomDetailContract.View view;
    public RoomDetailModule(RoomDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RoomDetailContract.View provideRoomDetailView(){
        return this.view;
    }

    @ActivityScope
    @Provides
    RoomDetailContract.Model provideRoomDetailModel(RoomDetailModel model) {
        return model;
    }
}
