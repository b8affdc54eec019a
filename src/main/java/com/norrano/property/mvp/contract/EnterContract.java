/*
 * Defines an entry screen that checks for an app update by version and type and shows the
 * UpdateBean. The model also fetches UnitDelInfoEntity items for an xqId and dyId and fetches mac
 * names. It has four calls that set a card state against a finger, kakou, finger F1 or keypwd mac.
 */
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

public interface EnterContract {

    interface View extends IView {
        /**
         * Takes the UpdateBean that update emits, unwrapped from BaseJson.
         */
        void showUpdate(UpdateBean bean);

        Activity getActivity();
    }

    interface Model extends IModel {
        //判断版本更新
        Observable<BaseJson<UpdateBean>> update(String version, int type);

        /**
         * type is an int flag; xqId and dyId are strings.
         */
        Observable<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>> getDelInfo(String xqId, String dyId, int type);
        //蓝牙名称
        Observable<BaseJson<BaseEntity<List<SettingNearMacEntity>>>> getMacName(String xqId, String isGetDoor);

        /**
         * The four edit*State calls share one signature (xqId, cardId, mac, cardState), so calling
         * the wrong one still compiles.
         */
        Observable<BaseJson<BaseEntity>> editFingerState(String xqId, String cardId, String fingerMac, int cardState);

        /**
         * Takes a dtMac where the finger calls take a fingerMac, yet its types are the same as
         * theirs.
         */
        Observable<BaseJson<BaseEntity>> editKakouState(String xqId, String cardId, String dtMac, int cardState);

        Observable<BaseJson<BaseEntity>> editFingerF1State(String xqId, String cardId, String fingerMac, int cardState);

        Observable<BaseJson<BaseEntity>> editKeypwdState(String xqId, String cardId, String keypwdMac, int cardState);
    }
}
