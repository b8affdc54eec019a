/*
 * Holds the start screen's view and provides it at activity scope, along with a LiteOrmHelper
 * built from the view's activity, a SpUtilsHelper, and StartModel bound to its contract Model
 * type.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.StartContract;
import com.norrano.property.mvp.model.StartModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class StartModule {
    /**
     * Shared by the view provider and the LiteOrmHelper provider. It must be non-null for
     * provideLiteOrmHelper to work.
     */
    private StartContract.View view;

    /**
     * 构建StartModule时,将View的实现类作为参数传入
     *
     * @param view
     */
    public StartModule(StartContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    StartContract.View provideStartContractView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // getActivity is called on the stored view each time this runs.
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper() {
        return new SpUtilsHelper();
    }

    @ActivityScope
    @Provides
    StartContract.Model provideStartContractModel(StartModel model) {
        // Returns the concrete StartModel unchanged as the contract Model type.
        return model;
    }
}
