/*
 * Reads the stored user records through the injected LiteOrmHelper. It shows the first record's
 * xq_name on the view, or a message when there are no records. onDestroy drops the Application
 * reference and calls closeLite on the helper. addressLocation relies on field injection having
 * set mLiteOrmHelper, otherwise it throws a NullPointerException.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.norrano.property.mvp.contract.LocationContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class LocationPresenter extends BasePresenter<LocationContract.Model, LocationContract.View> {
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    @Inject
    Application mApplication;

    @Inject
    public LocationPresenter(LocationContract.Model model, LocationContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Only index 0 is read, so with three records the other two are ignored. A null list and an
     * empty list both lead to the message branch.
     */
    public void addressLocation() {
        List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            String xq_name = userInfoEntities.get(0).getXq_name();
            mRootView.setProjectName(xq_name);
        }else{
            mRootView.showMessage("无任何信息");
        }

    }

    /**
     * The base cleanup runs first. After that, the Application reference is cleared and the helper
     * is closed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mApplication = null;
        mLiteOrmHelper.closeLite();
    }
}
