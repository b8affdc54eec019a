/*
 * Builds a settings screen whose entries are shown or hidden in initData, depending on the Utils
 * mode and capability checks, the first stored user record and whether the device has NFC. onClick
 * sends each tapped entry to its activity. For entries that need location, it first reads a stored
 * location-check flag. While that flag is 0 it calls checkCoarseLocationPermission with a numeric
 * code, which may show a dialog; goToActivity later maps that code back to the same destination.
 * spUtilsHelper and mLiteOrmHelper are created in initData and shared by every handler. onResume
 * sends the user to login when the stored user state is empty or "2".
 */
package com.norrano.property.mvp.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norrano.property.R;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.model.event.PermissionInfoEvent;
import com.norrano.property.mvp.model.event.UpdateUserInfoEvent;
import com.norrano.property.mvp.ui.activity.AllLcQRcordActivity;
import com.norrano.property.mvp.ui.activity.BluePrintActivity;
import com.norrano.property.mvp.ui.activity.BlueRecordActivity;
import com.norrano.property.mvp.ui.activity.CheckDataActivity;
import com.norrano.property.mvp.ui.activity.LoginActivity;
import com.norrano.property.mvp.ui.activity.NFCActivity;
import com.norrano.property.mvp.ui.activity.QRcordActivity;
import com.norrano.property.mvp.ui.activity.SettingActivity;
import com.norrano.property.mvp.ui.activity.SettingAreaActivity;
import com.norrano.property.mvp.ui.activity.SettingVeinActivity;
import com.norrano.property.mvp.ui.activity.SyncDataActivity;

import common.MyFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class OldSettingFragment extends MyFragment  {

    /**
     * Bound by OldSettingFragment_ViewBinding before initData runs, and passed to initTitleBar to
     * build the title and the refresh button.
     */
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    /**
     * Holds stored flags read on every click. In this class the location-check flag is only
     * written as 1 or -1, and a value of 0 is what routes a click through
     * checkCoarseLocationPermission. It also holds the write-storage flag and the user state read
     * in onResume.
     */
    private SpUtilsHelper spUtilsHelper;
    /**
     * Opened in initData and closed in onDestroy. It supplies the user records and the capability
     * answers from Utils.isSupportFinger, isSupportFingerF1 and isUFace.
     */
    private LiteOrmHelper mLiteOrmHelper;
    /**
     * Created once on first use and then reused. Each call to showCoarseLocationPermissionDialog
     * resets the title, message and both buttons, so the listeners always capture the type passed
     * in the latest call.
     */
    private AlertDialog.Builder permissionBuilder;


    @Override
    public void setData(Object data) {

    }

    /**
     * Inflates with a null parent and attachToRoot false. The root layout params in the XML are
     * therefore not resolved against the container, and the fragment machinery attaches the
     * returned view.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        LayoutInflater inflate = LayoutInflater.from(getActivity());
        return inflate.inflate(R.layout.fragment_old_setting, null, false);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The right-hand refresh image does not reload the screen itself; it only posts the update
        // event built in refreshData.
        initTitleBar(mRlTitlebar).setTitleText("设置")
                .setRightImage(R.mipmap.refresh).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               refreshData();
            }
        });
        // Both helpers are created here rather than in a constructor, so onResume and onDestroy
        // have to null-check them.
        spUtilsHelper = new SpUtilsHelper();
        mLiteOrmHelper = new LiteOrmHelper(getContext());
        // Picks one of three layouts. The Utils.isQRcodeP check wins when it and isAllLcP are both
        // true. The default branch shows old_layout plus the extra tips text and hides both
        // special entries.
        if (Utils.isQRcodeP(spUtilsHelper)) {
            getView().findViewById(R.id.setting_blue_print).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.setting_all_lc).setVisibility(View.GONE);
            getView().findViewById(R.id.old_layout).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_more_tips).setVisibility(View.GONE);
        } else if (Utils.isAllLcP(spUtilsHelper)) {
            getView().findViewById(R.id.setting_blue_print).setVisibility(View.GONE);
            getView().findViewById(R.id.setting_all_lc).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.old_layout).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_more_tips).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.setting_blue_print).setVisibility(View.GONE);
            getView().findViewById(R.id.setting_all_lc).setVisibility(View.GONE);
            getView().findViewById(R.id.old_layout).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.tv_more_tips).setVisibility(View.VISIBLE);
        }
        // Hides each unsupported entry together with its separator line. A supported entry keeps
        // the visibility it has in the layout XML.
        if (!Utils.isSupportFinger(mLiteOrmHelper)) {
            getView().findViewById(R.id.setting_vein).setVisibility(View.GONE);
            getView().findViewById(R.id.setting_vein_line).setVisibility(View.GONE);
        }
        if (!Utils.isSupportFingerF1(mLiteOrmHelper)) {
            getView().findViewById(R.id.setting_finger).setVisibility(View.GONE);
            getView().findViewById(R.id.setting_finger_line).setVisibility(View.GONE);
        }
        if (!Utils.isUFace(mLiteOrmHelper)) {
            getView().findViewById(R.id.setting_face9).setVisibility(View.GONE);
            getView().findViewById(R.id.setting_face9_line).setVisibility(View.GONE);
        }

        PackageManager packageManager = getContext().getPackageManager();
        boolean hasFeature = packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);

        // Only the first stored user record is checked. When there are no records, the NFC entry
        // keeps its layout visibility even on a device without NFC.
        ArrayList<UserInfoEntity> infoEntityList =
                mLiteOrmHelper.getUserInfo();
        if (null != infoEntityList && infoEntityList.size() > 0) {
            UserInfoEntity entity = infoEntityList.get(0);
            // Example: a record with isFloor "2" hides the NFC entry even when hasFeature is true.
            if ("2".equals(entity.getIsNew()) || "2".equals(entity.getIsFloor()) || !hasFeature) {
                getView().findViewById(R.id.setting_nfc_card).setVisibility(View.GONE);
                getView().findViewById(R.id.setting_nfc_card_line).setVisibility(View.GONE);
            }
        }
        // Registers this fragment as an EventBus subscriber once initialization is done.
        EventBus.getDefault().register(this);
    }


    /**
     * Returns 1 when ACCESS_FINE_LOCATION is granted. It returns 0 when the permission is denied
     * but a rationale may be shown, and -1 when it is denied with no rationale, which covers both
     * never asked and permanently refused.
     */
    public int getCoarseLocationPermission() {
        int mActionCode = 1;
        if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                mActionCode = 0;  //0 用户拒绝了，但没有彻底禁止
            } else {
                mActionCode = -1; //-1 未请求过或已彻底禁止
            }
        }
        return mActionCode;
    }


    /**
     * 请求地理位置权限
     */
    public void showCoarseLocationPermissionDialog(final int type) {
        // type is the destination code later passed to goToActivity.
        if (permissionBuilder == null) {
            permissionBuilder = new AlertDialog.Builder(getContext());
        }
        permissionBuilder.setTitle("权限检测!");
        permissionBuilder.setMessage("需要获取定位权限，用于搜索周围蓝牙和WIFI，是否前往允许？");
        // Cancel stores -1 and still opens the target screen. Later clicks then skip the check,
        // because onClick only calls checkCoarseLocationPermission while the flag is 0.
        permissionBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                spUtilsHelper.setIsCheckCoarseLocationPermission(-1);
                goToActivity(type);
            }
        });
        permissionBuilder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Whether the permission is granted or refused, the result is stored (1 or -1) and
                // the target opens. If the request errors, only the stack trace is printed and
                // nothing opens.
                new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    spUtilsHelper.setIsCheckCoarseLocationPermission(1);
                                    goToActivity(type);
                                } else {
                                    spUtilsHelper.setIsCheckCoarseLocationPermission(-1);
                                    goToActivity(type);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }
        });
        // show() builds and displays a new dialog from the builder on every call.
        permissionBuilder.show();
    }


    /**
     * 刷新用户信息
     */
    private void refreshData() {
        // Posts an UpdateUserInfoEvent tagged with this fragment's TAG and the what value
        // "updateUserInfo", for whichever EventBus subscriber handles it.
        UpdateUserInfoEvent updateUserInfoEvent=new UpdateUserInfoEvent();
        updateUserInfoEvent.setTag(TAG);
        updateUserInfoEvent.setWhat("updateUserInfo");
        EventBus.getDefault().post(updateUserInfoEvent);
    }


    /**
     * Each of the 14 bound ids has its own case in the switch. Where a branch uses the location
     * flag, it passes a code from 1 to 9 that goToActivity maps to the same destination as the
     * direct path.
     */
    @OnClick({R.id.setting_blue, R.id.setting_qrCord,R.id.setting_nfc_card, R.id.setting_recode,
            R.id.setting_vein, R.id.setting_port, R.id.setting_finger, R.id.setting_blue_card,
            R.id.setting_data, R.id.setting_sync_del, R.id.setting_blue_print, R.id.setting_all_lc, R.id.setting_face11, R.id.setting_face9})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_all_lc:
                getContext().startActivity(new Intent(getContext(), AllLcQRcordActivity.class));
                break;
            case R.id.setting_blue:
                // Example: flag 0 calls checkCoarseLocationPermission(1), which eventually opens
                // SettingActivity with what=property. Otherwise checkPermissions only starts an
                // asynchronous request, so the activity opens before the Bluetooth result arrives.
                if (spUtilsHelper.isCheckCoarseLocationPermission() == 0) {
                    checkCoarseLocationPermission(1);
                }else {
                    checkPermissions();
                    getContext().startActivity(new Intent(getContext(), SettingActivity.class).putExtra("what", "property"));
                }
                break;
            case R.id.setting_blue_card:
                if (spUtilsHelper.isCheckCoarseLocationPermission() == 0) {
                    checkCoarseLocationPermission(2);
                }else {
                    checkPermissions();
                    Intent intent = new Intent(getContext(), SettingVeinActivity.class);
                    intent.putExtra("type", "3");
                    getContext().startActivity(intent);
                }
                break;
            case R.id.setting_blue_print:
                if (spUtilsHelper.isCheckCoarseLocationPermission() == 0) {
                    checkCoarseLocationPermission(7);
                }else {
                    checkPermissions();
                    getContext().startActivity(new Intent(getContext(), BluePrintActivity.class));
                }
                break;
            case R.id.setting_data:
                getContext().startActivity(new Intent(getContext(), CheckDataActivity.class));
                break;
            case R.id.setting_face11:
                // Unlike the Bluetooth entries, this path opens SettingVeinActivity with type "4"
                // and does not call checkPermissions.
                if (spUtilsHelper.isCheckCoarseLocationPermission() == 0) {
                    checkCoarseLocationPermission(8);
                }else {
                    Intent intent = new Intent(getContext(), SettingVeinActivity.class);
                    intent.putExtra("type", "4");
                    getContext().startActivity(intent);
                }
                break;
            case R.id.setting_face9:
                if (Utils.isUFace(mLiteOrmHelper)) {
                    // The write-storage flag is checked before the location flag. While it is 0,
                    // the click only posts a PermissionInfoEvent and opens nothing, so the user
                    // has to tap again after it is handled.
                    if (spUtilsHelper.isCheckWriteExternalStoragePermission() == 0) {
                        PermissionInfoEvent event=new PermissionInfoEvent();
                        event.setTag(TAG);
                        event.setWhat("WriteExternalStorage");
                        EventBus.getDefault().post(event);
                    } else if (spUtilsHelper.isCheckCoarseLocationPermission() == 0) {
                        checkCoarseLocationPermission(9);
                    } else {
                        Intent intent = new Intent(getContext(), SettingVeinActivity.class);
                        intent.putExtra("type", "5");
                        getContext().startActivity(intent);
                    }
                } else {
                    showMyToast("该社区不支持此功能");
                }
                break;
            case R.id.setting_finger:
                // Same order of checks as the face9 entry. Support for the fingerprint feature is
                // checked again at click time, so even a visible entry can end in a toast.
                if (spUtilsHelper.isCheckWriteExternalStoragePermission() == 0) {
                    PermissionInfoEvent event=new PermissionInfoEvent();
                    event.setTag(TAG);
                    event.setWhat("WriteExternalStorage");
                    EventBus.getDefault().post(event);
                } else if (spUtilsHelper.isCheckCoarseLocationPermission() == 0) {
                    checkCoarseLocationPermission(4);
                }else {
                    checkPermissions();
                    if (Utils.isSupportFingerF1(mLiteOrmHelper)) {
                        Intent intent = new Intent(getContext(), SettingVeinActivity.class);
                        intent.putExtra("type", "2");
                        getContext().startActivity(intent);
                    } else {
                        showMyToast("该社区不支持此功能");
                    }
                }
                break;
            case R.id.setting_nfc_card:
                ArrayList<UserInfoEntity> infoEntityList =
                        mLiteOrmHelper.getUserInfo();
                // Requires a first user record with a non-null getShanqu. Both rejection branches
                // return from onClick directly, so NFCActivity is never started for them.
                if (null != infoEntityList && infoEntityList.size() > 0 && infoEntityList.get(0).getShanqu() != null) {
                    UserInfoEntity entity = infoEntityList.get(0);
                    if ("2".equals(entity.getIsNew()) || "2".equals(entity.getIsFloor()) ) {
                        showMyToast("您不能制卡,该功能暂未开放");
                        return;
                    }
                } else {
                    showMyToast("您不能制卡,请检查您的用户信息");
                    return;
                }
                getContext().startActivity(new Intent(getContext(), NFCActivity.class));
                break;
            case R.id.setting_qrCord:
                getContext().startActivity(new Intent(getContext(), QRcordActivity.class));
                break;
            case R.id.setting_recode:
                if (spUtilsHelper.isCheckCoarseLocationPermission() == 0) {
                    checkCoarseLocationPermission(5);
                } else {
                    checkPermissions();
                    getContext().startActivity(new Intent(getContext(), BlueRecordActivity.class));
                }
                break;
            case R.id.setting_sync_del:
                // As with face11, this path opens SyncDataActivity without requesting Bluetooth
                // permissions.
                if (spUtilsHelper.isCheckCoarseLocationPermission() == 0) {
                    checkCoarseLocationPermission(6);
                }else {
                    getContext().startActivity(new Intent(getContext(), SyncDataActivity.class));
                }

                break;
            case R.id.setting_port:
                getContext().startActivity(new Intent(getContext(), SettingAreaActivity.class));
                break;
            case R.id.setting_vein:
                // Opens SettingVeinActivity with type "1" only after both flags are non-zero, and
                // only when Utils.isSupportFinger still holds at click time.
                if (spUtilsHelper.isCheckWriteExternalStoragePermission() == 0) {
                    PermissionInfoEvent event=new PermissionInfoEvent();
                    event.setTag(TAG);
                    event.setWhat("WriteExternalStorage");
                    EventBus.getDefault().post(event);
                } else if (spUtilsHelper.isCheckCoarseLocationPermission() == 0) {
                    checkCoarseLocationPermission(3);
                } else {
                    checkPermissions();
                    if (Utils.isSupportFinger(mLiteOrmHelper)) {
                        Intent fingerging = new Intent(getContext(), SettingVeinActivity.class);
                        fingerging.putExtra("type", "1");
                        getContext().startActivity(fingerging);
                    } else {
                        showMyToast("该社区不支持此功能");
                    }
                }
                break;
        }

    }

    private void checkCoarseLocationPermission(final int i) {
        // From API 23, a denied permission (code -1 or 0) shows the dialog only while the stored
        // flag is still 0; otherwise the target opens directly. A granted permission stores 1
        // before opening. Below API 23 the flag is set to 1 without any runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            int code = getCoarseLocationPermission();
            // Example: flag 0 and a permission never requested gives code -1 and shows the dialog.
            // Tapping Cancel stores -1, so the next tap on this entry goes straight to the else
            // branch in onClick.
            if (code == -1 || code == 0) {
                if (spUtilsHelper.isCheckCoarseLocationPermission() == 0) {
                    showCoarseLocationPermissionDialog(i);
                } else {
                    goToActivity(i);
                }
            } else if (code == 1) {
                spUtilsHelper.setIsCheckCoarseLocationPermission(1);
                goToActivity(i);
            }
        } else {//小于6.0
            spUtilsHelper.setIsCheckCoarseLocationPermission(1);
            goToActivity(i);
        }
    }

    /**
     * Maps the codes used by onClick back to their destinations. Codes 3 and 4 check feature
     * support again, and any code outside 1 to 9 does nothing.
     */
    private void goToActivity(int i) {
        switch (i) {
            case 1:
                getContext().startActivity(new Intent(getContext(), SettingActivity.class).putExtra("what", "property"));
                break;
            case 2:
                Intent veining = new Intent(getContext(), SettingVeinActivity.class);
                veining.putExtra("type", "3");
                getContext().startActivity(veining);
                break;
            case 3:
                if (Utils.isSupportFinger(mLiteOrmHelper)) {
                    Intent fingerging = new Intent(getContext(), SettingVeinActivity.class);
                    fingerging.putExtra("type", "1");
                    getContext().startActivity(fingerging);
                } else {
                    showMyToast("该社区不支持此功能");
                }
                break;
            case 4:
                if (Utils.isSupportFingerF1(mLiteOrmHelper)) {
                    Intent intent = new Intent(getContext(), SettingVeinActivity.class);
                    intent.putExtra("type", "2");
                    getContext().startActivity(intent);
                } else {
                    showMyToast("该社区不支持此功能");
                }
                break;
            case 5:
                getContext().startActivity(new Intent(getContext(), BlueRecordActivity.class));
                break;
            case 6:
                getContext().startActivity(new Intent(getContext(), SyncDataActivity.class));
                break;
            case 7:
                getContext().startActivity(new Intent(getContext(), BluePrintActivity.class));
                break;
            case 8:
                Intent intent = new Intent(getContext(), SettingVeinActivity.class);
                intent.putExtra("type", "4");
                getContext().startActivity(intent);
                break;
            case 9:
                Intent face9 = new Intent(getContext(), SettingVeinActivity.class);
                face9.putExtra("type", "5");
                getContext().startActivity(face9);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never created the helper.
        if (mLiteOrmHelper != null) {
            mLiteOrmHelper.closeLite();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both helpers must exist before the check, so nothing happens until initData has run.
        if (spUtilsHelper!=null&&mLiteOrmHelper!=null){
            // An empty state or the state "2" clears both the database and the stored preferences,
            // then starts LoginActivity. The hosting activity is not finished here.
            if (TextUtils.isEmpty(spUtilsHelper.getUserState())){
                showMyToast("账号已被删除");
                mLiteOrmHelper.clearALL();
                spUtilsHelper.clearAll();
                startActivity(new Intent(getContext(),LoginActivity.class));
            }else if ("2".equals(spUtilsHelper.getUserState())){
                showMyToast("账号已被冻结");
                mLiteOrmHelper.clearALL();
                spUtilsHelper.clearAll();
                startActivity(new Intent(getContext(),LoginActivity.class));
            }
        }
    }


    private void checkPermissions() {
        // From Android 12 (API 31), the scan, advertise and connect permissions are requested too.
        // RxPermissions request emits a single Boolean that is true only when every listed
        // permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            new RxPermissions(getActivity()).request(Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_ADVERTISE,Manifest.permission.BLUETOOTH_CONNECT)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            // A refusal only shows a toast, because by this point the caller has
                            // already started its activity.
                            if (!granted) {
                                showMyToast("请授权使用蓝牙，否则无法使用");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }else {
            new RxPermissions(getActivity()).request(Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (!granted) {
                                showMyToast("请授权使用蓝牙，否则无法使用");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }
}
