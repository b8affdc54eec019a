/*
 * Gives Dagger the location screen's view, a LiteOrmHelper built from that view's activity, and
 * the model under its contract type. All three bindings are ActivityScope.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.LocationContract;
import com.norrano.property.mvp.model.LocationModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class LocationModule {

    private LocationContract.View view;

    public LocationModule(LocationContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LocationContract.View provideLocationView() {
        return this.view;
    }

    /**
     * The activity is read through the stored view, so a null view given to the constructor fails
     * here.
     */
    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper(){
        return new LiteOrmHelper(view.getActivity());
    }

    /**
     * Returns the LocationModel Dagger built from its own binding, so the contract's Model type
     * resolves to it.
     */
    @ActivityScope
    @Provides
    LocationContract.Model provideLocationModel(LocationModel model) {
        return model;
    }
}
