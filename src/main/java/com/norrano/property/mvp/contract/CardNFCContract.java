/*
 * Defines an NFC card screen. The model fetches elevator info for an xqId, reads card numbers and
 * card details per dtId, changes card state or validity dates, and builds system or regular cards;
 * each result arrives as a BaseJson through an Observable. The view shows those results and card
 * info by cardType, toggles a system card button, and can close NFC reading or jump to another
 * screen.
 */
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

public interface CardNFCContract {
    interface View extends IView {
        /**
         * dtList is the list nested inside ElevatorInfoEntity, the type that both getElevator and
         * operationCard emit.
         */
        void jumpToNFCmsg(List<ElevatorInfoEntity.DtListBean> dtList);

        /**
         * A caller must hold both the NFC card message and a GetCardNumEntity before calling this,
         * because it takes the two together.
         */
        void showCardNum(NFCcardMsgEntity nfCcardMsgEntity, GetCardNumEntity cardNumEntity);

        void nfcMakeCard(String cardNo, String cardName);

        void showSysTemCardBtn(boolean result);

        Activity getActivity();
        //读取卡信息
        void showCardInfo(List<GetCardInfoEntiy> list, String cardType);

        void jump();
        //关闭NFC读取
        void closeRead();
    }

    interface Model extends IModel {
        //获取电梯信息
        Observable<BaseJson<ElevatorInfoEntity>> getElevator(String xqId);
        //操作卡
        Observable<BaseJson<ElevatorInfoEntity>> operationCard(String cardNum, String xqId, String cardState);

        /**
         * Three strings in the order xqId, dtId, cardNum.
         */
        Observable<BaseJson<BaseEntity<List<GetCardInfoEntiy>>>> getCardInfo(String xqId, String dtId, String cardNum);

        /**
         * Scoped by xqId and dtId only. The GetCardNumEntity it emits is one of the two inputs to
         * showCardNum.
         */
        Observable<BaseJson<BaseEntity<GetCardNumEntity>>> getCardNum(String xqId, String dtId);

        /**
         * getSystemCard and makeSystemCard both take xqId and cardType as their first two
         * arguments.
         */
        Observable<BaseJson<BaseEntity>> getSystemCard(String xqId, String cardType);

        /**
         * Sixteen parameters, all strings except cardNo and nbNumber.
         */
        Observable<BaseJson<BaseEntity<NFCMakeCardEntity>>> getMakeCardMsg(String xqId, String cardNum, String trueName, String menpai, String fangjian, String dtId, String lcqx, String startDate, String endDate, String startTime, String endTime, String week, String callType, int cardNo , int nbNumber, String creator);

        /**
         * startDate and endDate are plain Strings, so their format is fixed by callers, not by the
         * type.
         */
        Observable<BaseJson<BaseEntity>> undateVlidatTime(String xqId, String cardNum, String startDate, String endDate);

        /**
         * Four strings; only the order defines their meaning.
         */
        Observable<BaseJson<BaseEntity>> makeSystemCard(String xqId, String cardType, String cardSn, String madeUser);

    }
}
