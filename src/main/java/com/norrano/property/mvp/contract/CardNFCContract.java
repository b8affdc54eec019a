package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorInfoEntity;
import com.norrano.property.mvp.model.entity.GetCardInfoEntiy;
import com.norrano.property.mvp.model.entity.GetCardNumEntity;
import com.norrano.property.mvp.model.entity.NFCMakeCardEntity;
import com.norrano.property.mvp.model.entity.NFCcardMsgEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for the NFC card screen: reading card info, making cards, handling system cards and
 * elevator lists.
 */
public interface CardNFCContract {
    interface View extends IView {
        void jumpToNFCmsg(List<ElevatorInfoEntity.DtListBean> dtList);

        /**
         * Needs both the card message and the number returned by getCardNum.
         */
        void showCardNum(NFCcardMsgEntity nfCcardMsgEntity, GetCardNumEntity cardNumEntity);

        void nfcMakeCard(String cardNo, String cardName);

        void showSysTemCardBtn(boolean result);

        Activity getActivity();
        //读取卡信息
        void showCardInfo(List<GetCardInfoEntiy> list, String cardno);

        void jump();
        //关闭NFC读取
        void closeRead();
    }

    interface Model extends IModel {
        //获取电梯信息
        Observable<BaseJson<ElevatorInfoEntity>> getElevator(String address);
        //操作卡
        Observable<BaseJson<ElevatorInfoEntity>> operationCard(String sNumber, String xqId, String cardNo);

        /**
         * Three strings in the order add, type, cardNum.
         */
        Observable<BaseJson<BaseEntity<List<GetCardInfoEntiy>>>> getCardInfo(String add, String type, String cardNum);

        Observable<BaseJson<BaseEntity<GetCardNumEntity>>> getCardNum(String s, String tel);

        Observable<BaseJson<BaseEntity>> getSystemCard(String s, String tel);

        /**
         * Sixteen parameters, all strings except state and buss. extends_ has a trailing
         * underscore because extends is a Java keyword.
         */
        Observable<BaseJson<BaseEntity<NFCMakeCardEntity>>> getMakeCardMsg(String name, String icNumber, String telNo, String vDeviceMac, String vName, String vType, String cardName, String tenementCardNo, String cardNo, String beginTime, String endTime, String treatyStatus, String isElevator, int state , int buss, String extends_);

        Observable<BaseJson<BaseEntity>> undateVlidatTime(String add, String s1, String s2, String id);

        /**
         * Four unnamed-style strings; only the order defines their meaning.
         */
        Observable<BaseJson<BaseEntity>> makeSystemCard(String add, String i, String yes, String s);

    }
}
