package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.UnitDelInfoEntity;
import com.norrano.property.mvp.model.entity.UpdateBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for the entry screen: update check, device info and per-device state edits.
 */
public interface EnterContract {

    interface View extends IView {
        void showUpdate(UpdateBean bean);

        Activity getActivity();
    }

    interface Model extends IModel {
        //判断版本更新
        Observable<BaseJson<UpdateBean>> update(String version, int type);

        /**
         * fingerXMT is an int flag; xqId and Uid are strings.
         */
        Observable<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>> getDelInfo(String xqId, String Uid, int fingerXMT);
        //蓝牙名称
        Observable<BaseJson<BaseEntity<List<SettingNearMacEntity>>>> getMacName(String xqId, String userId);

        /**
         * The four edit*State calls share one signature (mac, xqId, userId, type), so calling the
         * wrong one still compiles.
         */
        Observable<BaseJson<BaseEntity>> editFingerState(String mac, String xqId, String userId, int type);

        Observable<BaseJson<BaseEntity>> editKakouState(String mac, String xqId, String userId, int type);

        Observable<BaseJson<BaseEntity>> editFingerF1State(String mac, String xqId, String userId, int type);

        Observable<BaseJson<BaseEntity>> editKeypwdState(String mac, String xqId, String userId, int type);
    }
}
