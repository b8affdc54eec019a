/*
 * Dagger module for NewControlContract that stores a view and a Context passed in at construction.
 * Every binding it declares is activity scoped. It returns the view, builds a LiteOrmHelper from
 * the view's activity, creates an XMTClientSDK from the stored Context and two fixed strings, and
 * exposes NewControlModel as the contract's model.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.NewControlContract;
import com.norrano.property.mvp.model.NewControlModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class NewControlModule {
    /**
     * This field is read by provideProjectView and by provideLiteOrmHelper.
     */
    private NewControlContract.View view;
    /**
     * This Context goes only to the XMTClientSDK constructor.
     */
    private Context mApplication;

    /**
     * 构建NewControlModule时将View的实现类和上下文传进来,这样就可以提供View的实现类给presenter
     * @param view
     * @param application
     */
    public NewControlModule(NewControlContract.View view,Context application) {
        this.view = view;
        this.mApplication = application;
    }

    @ActivityScope
    @Provides
    NewControlContract.View provideProjectView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper(){
        // getActivity() is called when the helper is requested, so its value depends on the view's
        // state at that moment.
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    XMTClientSDK provideBluetoothClientManger(){
        // A new client object is built on each call to this method, using the Context given to the
        // constructor.
        return new XMTClientSDK(mApplication,"YOUR_APP_KEY","YOUR_APP_SECRET");
    }



    @ActivityScope
    @Provides
    NewControlContract.Model provideProjectModel(NewControlModel model) {
        // Binds the interface to the NewControlModel instance that Dagger builds.
        return model;
    }
}
