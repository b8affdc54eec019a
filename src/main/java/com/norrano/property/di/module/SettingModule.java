/*
 * Binds the SettingContract view, a LiteOrmHelper built from that view's activity, a SpUtilsHelper
 * and the contract model. All are under activity scope, so each scoped component reuses one
 * instance of each.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.SettingContract;
import com.norrano.property.mvp.model.SettingModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class SettingModule {
    private SettingContract.View view;

    /**
     * 构建SettingModule时，将View的实现类传进来
     *
     * @param view
     */
    public SettingModule(SettingContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SettingContract.View provideSettingContractView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // Reads the activity from the stored view, so the module must be built with a non-null
        // view.
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper(){
        return new SpUtilsHelper();
    }

    @ActivityScope
    @Provides
    SettingContract.Model provideSettingContractModel(SettingModel model) {
        return model;
    }

}
