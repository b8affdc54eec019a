/*
 * Dagger module built around a MineContract.View passed to its constructor. Every binding it
 * declares is activity scoped. It returns that view, creates a LiteOrmHelper from the view's
 * activity and a new SpUtilsHelper, and exposes the injected MineModel as MineContract.Model.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.MineContract;
import com.norrano.property.mvp.model.MineModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class MineModule {
    /**
     * This field is set only in the constructor. provideLiteOrmHelper dereferences it, so a null
     * view fails once the helper is requested.
     */
    private MineContract.View view;

    /**
     * 构建MineModule时将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MineModule(MineContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MineContract.View provideSettingContractView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper(){
        // The view's getActivity() is read when the helper is provided, not when the module is
        // constructed.
        return new LiteOrmHelper(view.getActivity());
    }


    @ActivityScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper(){
        return new SpUtilsHelper();
    }



    @ActivityScope
    @Provides
    MineContract.Model provideSettingContractModel(MineModel model) {
        // Binds the interface to the concrete MineModel that Dagger builds and passes in.
        return model;
    }
}
