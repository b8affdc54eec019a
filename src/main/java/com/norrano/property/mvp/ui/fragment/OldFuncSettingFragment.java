/*
 * Shows a screen of older settings entries under a title bar whose back arrow calls the host
 * activity's back handling. initData sets up the title bar through the bound mRlTitlebar, so the
 * binding must already have run. All four entries go through one click handler that opens a
 * different activity for each. Card making is gated: NFCActivity opens only when the first stored
 * user record has a non-null shanqu value and neither isNew nor isFloor equals "2"; otherwise a
 * toast explains the refusal.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.ui.activity.CheckDataActivity;
import com.norrano.property.mvp.ui.activity.NFCActivity;
import com.norrano.property.mvp.ui.activity.SettingAreaActivity;
import com.norrano.property.mvp.ui.activity.SettingVeinActivity;

import common.MyFragment;

import java.util.ArrayList;

public class OldFuncSettingFragment extends MyFragment {

    /**
     * Set by the generated view binder and nulled by its unbind, so it is valid only while the
     * view exists.
     */
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container argument is not used. With a null root and no attach, the root's layout_
        // attributes have no parent to resolve against, and the returned view is attached by the
        // caller.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.old_func_setting_view, null, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Each setter returns the helper so the calls chain; the left image is a back arrow whose
        // click forwards to the activity's back press.
        initTitleBar(mRlTitlebar).setTitleText("更多功能").setLeftImage(R.mipmap.ic_arrow_back_white_24dp).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * A single handler for all four entries; the annotation lists the IDs the binder wires to it,
     * and default ignores any other ID.
     */
    @OnClick({R.id.setting_nfc_card, R.id.setting_port, R.id.setting_data, R.id.setting_face11})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_nfc_card:
                // User info is read from the local database on each tap, not cached in the
                // fragment.
                LiteOrmHelper helper = new LiteOrmHelper(getContext());
                ArrayList<UserInfoEntity> infoEntities = helper.getUserInfo();
                // The conditions run left to right so later ones never touch a null or empty list;
                // for example, an empty list stops at size() > 0 and falls through to the toast
                // below.
                if (infoEntities != null && infoEntities.size() > 0 && infoEntities.get(0).getShanqu() != null) {
                    UserInfoEntity entity = infoEntities.get(0);
                    // Calling equals on the literal "2" avoids throwing on a null flag; for
                    // example, isNew null with isFloor "2" still blocks.
                    if ("2".equals(entity.getIsNew()) || "2".equals(entity.getIsFloor())) {
                        showMyToast("您不能制卡,该功能暂未开放");
                        return;
                    }
                    getContext().startActivity(new Intent(getContext(), NFCActivity.class));
                    // Only the allowed path reaches this break; both refusals return from the
                    // method instead.
                    break;
                }
                showMyToast("您不能制卡,请检查您的用户信息");
                return;
            case R.id.setting_port:
                getContext().startActivity(new Intent(getContext(), SettingAreaActivity.class));
                break;
            case R.id.setting_data:
                getContext().startActivity(new Intent(getContext(), CheckDataActivity.class));
                break;
            case R.id.setting_face11:
                // The type extra is the String "4", not an int, so the receiver has to read it
                // back as a string extra.
                Intent intent = new Intent(getContext(), SettingVeinActivity.class);
                intent.putExtra("type", "4");
                getContext().startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @Override
    public void setData(Object data) {

    }

}
