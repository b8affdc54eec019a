/*
 * Forwards the card screen's NFC card requests to CardNFCService, from creating and reading cards
 * to changing their state and dates. Every method hands back the service Observable unchanged, so
 * a request is sent only when the caller subscribes, and the reply or error goes to that
 * subscriber. No state is kept besides the inherited repository manager, and the one lifecycle
 * hook only logs.
 */
package com.norrano.property.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.CardNFCContract;
import com.norrano.property.mvp.model.api.service.CardNFCService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorInfoEntity;
import com.norrano.property.mvp.model.entity.GetCardInfoEntiy;
import com.norrano.property.mvp.model.entity.GetCardNumEntity;
import com.norrano.property.mvp.model.entity.NFCMakeCardEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@ActivityScope
public class CardNFCModel extends BaseModel implements CardNFCContract.Model {
    @Inject
    public CardNFCModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<ElevatorInfoEntity>> getElevator(String xqId) {

        // Unlike most calls here, the reply is an ElevatorInfoEntity placed directly inside
        // BaseJson, without a BaseEntity wrapper.
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).getElevatorInfo(xqId);
    }

    @Override
    public Observable<BaseJson<BaseEntity<NFCMakeCardEntity>>> getMakeCardMsg(String xqId, String cardNum,String trueName,String menpai, String fangjian,String dtId,String lcqx,String startDate,String endDate, String startTime, String endTime, String week,String callType,int cardNo,int nbNumber,String creator) {

        // All sixteen arguments go to getMakeCard positionally in the same order, so adding or
        // moving a parameter must change both signatures together. cardNo and nbNumber are the
        // only ints.
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).getMakeCard(xqId, cardNum,trueName,menpai,fangjian,dtId,lcqx,startDate,endDate,startTime,endTime,week,callType,cardNo,nbNumber,creator);



    }

    @Override
    public Observable<BaseJson<ElevatorInfoEntity>> operationCard(String cardNum, String xqId, String cardState) {
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).operationCard(cardNum, xqId, cardState);
    }

    @Override
    public Observable<BaseJson<BaseEntity<GetCardNumEntity>>> getCardNum(String xqId, String dtId) {
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).getCardNum(xqId,
                dtId);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<GetCardInfoEntiy>>>> getCardInfo(String xqId, String dtId, String cardNum) {
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).getCardInfo(xqId,
                dtId, cardNum);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> undateVlidatTime(String xqId, String cardNum, String startDate, String endDate) {
        // The service method is named undateValidate. Arguments keep the order xqId, cardNum,
        // startDate, endDate.
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).undateValidate(xqId,
                cardNum, startDate, endDate);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> getSystemCard(String xqId, String cardType) {
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).getSystemCard(xqId, cardType);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> makeSystemCard(String xqId, String cardType, String cardSn, String madeUser) {
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).makeSystemCard(xqId, cardType, cardSn, madeUser);
    }

    /**
     * Runs when the observed lifecycle reaches ON_PAUSE, but it only writes a debug log through
     * Timber and cancels no running request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }
}
