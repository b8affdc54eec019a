/*
 * Holds the DoorBindingContrac.View given at construction and offers three bindings, each under
 * @ActivityScope: that view, a LiteOrmHelper built from the view's activity, and the injected
 * DoorBindingModel as the contract's Model.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.DoorBindingContrac;
import com.norrano.property.mvp.model.DoorBindingModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class DoorBindingModule {
    private DoorBindingContrac.View view;

    public DoorBindingModule(DoorBindingContrac.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DoorBindingContrac.View provideDoorBindingView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // view must be non-null and able to return its activity when the helper is first
        // requested.
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    DoorBindingContrac.Model provideDoorBindingModel(DoorBindingModel model) {
        // Passes the DoorBindingModel that Dagger supplies straight through, so injection sites
        // can depend on the DoorBindingContrac.Model interface.
        return model;
    }
}
