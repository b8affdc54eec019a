/*
 * Dagger module for the read-setting screen that keeps the view passed to its constructor and
 * binds three things under ActivityScope: that view, a LiteOrmHelper built from the view's
 * activity, and ReadSettingModel as the contract's Model.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.ReadSettingContract;
import com.norrano.property.mvp.model.ReadSettingModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class ReadSettingModule {
    private ReadSettingContract.View view;

    public ReadSettingModule(ReadSettingContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ReadSettingContract.View provideLoginView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper(){
        // getActivity() is called on the stored view, so a module built with a null view fails
        // here with NullPointerException.
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    ReadSettingContract.Model provideLoginModel(ReadSettingModel model) {
        return model;
    }
}
