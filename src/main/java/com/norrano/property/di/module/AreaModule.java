/*
 * Dagger module for AreaContract, built from the view alone. It supplies that view, a
 * LiteOrmHelper from the view's activity, a new SpUtilsHelper, and the contract Model by
 * forwarding an injected AreaModel. All four bindings use FragmentScope, so only a FragmentScope
 * component can include this module, and each object is made once per component.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.AreaContract;
import com.norrano.property.mvp.model.AreaModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class AreaModule {
    private AreaContract.View view;

    public AreaModule(AreaContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    AreaContract.View provideUnitView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // Depends on the view returning its activity when first requested, since the helper is
        // built from it.
        return new LiteOrmHelper(view.getActivity());
    }

    @FragmentScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper() {
        return new SpUtilsHelper();
    }

    @FragmentScope
    @Provides
    AreaContract.Model provideUnitModel(AreaModel model) {
        return model;
    }
}
