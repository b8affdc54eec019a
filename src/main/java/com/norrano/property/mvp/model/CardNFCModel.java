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

/**
 * Activity-scoped model for card making over CardNFCService. Every method is a single pass-through
 * request with no retries or caching.
 */
@ActivityScope
public class CardNFCModel extends BaseModel implements CardNFCContract.Model {
    @Inject
    public CardNFCModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<ElevatorInfoEntity>> getElevator(String code) {

        // getElevator and operationCard wrap ElevatorInfoEntity directly in BaseJson, without the
        // BaseEntity layer the other calls use.
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).getElevatorInfo(code);
    }

    @Override
    public Observable<BaseJson<BaseEntity<NFCMakeCardEntity>>> getMakeCardMsg(String token, String floorCard,String floorStauts,String keyWor, String XqId,String name,String no,String macOne,String Mactwo, String macThree, String macfour, String macfive,String macsix,int orientation,int isRe,String blueTeethName) {

        // All sixteen arguments go to getMakeCard positionally in the same order, so adding or
        // moving a parameter must change both signatures together. orientation and isRe are the
        // only ints.
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).getMakeCard(token, floorCard,floorStauts,keyWor,XqId,name,no,macOne,Mactwo,macThree,macfour,macfive,macsix,orientation,isRe,blueTeethName);



    }

    @Override
    public Observable<BaseJson<ElevatorInfoEntity>> operationCard(String code, String name, String action) {
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).operationCard(code, name, action);
    }

    @Override
    public Observable<BaseJson<BaseEntity<GetCardNumEntity>>> getCardNum(String token, String xqId) {
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).getCardNum(token,
                xqId);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<GetCardInfoEntiy>>>> getCardInfo(String token, String xqId, String limits) {
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).getCardInfo(token,
                xqId, limits);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> undateVlidatTime(String validStart, String validEnd, String token, String floorCard) {
        // The service method is named undateValidate. Arguments keep the order start, end, token,
        // floorCard.
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).undateValidate(validStart,
                validEnd, token, floorCard);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> getSystemCard(String token, String systemValue) {
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).getSystemCard(token, systemValue);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> makeSystemCard(String token, String no, String name, String dzno) {
        return mRepositoryManager.obtainRetrofitService(CardNFCService.class).makeSystemCard(token, no, name, dzno);
    }

    /**
     * Runs when the observed lifecycle owner pauses, and only if this model is registered as its
     * observer. It only logs; nothing is freed here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }
}
