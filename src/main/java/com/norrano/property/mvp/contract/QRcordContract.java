/*
 * Pairs a View that shows the image at a URL string and the content of an ElevatorEntity with a
 * Model whose single call fetches that ElevatorEntity by host.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorEntity;

import io.reactivex.Observable;

public interface QRcordContract {
    interface View extends IView {

        Activity getActivity();

        void showQRcordImg(String url);

        void showContent(ElevatorEntity entity);
    }

    interface Model extends IModel {
        Observable<BaseJson<BaseEntity<ElevatorEntity>>> getElevator(String host);
    }
}
