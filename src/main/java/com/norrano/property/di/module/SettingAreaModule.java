/*
 * Binds the SettingAreaContract view, a LiteOrmHelper built from that view's activity, and the
 * contract model. Each binding is under activity scope, so one instance is kept per scoped
 * component.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.SettingAreaContract;
import com.norrano.property.mvp.model.SettingAreaModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class SettingAreaModule {
    private SettingAreaContract.View view;

    /**
     * 构建SettingAreaModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SettingAreaModule(SettingAreaContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SettingAreaContract.View provideSettingAreaView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // Depends on the view passed to the constructor; a null view makes this throw
        // NullPointerException.
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    SettingAreaContract.Model provideSettingAreaModel(SettingAreaModel model) {
        return model;
    }


}
