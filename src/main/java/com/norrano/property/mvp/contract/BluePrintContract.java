/*
 * Describes a visitor screen. The model fetches units for an xqId one page at a time, obtains a
 * visitor index for a validity time, dtId and fangjian, and posts a QR code record built from
 * those values. The view lists units and runs searchBlue.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UnitEntity;
import com.norrano.property.mvp.model.entity.VisitorIndexEntity;

import io.reactivex.Observable;

import java.util.List;

public interface BluePrintContract {
    interface View extends IView {
        /**
         * sp1 and mac are both Strings, so swapping them still compiles.
         */
        void searchBlue(String sp1, String mac);

        /**
         * showDtList takes UnitEntity items, the same type getUnit emits, so a fetched page can be
         * passed straight through once BaseJson and BaseEntity are unwrapped.
         */
        void showDtList(List<UnitEntity> list);

        Activity getActivity();
    }

    /**
     * Every call emits through an RxJava Observable. postQRCodeRecord takes thirteen Strings whose
     * meaning rests on position alone.
     */
    interface Model extends IModel {
        /**
         * dtId and fangjian are separate strings; their order must match the call.
         */
        Observable<BaseJson<VisitorIndexEntity>> getVisitorIndex(String xqId, String yxqTime, String dtId, String fangjian);
        //添加记录
        Observable<BaseJson<BaseEntity>> postQRCodeRecord(String xqId, String xqName, String menpai,
                                                          String visitorName, String visitorPhone, String beginTime, String endTime,
                                                          String yxNum, String lcqx, String visitorIndex, String hostName,
                                                          String addPerson, String qrcode);

        /**
         * page is the only int; the other arguments are Strings.
         */
        Observable<BaseJson<BaseEntity<List<UnitEntity>>>> getUnit(String xqId, int page, String num);
    }
}
