/*
 * Dagger module for QRcordContract that keeps the view and Context given to its constructor. Every
 * binding it declares is activity scoped. It returns the view, creates an XMTClientSDK from the
 * Context and two fixed strings, builds a LiteOrmHelper from the view's activity, and binds
 * QRcordModel as the contract's model.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.QRcordContract;
import com.norrano.property.mvp.model.QRcordModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class QRcordModule {
    /**
     * This field is read by provideQRcordView and by provideLiteOrmHelper.
     */
    private QRcordContract.View view;
    /**
     * This field is package-private, unlike view, and is used only to construct the XMTClientSDK.
     */
    Context mApplication;

    /**
     * 构建QRcordModule时将View的实现类,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public QRcordModule(QRcordContract.View view,Context mApplication) {
        this.view = view;
        this.mApplication=mApplication;
    }

    @ActivityScope
    @Provides
    QRcordContract.View provideQRcordView() {
        return this.view;
    }

    /**
     * 蓝牙操作的工具类
     * @return
     */
    @ActivityScope
    @Provides
    XMTClientSDK provideBluetoothClientManger(){
        // Each call builds a new client from the stored Context.
        return new XMTClientSDK(mApplication,"YOUR_APP_KEY","YOUR_APP_SECRET");
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper(){
        // The activity is taken from the view when this method runs, not when the module is
        // created.
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    QRcordContract.Model provideQRcordModel(QRcordModel model) {
        // Returns the QRcordModel that Dagger builds, typed as the contract interface.
        return model;
    }
}
