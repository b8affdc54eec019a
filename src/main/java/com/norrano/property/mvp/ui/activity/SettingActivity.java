/*
 * Hosts one settings page chosen by the launching intent's "what" extra. initData maps that string
 * to a SupportFragment and loads it as the root fragment in fl_setting_container. For the grouped
 * command keys it forwards the key as a "what" argument, so one fragment class can serve several
 * keys. The activity keeps no state of its own and injects nothing; everything it uses comes from
 * the intent at startup.
 */
package com.norrano.property.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.fragment.AreaFragment;
import com.norrano.property.mvp.ui.fragment.DoorFragment;
import com.norrano.property.mvp.ui.fragment.DownloadFragment;
import com.norrano.property.mvp.ui.fragment.ElevatorPropertyFragment;
import com.norrano.property.mvp.ui.fragment.FactorySettingFragment;
import com.norrano.property.mvp.ui.fragment.ImportSettingFragment;
import com.norrano.property.mvp.ui.fragment.NewControlFragment;
import com.norrano.property.mvp.ui.fragment.OldFuncSettingFragment;
import com.norrano.property.mvp.ui.fragment.ProjectFragment;
import com.norrano.property.mvp.ui.fragment.ReadSettingFragment;
import com.norrano.property.mvp.ui.fragment.RoomFragment;
import com.norrano.property.mvp.ui.fragment.SceenFragment;
import com.norrano.property.mvp.ui.fragment.SettingNewControlFragment;
import com.norrano.property.mvp.ui.fragment.UnitFragment;

import common.MyActivity;

import fragmentation.SupportFragment;

public class SettingActivity extends MyActivity {

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout for this screen; initData loads its fragment into fl_setting_container.
        return R.layout.activity_setting;
    }

    /**
     * Left empty because this screen uses no presenter or other injected dependency.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an intent there is no key to dispatch on, so the screen closes instead of
        // showing an empty container.
        if (intent == null) {
            SettingActivity.this.finish();
            return;
        }
        // The "what" extra selects the fragment; most settings pages receive it again as an argument
        String what = intent.getStringExtra("what");
        // A missing or empty key returns before any fragment is loaded, so the activity stays open
        // with nothing in its container; only a non-empty unknown key reaches the default branch.
        if (TextUtils.isEmpty(what)) return;
        SupportFragment fragment;
        // Keys are compared with String.equals, so matching is exact and case-sensitive; for
        // example "Area" does not match "area" and falls through to the default DoorFragment.
        switch (what) {
            case "area":
                fragment = new AreaFragment();
                break;
            case "unit":
                fragment = new UnitFragment();
                break;
            case "room":
                fragment = new RoomFragment();
                break;
            case "setting":
                fragment = new OldFuncSettingFragment();
                break;
            case "door":
                fragment = new DoorFragment();
                break;
            case "project":
                fragment = new ProjectFragment();
                break;
            case "WATCH_SCEEN":
                fragment = new SceenFragment();
                break;
            case "download":
                fragment = new DownloadFragment();
                break;
            case "newcontrol":
                fragment = new NewControlFragment();
                break;
            case "property":
                fragment = new ElevatorPropertyFragment();
                break;
            // Every key in this group shares FactorySettingFragment; the bundle re-reads the same
            // extra, so "newcontrol_Auto" yields a fragment whose argument is
            // what="newcontrol_Auto".
            case "HT_SET_STATE":
            case "newcontrol_Lc_Debug":
            case "newcontrol_CommMode":
            case "newcontrol_Firm_Update":
            case "newcontrol_Face_Update":
            case "newcontrol_Auto":
            case "newcontrol_Del_Control":
            case "newcontrol_UpdateControl":
            case "newcontrol_Face_Reset":
            case "newcontrol_Charge_Other": {
                Bundle bundle = new Bundle();
                bundle.putString("what", intent.getStringExtra("what"));
                fragment = new FactorySettingFragment();
                fragment.setArguments(bundle);
                break;
            }
            // These keys share ReadSettingFragment and receive their own key as the argument in
            // the same way.
            case "newcontrol_GetInfo":
            case "newcontrol_Query":
            case "newcontrol_GET_Log":
            case "newcontrol_GET_EE_Log":
            case "newcontrol_GET_GZ_Code":
            case "NEWCONTROL_ID_DEL":
            case "NEWCONTROL_ID_DEBUG": {
                Bundle bundle = new Bundle();
                bundle.putString("what", intent.getStringExtra("what"));
                fragment = new ReadSettingFragment();
                fragment.setArguments(bundle);
                break;
            }
            // Keys here open ImportSettingFragment and must arrive spelled exactly as listed,
            // since selection is an exact match and the fragment then sees that same string.
            case "newcontrol_Arg_Inport":
            case "newcontrol_SendUserCardData":
            case "newcontrol_UserCardRecharge":
            case "newcontrol_Data_Sync":
            case "ewcontrol_Data_del":
            case "ewcontrol_Data_Finger":
            case "ewcontrol_Data_Vein":
            case "newcontrol_ManagerCardRecharge": {
                Bundle bundle = new Bundle();
                bundle.putString("what", intent.getStringExtra("what"));
                fragment = new ImportSettingFragment();
                fragment.setArguments(bundle);
                break;
            }
            // These keys share SettingNewControlFragment, which receives the forwarded key as its
            // only argument.
            case "newcontrol_MCardNum":
            case "newcontrol_NoCardNum":
            case "newcontrol_NoRoomNum":
            case "newcontrol_STATE_KaiFang":
            case "newcontrol_STATE_FenCeng":
            case "newcontrol_SET_KEY_Time":
            case "VOICE_SET_ALL":
            case "newcontrol_SetTiming":
            case "newcontrol_Sys_Stop":
            case "VISITOR_SET":
            case "newcontrol_stop":
            case "newcontrol_Reboot":
            case "newcontrol_Run": {
                Bundle bundle = new Bundle();
                bundle.putString("what", intent.getStringExtra("what"));
                fragment = new SettingNewControlFragment();
                fragment.setArguments(bundle);
                break;
            }
            // Also opens SettingNewControlFragment; the literal written into the bundle equals the
            // matched key, so the result matches what forwarding the extra would give.
            case "newcontrol_reset": {
                Bundle bundle = new Bundle();
                fragment = new SettingNewControlFragment();
                bundle.putString("what", "newcontrol_reset");
                fragment.setArguments(bundle);
                break;
            }
            // Any other non-empty key opens DoorFragment with no arguments, the same page as
            // "door".
            default:
                fragment = new DoorFragment();
                break;
        }
        // Runs once per initData, after exactly one switch branch has assigned fragment.
        loadRootFragment(R.id.fl_setting_container, fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
