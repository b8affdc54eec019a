/*
 * Shows one page of a settings grid and sends taps on its tiles to the right screen or action. The
 * page comes from the "index" argument (0 to 3). newInstance stores that argument, and initData
 * reads it, opens a LiteOrmHelper and asks getList for the rows. getList fills the adapter rows
 * and mTitles in the same order, so onItemClick can turn a tapped position into a title and switch
 * on its text. Most tiles open SettingActivity with a "what" extra that names the operation. A few
 * tiles first check feature support or stored user info, one restarts the UDP client in place, and
 * onDestroy closes the database helper.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.jess.arms.di.component.AppComponent;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.ui.activity.BlueRecordActivity;
import com.norrano.property.mvp.ui.activity.CheckDataActivity;
import com.norrano.property.mvp.ui.activity.NFCActivity;
import com.norrano.property.mvp.ui.activity.QRcordActivity;
import com.norrano.property.mvp.ui.activity.SettingActivity;
import com.norrano.property.mvp.ui.activity.SettingAreaActivity;
import com.alroza.newcontrol.udp.UdpHelp;

import common.MyFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Works as both the grid's click listener and its data source, so initData must fill mTitles
 * before any tap can be handled.
 */
public class SettingTypeFragment extends MyFragment implements AdapterView.OnItemClickListener {

    /**
     * SimpleAdapter pairs these map keys with the view ids in the next array, index by index:
     * "image" goes to setting_item_image and "title" to setting_item_title. Both arrays must keep
     * the same order and length.
     */
    private String[] from = {"image", "title"};
    private int[] to = {R.id.setting_item_image, R.id.setting_item_title};
    /**
     * Opened in initData and closed in onDestroy. In between it serves the face, vein and
     * fingerprint support checks and the user-info lookup for NFC card making.
     */
    private LiteOrmHelper mLiteOrmHelper;
    /**
     * Stays 0 when the fragment has no arguments, which gives the first page of device tiles.
     */
    private int index = 0;
    /**
     * Runs parallel to the adapter rows: entry i is the title shown at grid position i, and
     * onItemClick relies on that.
     */
    private List<String> mTitles;

    /**
     * Stores the page number under the same "index" key that initData reads back. Fragment
     * arguments come back after the system recreates the fragment, so the page choice is not lost.
     */
    public static SettingTypeFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        SettingTypeFragment fragment = new SettingTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent and attachToRoot false returns the bare layout, and any
        // layout_ attributes on its root are ignored.
        return LayoutInflater.from(getActivity()).inflate(R.layout.item_setting_gridview, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, so a bundle without "index" also shows page
            // 0.
            index = arguments.getInt("index");
            KLog.e(" SettingTypeFragment = " + index);
        }
        mLiteOrmHelper = new LiteOrmHelper(getContext());
        mTitles = new ArrayList<>();
        // getView() only returns the view after initView has created it, so this lookup depends on
        // initData being called after that.
        GridView gridView = getView().findViewById(R.id.setting_gridview);
        gridView.setOnItemClickListener(this);
        // getList runs here, before any click can arrive, because it fills mTitles, which
        // onItemClick reads by position.
        gridView.setAdapter(new SimpleAdapter(getActivity(), getList(index), R.layout.fragment_setting_item, from, to));
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Resolves the tap by title rather than by position, so one switch covers all four pages.
     * Example: on page 2, position 3 reads "参数信息" from mTitles and opens SettingActivity with what
     * = "newcontrol_Query". A title with no matching case does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String title = mTitles.get(position);
        KLog.e("SettingPresenter onItemClick " + title);
        switch (title) {
            case "设置设备":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol"));
                break;
            case "校时":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_SetTiming"));
                break;
            case "响应时间":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_SET_KEY_Time"));
                break;
            case "设备停用":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_stop"));
                break;
            case "固件升级":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_Firm_Update"));
                break;
            case "人脸升级":
                // The two face tiles open only when Utils.isSupportFace returns true for the
                // stored data. Otherwise they show the same "not supported" toast.
                if (Utils.isSupportFace(mLiteOrmHelper)) {
                    startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_Face_Update"));
                } else {
                    showMyToast("该社区不支持此功能");
                }
                break;
            case "人脸恢复":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_Face_Reset"));
                break;
            case "恢复出厂":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_reset"));
                break;
            case "楼层调试":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_Lc_Debug"));
                break;
            case "人脸导入":
                if (Utils.isSupportFace(mLiteOrmHelper)) {
                    startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_Data_Sync"));
                } else {
                    showMyToast("该社区不支持此功能");
                }
                break;
            case "静脉导入":
                // The vein and fingerprint tiles each use their own support check (isSupportFinger
                // and isSupportFingerF1), so one can be allowed while the other is refused.
                if (Utils.isSupportFinger(mLiteOrmHelper)) {
                    startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "ewcontrol_Data_Vein"));
                } else {
                    showMyToast("该社区不支持此功能");
                }
                break;
            case "指纹同步":
                if (Utils.isSupportFingerF1(mLiteOrmHelper)) {
                    startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "ewcontrol_Data_Finger"));
                } else {
                    showMyToast("该社区不支持此功能");
                }
                break;
            case "删除同步":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "ewcontrol_Data_del"));
                break;
            case "管理卡充值":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_ManagerCardRecharge"));
                break;
            case "业主卡充值":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_UserCardRecharge"));
                break;
            case "下发用户卡":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_SendUserCardData"));
                break;
            case "电梯更换":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_UpdateControl"));
                break;
            case "自动运行":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_Auto"));
                break;
            case "参数信息":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_Query"));
                break;
            case "参数导入":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_Arg_Inport"));
                break;
            case "丽人卡":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_Run"));
                break;
            case "获取版本信息":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_GetInfo"));
                break;
            case "重启设备":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_Reboot"));
                break;
            case "读取故障":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_GET_GZ_Code"));
                break;
            case "读取日志":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_GET_Log"));
                break;
            case "读取记录":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_GET_EE_Log"));
                break;
            case "分层开关":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_STATE_FenCeng"));
                break;
            case "开放楼层":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_STATE_KaiFang"));
                break;
            case "更换外设":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_Charge_Other"));
                break;
            case "删除电梯":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_Del_Control"));
                break;
            case "Id调试":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "NEWCONTROL_ID_DEBUG"));
                break;
            case "Id删除":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "NEWCONTROL_ID_DEL"));
                break;
            case "蓝牙属性":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "property"));
                break;
            case "重启线程":
                // Release the UDP client, then restart it on the main thread after a short delay
                UdpHelp udpHelpA = UdpHelp.getInstance(getContext(), "ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw");
                // release() runs at once on the click thread, and startClient() runs about one
                // second later. The tile gives no protection against a second tap inside that
                // window.
                udpHelpA.release();
                // delay moves the emission off the calling thread. observeOn then brings
                // startClient and the toast back to the main thread. Any error only prints its
                // stack trace, and no message is shown.
                Observable.just(udpHelpA).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UdpHelp>() {
                            @Override
                            public void accept(UdpHelp udpHelp) throws Exception {
                                udpHelp.startClient();
                                showMyToast("已重启");
                            }
                        }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });

                break;
            case "读头记录":
                // Opens the read-head record screen with no "what" extra, unlike the
                // SettingActivity tiles.
                getContext().startActivity(new Intent(getContext(), BlueRecordActivity.class));
                break;
            case "系统启/停":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_Sys_Stop"));
                break;
            case "NFC制卡":
                // NFC card making needs at least one stored user record, and the first record must
                // have a non-null shanqu value. A null or empty list, or a null shanqu, shows the
                // "check your user info" toast and returns.
                ArrayList<UserInfoEntity> all = mLiteOrmHelper.getUserInfo();
                if (all != null && all.size() > 0 && all.get(0).getShanqu() != null) {
                    UserInfoEntity userInfo = all.get(0);
                    // Either flag equal to "2" blocks card making. Example: isNew "2", isFloor "1"
                    // shows the "not yet available" toast and returns; isNew "1", isFloor "1"
                    // falls through to NFCActivity.
                    if ("2".equals(userInfo.getIsNew()) || "2".equals(userInfo.getIsFloor())) {
                        showMyToast("您不能制卡,该功能暂未开放");
                        // return, not break, skips the startActivity call after the if block.
                        return;
                    }
                } else {
                    showMyToast("您不能制卡,请检查您的用户信息");
                    return;
                }
                startActivity(new Intent(getActivity(), NFCActivity.class));
                break;
            case "电梯通讯方式":
                // A placeholder tile: it only shows a toast and opens nothing.
                showMyToast("请期待下一版");
                break;
            case "二维码设置":
                startActivity(new Intent(getActivity(), QRcordActivity.class));
                break;
            case "扇区和端口":
                startActivity(new Intent(getActivity(), SettingAreaActivity.class));
                break;
            case "语音设置":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "VOICE_SET_ALL"));
                break;
            case "活体开关":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "HT_SET_STATE"));
                break;
            case "访客设置":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "VISITOR_SET"));
                break;
            // Opens CheckDataActivity with no extras.
            case "检测数据":
                startActivity(new Intent(getActivity(), CheckDataActivity.class));
                break;
            case "屏蔽房间":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_NoRoomNum"));
                break;
            case "屏蔽用户":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_NoCardNum"));
                break;
            case "屏蔽管理":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "newcontrol_MCardNum"));
                break;
            case "屏幕监控":
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("what", "WATCH_SCEEN"));
                break;
            case "卡扣添加":
                // A placeholder like the communication-mode tile: a toast and nothing else.
                showMyToast("暂不支持");
                break;

        }
    }

    /**
     * Each page builds two parallel arrays, icon resource ids and titles. Each row is a map keyed
     * "image" and "title" for SimpleAdapter, and each title is also added to mTitles. The loop
     * counts by image.length and reads title[i], so the title array must be at least as long as
     * the image array. Pages 0 to 3 give 12, 15, 7 and 7 tiles.
     */
    private List<Map<String, Object>> getList(int type) {
        // Clearing first keeps mTitles equal to the rows returned by this call, even if it is
        // called again.
        mTitles.clear();
        switch (type) {
            case 0: {
                List<Map<String, Object>> items = new ArrayList<>();
                // Icons can repeat across tiles. Only the title decides what a tap does.
                Integer[] image = {
                        R.mipmap.setting_control_set,
                        R.mipmap.setting_stop,
                        R.mipmap.setting_control_update,
                        R.mipmap.setting_reset,
                        R.mipmap.setting_controle_lc_debug,
                        R.mipmap.setting_control_replace,
                        R.mipmap.setting_control_del_e,
                        R.mipmap.setting_control_replace,
                        R.mipmap.setting_control_update,
                        R.mipmap.setting_control_set,
                        R.mipmap.setting_control_set,
                        R.mipmap.setting_control_set
                };
                String[] title = {"设置设备",
                        "设备停用",
                        "固件升级",
                        "恢复出厂",
                        "楼层调试",
                        "电梯更换",
                        "删除电梯",
                        "更换外设",
                        "人脸升级",
                        "Id调试",
                        "Id删除",
                        "活体开关"
                };
                for (int i = 0; i < image.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    // The icon is stored as a boxed Integer, which SimpleAdapter treats as a
                    // drawable resource id for the ImageView.
                    map.put("image", image[i]);
                    map.put("title", title[i]);
                    mTitles.add(title[i]);
                    items.add(map);
                }
                return items;
            }
            // Page 1 holds the access and runtime switches, plus the Bluetooth, QR-code, voice and
            // visitor tiles.
            case 1: {
                List<Map<String, Object>> items = new ArrayList<>();
                Integer[] image = {
                        R.mipmap.setting_no_room_id,
                        R.mipmap.setting_time,
                        R.mipmap.setting_js,
                        R.mipmap.setting_open,
                        R.mipmap.setting_auto,
                        R.mipmap.setting_no_card_id,
                        R.mipmap.setting_no_card_id,
                        R.mipmap.setting_sys_open,
                        R.mipmap.setting_reboot,
                        R.mipmap.setting_blue,
                        R.mipmap.setting_qrcode,
                        R.mipmap.setting_control_night_run,
                        R.mipmap.setting_open,
                        R.mipmap.setting_control_set,
                        R.mipmap.setting_control_set
                };
                String[] title = {"屏蔽房间",
                        "响应时间",
                        "校时",
                        "分层开关",
                        "自动运行",
                        "屏蔽用户",
                        "屏蔽管理",
                        "系统启/停",
                        "重启设备",
                        "蓝牙属性",
                        "二维码设置",
                        "丽人卡",
                        "开放楼层",
                        "语音设置",
                        "访客设置",
                };
                for (int i = 0; i < image.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("image", image[i]);
                    map.put("title", title[i]);
                    mTitles.add(title[i]);
                    items.add(map);
                }
                return items;
            }
            // Page 2 holds the read-only queries: faults, records, logs, parameters, version,
            // read-head records and screen watch.
            case 2: {
                List<Map<String, Object>> items = new ArrayList<>();
                Integer[] image = {
                        R.mipmap.setting_read_za,
                        R.mipmap.setting_ee_log,
                        R.mipmap.setting_log,
                        R.mipmap.setting_control_info,
                        R.mipmap.setting_ver_info,
                        R.mipmap.setting_ee_log,
                        R.mipmap.setting_ee_log,};
                String[] title = {"读取故障",
                        "读取记录",
                        "读取日志",
                        "参数信息",
                        "获取版本信息",
                        "读头记录",
                        "屏幕监控",
                };
                for (int i = 0; i < image.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("image", image[i]);
                    map.put("title", title[i]);
                    mTitles.add(title[i]);
                    items.add(map);
                }
                return items;
            }
            // Page 3 holds card recharge and issuing, and the face, vein, fingerprint and deletion
            // sync tiles.
            case 3: {
                List<Map<String, Object>> items = new ArrayList<>();
                Integer[] image = {
                        R.mipmap.setting_user_charge,
                        R.mipmap.setting_manager_charge,
                        R.mipmap.setting_user_card,
                        R.mipmap.setting_control_face_sync,
                        R.mipmap.setting_control_finger_sync,
                        R.mipmap.setting_control_finger_sync,
                        R.mipmap.setting_control_finger_sync,
                };
                String[] title = {"业主卡充值",
                        "管理卡充值",
                        "下发用户卡",
                        "人脸导入",
                        "静脉导入",
                        "指纹同步",
                        "删除同步",
                };
                for (int i = 0; i < image.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("image", image[i]);
                    map.put("title", title[i]);
                    mTitles.add(title[i]);
                    items.add(map);
                }
                return items;
            }
            default:
                // Any other index gives an empty grid and leaves mTitles empty, so no tap can
                // reach onItemClick.
                return new ArrayList<>();
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initData created the helper.
        if (mLiteOrmHelper != null) {
            mLiteOrmHelper.closeLite();
        }
    }

}
