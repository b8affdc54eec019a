/*
 * Holds the view for the new-control settings screen and provides it at activity scope, along with
 * a SpUtilsHelper, a LiteOrmHelper built from the view's activity, and the SettingNewControlModel
 * bound to its contract Model type. The view given to the constructor is the only state the
 * providers share.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.SettingNewControlContract;
import com.norrano.property.mvp.model.SettingNewControlModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class SettingNewControlModule {

    /**
     * Must be non-null: provideSettingContractView returns it, and provideLiteOrmHelper calls
     * getActivity on it.
     */
    private SettingNewControlContract.View view;

    /**
     * 构建SettingNewControlModule时,将View的实现类作为参数传入
     *
     * @param view
     */
    public SettingNewControlModule(SettingNewControlContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SettingNewControlContract.View provideSettingContractView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper() {
        return new SpUtilsHelper();
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // Uses whatever activity the view returns at the moment this method runs.
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    SettingNewControlContract.Model provideSettingContractModel(SettingNewControlModel model) {
        // Returns the given concrete model unchanged, so requests for the contract Model type
        // receive the SettingNewControlModel instance.
        return model;
    }
}
