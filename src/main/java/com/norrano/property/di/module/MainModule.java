/*
 * Gives Dagger the main screen's view, a LiteOrmHelper built from that view's activity, a new
 * SpUtilsHelper, and the model under its contract type. Every binding is ActivityScope.
 */
package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.MainContract;
import com.norrano.property.mvp.model.MainModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {

    private MainContract.View view;

    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MainContract.View provideLoginView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper(){
        // The activity is read through the stored view, so a null view passed to the constructor
        // fails here.
        return new LiteOrmHelper(view.getActivity());
    }
    @ActivityScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper(){
        return new SpUtilsHelper();
    }


    /**
     * Returns the MainModel Dagger built from its own binding, so the contract's Model type
     * resolves to it.
     */
    @ActivityScope
    @Provides
    MainContract.Model provideLoginModel(MainModel model) {
        return model;
    }
}
