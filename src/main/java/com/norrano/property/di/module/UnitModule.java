/*
 * Dagger module for the unit list. It keeps the view given at construction and supplies it, a
 * LiteOrmHelper built from the view's activity, an SpUtilsHelper, and the injected UnitModel as
 * the contract's Model. Its bindings use fragment scope, unlike the activity-scoped modules beside
 * it.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.UnitContract;
import com.norrano.property.mvp.model.UnitModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

/**
 * ================================================
 * 提供 {@link UnitContract} 所需实例的 {@link dagger.Module}
 *
 */
@dagger.Module
public class UnitModule {
    private UnitContract.View view;

    public UnitModule(UnitContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    UnitContract.View provideUnitView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // Reads view.getActivity(), so the view must be non-null when this binding is first built.
        return new LiteOrmHelper(this.view.getActivity());
    }
    @FragmentScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper() {
        return new SpUtilsHelper();
    }

    @FragmentScope
    @Provides
    UnitContract.Model provideUnitModel(UnitModel model) {
        return model;
    }
}
