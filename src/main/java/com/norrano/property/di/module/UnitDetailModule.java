/*
 * Dagger module for the unit detail screen. It keeps the view given at construction and supplies
 * it, a LiteOrmHelper built from the view's activity, and the injected UnitDetailModel as the
 * contract's Model, all in activity scope.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.UnitDetailContract;
import com.norrano.property.mvp.model.UnitDetailModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

/**
 * ================================================
 * 提供 {@link UnitDetailContract} 所需实例的 {@link dagger.Module}
 *
 */
@dagger.Module
public class UnitDetailModule {
    private UnitDetailContract.View view;

    public UnitDetailModule(UnitDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    UnitDetailContract.View provideUnitDetailView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // The view must be non-null here, since its activity is read.
        return new LiteOrmHelper(this.view.getActivity());
    }
    @ActivityScope
    @Provides
    UnitDetailContract.Model provideUnitDetailModel(UnitDetailModel model) {
        return model;
    }
}
