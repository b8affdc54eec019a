/*
 * Gathers the requests behind EnterContract.Model: an update check, device name and removal-info
 * lookups, and four state edits for finger, kakou, keypwd and F1 finger records. Each method gets
 * a Retrofit service from the repository manager when it is called and returns that service's
 * Observable as is, with no caching or transformation. Only update and getMacName attach a token.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.EnterContract;
import com.norrano.property.mvp.model.api.service.ElevatorPropertyService;
import com.norrano.property.mvp.model.api.service.EnterService;
import com.norrano.property.mvp.model.api.service.SettingVeinServiece;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.UnitDelInfoEntity;
import com.norrano.property.mvp.model.entity.UpdateBean;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class EnterModel extends BaseModel implements EnterContract.Model {

    @Inject
    public EnterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<UpdateBean>> update(String userId, int platform) {
        // The token is read when update is called, not when the Observable is subscribed, so a
        // token stored in between is not used by this request.
        String token = new SpUtilsHelper().getToken();
        return mRepositoryManager.obtainRetrofitService(EnterService.class)
                .checkUpdate(token, userId, platform);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<SettingNearMacEntity>>>> getMacName(String xqId, String isGetDoor) {
        // This is the same request as ElevatorPropertyModel.getMacName, and it reads the token the
        // same way, at call time.
        String token = new SpUtilsHelper().getToken();
        return mRepositoryManager.obtainRetrofitService(ElevatorPropertyService.class)
                .getMacName(token, xqId, isGetDoor);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>> getDelInfo(String xqId, String dyId, int type) {
        // Unlike the two calls above, no token is read here; xqId, dyId and type go to the service
        // unchanged.
        return mRepositoryManager.obtainRetrofitService(ElevatorPropertyService.class).getDelInfo(xqId, dyId, type);
    }

    /**
     * 修改指纹
     */
    @Override
    public Observable<BaseJson<BaseEntity>> editFingerState(String xqId, String cardId, String fingerMac, int cardState) {
        // cardState is passed through unchanged. The four edit methods differ only in which
        // SettingVeinServiece endpoint they call.
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class)
                .editFingerState(xqId, cardId, fingerMac, cardState);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editKakouState(String xqId, String cardId, String dtMac, int cardState) {
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class)
                .editKakouState(xqId, cardId, dtMac, cardState);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editKeypwdState(String xqId, String cardId, String keypwdMac, int cardState) {
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class)
                .editKeypwdState(xqId, cardId, keypwdMac, cardState);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editFingerF1State(String xqId, String cardId, String fingerMac, int cardState) {
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class)
                .editFingerF1State(xqId, cardId, fingerMac, cardState);
    }

}
