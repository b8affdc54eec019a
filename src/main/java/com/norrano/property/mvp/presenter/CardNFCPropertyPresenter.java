/*
 * Drives the NFC card-making screen by turning view actions into server requests and server
 * replies into view calls or messages. Each request first reads the first stored user record,
 * whose id is sent as the xqId. The card password, sector and copy mode also come from that
 * record. Shared preferences supply the operator user name and a cached system switch-card count.
 * Each request chain runs the model call on an IO thread, binds to the view's lifecycle and sends
 * errors to mErrorHandler; all but getCardInfo also retry and show a loading view. checkSystemCard
 * calls getSystemCard only when the cached count is empty or zero.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.CardNFCContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorInfoEntity;
import com.norrano.property.mvp.model.entity.GetCardInfoEntiy;
import com.norrano.property.mvp.model.entity.GetCardNumEntity;
import com.norrano.property.mvp.model.entity.NFCMakeCardEntity;
import com.norrano.property.mvp.model.entity.NFCcardMsgEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Dagger provides one instance per activity-scoped component, so every request started from the
 * same screen shares the injected fields below.
 */
@ActivityScope
public class CardNFCPropertyPresenter extends BasePresenter<CardNFCContract.Model, CardNFCContract.View> {
    /**
     * Every error that reaches an ErrorHandleSubscriber in this class is handed here, including
     * errors still failing after the retries; onNext never sees them.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    /**
     * Local database helper. Each method reads the user list from it afresh rather than caching
     * it, and onDestroy closes it.
     */
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    /**
     * Used only to turn responses into JSON for KLog output in getMakeCardMsg.
     */
    @Inject
    Gson mGson;
    /**
     * Preference helper holding the operator user name sent as wkhId, the cached system
     * switch-card count and the saved NFC card-making data.
     */
    @Inject
    SpUtilsHelper mSpUtilsHelper;

    @Override
    public void onDestroy() {
        // The base class is torn down first, then the injected objects are released. After this no
        // request may be started, because getMakeCardMsg logs through mGson, which is now null.
        super.onDestroy();
        this.mErrorHandler = null;
        mLiteOrmHelper.closeLite();
        this.mGson = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Simple to Introduce a Dagger2
     * <ul>
     * <li>{@link Inject} annotated fields will be provided by Dagger2</li>
     * <li>{@link Inject} annotated methods will be invoked after the Dagger2 injects all fields.</li>
     * <li>{@link Inject} annotated constructors will be invoked first while Dagger2 handles an object</li>
     * </ul>
     * <p>
     */
    @Inject
    public CardNFCPropertyPresenter(CardNFCContract.Model model, CardNFCContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取数据库里的密码
     */
    public String getPwd() {
        // Only the first stored user record counts. A null or empty list, or a null password,
        // gives an empty string rather than null, so callers can compare the result without a null
        // check.
        ArrayList<UserInfoEntity> lBeans = mLiteOrmHelper.getUserInfo();
        if (lBeans != null && lBeans.size() > 0 && lBeans.get(0).getCardPwd() != null) {
            return lBeans.get(0).getCardPwd();
        }
        return "";
    }

    /**
     * 获取数据库的扇区
     */
    public int getSector() {
        // Parses the stored sector text, so "5" gives 5. -1 means there is no record or no sector.
        // Text that is not a decimal integer makes parseInt throw NumberFormatException.
        ArrayList<UserInfoEntity> lBeans = mLiteOrmHelper.getUserInfo();
        if (lBeans != null && lBeans.size() > 0 && lBeans.get(0).getShanqu() != null) {
            return Integer.parseInt(lBeans.get(0).getShanqu());
        }
        return -1;
    }

    /**
     * 请获取数据库的制卡模式，
     */
    public int getCardType() {
        // Same rule as getSector, applied to the copy-mode field: "1" gives 1, and -1 marks that
        // no mode is stored.
        ArrayList<UserInfoEntity> lBeans = mLiteOrmHelper.getUserInfo();
        if (lBeans != null && lBeans.size() > 0 && lBeans.get(0).getIsCopy() != null) {
            return Integer.parseInt(lBeans.get(0).getIsCopy());
        }
        return -1;
    }

    /**
     * 请求物业获取电梯信息
     */
    public void getElevatorInfo() {
        final ArrayList<UserInfoEntity> lBeans = mLiteOrmHelper.getUserInfo();
        // Every request in this class needs a first user record with a non-null sector. Its id is
        // sent as the xqId. Without it only a message is shown and nothing is requested.
        if (lBeans != null && lBeans.size() > 0 && lBeans.get(0).getShanqu() != null) {
            String xqId = lBeans.get(0).getId();
            // The unit list reaches jumpToNFCmsg only when the outer wrapper succeeded, carries a
            // result, and that result's code is 0. Every other case ends in a fixed message and no
            // navigation.
            mModel.getElevator(xqId)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<ElevatorInfoEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<ElevatorInfoEntity> dtElevatorJson) {
                            if (dtElevatorJson.isSuccess()) {
                                if (dtElevatorJson.getResult() != null) {
                                    ElevatorInfoEntity dtElevatorBean = dtElevatorJson.getResult();
                                    if (dtElevatorBean != null && dtElevatorBean.getCode() == 0) {
                                        // The list is passed to the view unchanged, without any
                                        // null or empty check here.
                                        List<ElevatorInfoEntity.DtListBean> lDtEntities = dtElevatorBean.getDt_list();
                                        mRootView.jumpToNFCmsg(lDtEntities);
                                    } else {
                                        mRootView.showMessage("没有添加单元");
                                    }
                                } else {
                                    mRootView.showMessage("请重新点击制卡按钮");
                                }
                            } else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        } else {
            mRootView.showMessage("无法获取社区信息");
        }
    }

    /**
     * 制卡信息
     */
    public void getMakeCardMsg(String pCard, NFCcardMsgEntity NFCcardMsgEntity
            , GetCardNumEntity pCardNumEntity) {
        ArrayList<UserInfoEntity> lUserInfoEntityList = mLiteOrmHelper.getUserInfo();
        if (lUserInfoEntityList != null && lUserInfoEntityList.size() > 0 && lUserInfoEntityList.get(0).getShanqu() != null) {
            String xqId = lUserInfoEntityList.get(0).getId();
            // The logged-in operator's user name from preferences is sent as the last argument,
            // the wkhId.
            String pWkhId = mSpUtilsHelper.getUserName();
            // The fourth argument joins three fields with hyphens, so num "3", unit "2" and
            // roomNumber "501" give "3-2-501". roomNumber is also sent again on its own. The card
            // number and nb number come from a GetCardNumEntity, the same type getCardNum hands to
            // showCardNum.
            mModel.getMakeCardMsg(xqId, pCard, NFCcardMsgEntity.getName()
                    , NFCcardMsgEntity.getNum() + "-" + NFCcardMsgEntity.getUnit() + "-" + NFCcardMsgEntity.getRoomNumber()
                    , NFCcardMsgEntity.getRoomNumber(), NFCcardMsgEntity.getDtId(), NFCcardMsgEntity.getUsingFloor()
                    , NFCcardMsgEntity.getValidateStart(), NFCcardMsgEntity.getValidateEnd(), NFCcardMsgEntity.getTimeStart()
                    , NFCcardMsgEntity.getTimeEnd(), NFCcardMsgEntity.getWeek(), NFCcardMsgEntity.getCallType()
                    , pCardNumEntity.getCard_no(), pCardNumEntity.getNb_number(), pWkhId)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<NFCMakeCardEntity>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<NFCMakeCardEntity>> pBaseEntityBaseJson) {
                            KLog.e(mGson.toJson(pBaseEntityBaseJson));
                            if (pBaseEntityBaseJson.isSuccess()) {
                                if (pBaseEntityBaseJson.getResult() != null) {
                                    KLog.e(pBaseEntityBaseJson.getResult().isSuccess());
                                    if (pBaseEntityBaseJson.getResult().isSuccess()) {
                                        KLog.e(mGson.toJson(pBaseEntityBaseJson.getResult().getInfo().getContent()));
                                        List<NFCMakeCardEntity.ContentBean> lBeans = pBaseEntityBaseJson.getResult().getInfo().getContent();
                                        KLog.e("lBeans.size()=" + lBeans.size());
                                        // Exactly two content entries are required: the first
                                        // becomes dataA and the second dataB for nfcMakeCard. Each
                                        // value is upper-cased and trimmed, so " 0a1b " becomes
                                        // "0A1B". Any other count, including zero, shows a message
                                        // and calls closeRead.
                                        if (lBeans.size() == 2) {
                                            String dataA = lBeans.get(0).getVal().toUpperCase().trim();
                                            String dataB = lBeans.get(1).getVal().toUpperCase().trim();
                                            KLog.e(dataA);
                                            KLog.e(dataB);
                                            mRootView.nfcMakeCard(dataA, dataB);
                                        } else {
                                            mRootView.showMessage("制卡数据有误，请重试");
                                            mRootView.closeRead();
                                        }
                                    } else {
                                        // An inner failure shows the server's own message. Every
                                        // failure branch in this handler ends with closeRead,
                                        // whereas the success branch calls only nfcMakeCard and
                                        // the missing-user branch below calls neither.
                                        mRootView.showMessage(pBaseEntityBaseJson.getResult().getMsg());
                                        mRootView.closeRead();
                                    }
                                } else {
                                    mRootView.showMessage("获取信息失败");
                                    mRootView.closeRead();
                                }
                            } else {
                                mRootView.showMessage("访问网络异常");
                                mRootView.closeRead();
                            }
                        }
                    });
        } else {
            mRootView.showMessage("您不能制卡,请检查您的用户信息");
        }
    }

    /**
     * 卡号操作
     */
    public void opertionCard(String cardNo, String cardState) {
        final ArrayList<UserInfoEntity> lBeans = mLiteOrmHelper.getUserInfo();
        if (lBeans != null && lBeans.size() > 0 && lBeans.get(0).getShanqu() != null) {
            String xqId = lBeans.get(0).getId();
            // cardState is passed through as given. The reply is parsed as the elevator-info type
            // and only its code is read, with 0 meaning success.
            mModel.operationCard(cardNo, xqId, cardState)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<ElevatorInfoEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<ElevatorInfoEntity> dtElevatorJson) {
                            if (dtElevatorJson.isSuccess()) {
                                if (dtElevatorJson.getResult() != null) {
                                    ElevatorInfoEntity dtElevatorBean = dtElevatorJson.getResult();
                                    if (dtElevatorBean != null && dtElevatorBean.getCode() == 0) {
                                        // The success text is a string resource read through the
                                        // view's activity, so mRootView.getActivity() must not be
                                        // null when the reply arrives.
                                        mRootView.showMessage(mRootView.getActivity().getResources().getString(R.string.info_write_successful));
                                    } else {
                                        mRootView.showMessage("没有添加单元");
                                    }
                                } else {
                                    mRootView.showMessage("获取单元失败");
                                }
                            } else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        } else {
            mRootView.showMessage("您不能制卡,请检查您的用户信息");
        }
    }

    /**
     * 请求获取发送和接收的卡号
     */
    public void getCardNum(final NFCcardMsgEntity pEntity) {
        final ArrayList<UserInfoEntity> lBeans = mLiteOrmHelper.getUserInfo();
        if (lBeans != null && lBeans.size() > 0 && lBeans.get(0).getShanqu() != null) {
            String xqId = lBeans.get(0).getId();
            // Only the elevator id from pEntity is sent. pEntity is kept final so the callback can
            // hand it back to showCardNum together with the fetched numbers.
            mModel.getCardNum(xqId, pEntity.getDtId())
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<GetCardNumEntity>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<GetCardNumEntity>> pBaseEntityBaseJson) {
                            if (pBaseEntityBaseJson.isSuccess()) {
                                // The inner success flag picks the branch. With info present the
                                // view gets both entities; with info null the server's own message
                                // is shown; an inner failure shows a fixed message.
                                if (pBaseEntityBaseJson.getResult().isSuccess()) {
                                    GetCardNumEntity tMineEntity = pBaseEntityBaseJson.getResult().getInfo();
                                    if (tMineEntity != null) {
                                        mRootView.showCardNum(pEntity, tMineEntity);
                                    } else {
                                        mRootView.showMessage(pBaseEntityBaseJson.getResult().getMsg());
                                    }
                                } else {
                                    mRootView.showMessage("获取信息失败");
                                }
                            } else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        } else {
            mRootView.showMessage("您不能制卡,请检查您的用户信息");
        }
    }

    /**
     * 请求获取发送和接收的卡信息
     */
    public void getCardInfo(String dtId, String cardNo, final String cardType) {
        final ArrayList<UserInfoEntity> lBeans = mLiteOrmHelper.getUserInfo();
        if (lBeans != null && lBeans.size() > 0 && lBeans.get(0).getShanqu() != null) {
            String xqId = lBeans.get(0).getId();
            // Unlike the other requests, this one has no retry and no loading view. cardType is
            // not sent to the server; it is only carried through to showCardInfo.
            mModel.getCardInfo(xqId, dtId, cardNo)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<GetCardInfoEntiy>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<GetCardInfoEntiy>>> model) {
                            if (model.isSuccess()) {
                                if (model.getResult().isSuccess()) {
                                    List<GetCardInfoEntiy> tMineEntity = model.getResult().getInfo();
                                    if (tMineEntity != null) {
                                        // An empty but non-null list still reaches showCardInfo;
                                        // only a null list falls back to the server's message.
                                        mRootView.showCardInfo(tMineEntity, cardType);
                                    } else {
                                        mRootView.showMessage(model.getResult().getMsg());
                                    }
                                } else {
                                    mRootView.showMessage("获取信息失败");
                                }
                            } else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        } else {
            mRootView.showMessage("您不能制卡,请检查您的用户信息");
        }
    }

    /**
     * 更新卡的有效期
     */
    public void updateVlidateTimt(String pCardNo, String pValidStart, String pValidEnd) {
        final ArrayList<UserInfoEntity> lBeans = mLiteOrmHelper.getUserInfo();
        if (lBeans != null && lBeans.size() > 0 && lBeans.get(0).getShanqu() != null) {
            String xqId = lBeans.get(0).getId();
            // The new validity start and end strings are sent unchanged; nothing here checks or
            // reformats them.
            mModel.undateVlidatTime(xqId, pCardNo, pValidStart, pValidEnd)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity> model) {
                            // closeRead runs first for any reply that reaches onNext, success or
                            // not. Errors routed to mErrorHandler skip it.
                            mRootView.closeRead();
                            if (model.isSuccess()) {
                                BaseEntity baseEntity = model.getResult();
                                // On outer success the inner result's message is shown whatever
                                // that result's own success flag says.
                                mRootView.showMessage(baseEntity.getMsg());
                            } else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        } else {
            mRootView.showMessage("您不能制卡,请检查您的用户信息");
        }
    }

    /**
     * c清空存在内存里的nfc制卡信息
     */
    public void clearNFCmakeCardMsg() {
        // Only delegates to the preference helper and makes no request.
        mSpUtilsHelper.clearNfcMakeCardMsg();
    }

    /**
     * 判断系统开关卡的数量
     */
    public void checkSystemCard() {
        // The cached count is a preference string. "" or "0" triggers getSystemCard; any other
        // value, for example "2", hides the system-card button without a request.
        String sysTemCardNum = mSpUtilsHelper.getSystemCard();
        KLog.e("系统开关卡 数量：" + sysTemCardNum);
        if ("".equals(sysTemCardNum) || "0".equals(sysTemCardNum)) {
            //如果没有获取到开关卡数量，就去请求接口
            getSystemCard();
        } else {
            mRootView.showSysTemCardBtn(false);
        }
    }

    /**
     * 获取系统数量
     */
    private void getSystemCard() {
        // Asks the server for the count under the fixed card name passed as the second argument.
        // The reply's info is read through toString().trim(), so " 0 " counts as "0".
        final ArrayList<UserInfoEntity> lBeans = mLiteOrmHelper.getUserInfo();
        if (lBeans != null && lBeans.size() > 0 && lBeans.get(0).getShanqu() != null) {
            String xqId = lBeans.get(0).getId();
            mModel.getSystemCard(xqId, "系统开关卡")
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity> model) {
                            if (model.isSuccess()) {
                                BaseEntity info = model.getResult();
                                if (info.isSuccess()) {
                                    // An empty or zero count shows the button and is not cached,
                                    // so the next checkSystemCard asks the server again. A
                                    // non-zero count such as "3" hides the button and is stored,
                                    // so later checks skip the request. An outer or inner failure
                                    // changes nothing and shows no message.
                                    if ("".equals(info.getInfo().toString().trim())
                                            || "0".equals(info.getInfo().toString().trim())) {
                                        mRootView.showSysTemCardBtn(true);
                                    } else {
                                        mRootView.showSysTemCardBtn(false);
                                        mSpUtilsHelper.setSystemCard(info.getInfo().toString().trim());
                                    }
                                }
                            }
                        }
                    });
        } else {
            mRootView.showMessage("您不能制卡,请检查您的用户信息");
        }
    }

    /**
     * 请求制卡系统开关卡
     */
    public void makeSystem() {
        final ArrayList<UserInfoEntity> lBeans = mLiteOrmHelper.getUserInfo();
        if (lBeans != null && lBeans.size() > 0 && lBeans.get(0).getShanqu() != null) {
            String wkhId = mSpUtilsHelper.getUserName();
            String xqId = lBeans.get(0).getId();
            // Sends the same fixed card name as getSystemCard, the literal "1" and the operator
            // user name. A message is shown either way: the inner result's on outer success,
            // otherwise the wrapper's own. The cached count is not updated here, so
            // checkSystemCard still reads the old preference value.
            mModel.makeSystemCard(xqId, "系统开关卡", "1", wkhId)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity> model) {
                            if (model.isSuccess()) {
                                mRootView.showMessage(model.getResult().getMsg());
                            } else {
                                mRootView.showMessage(model.getMsg());
                            }
                        }
                    });
        } else {
            mRootView.showMessage("您不能制卡,请检查您的用户信息");
        }
    }
}
