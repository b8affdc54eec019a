/*
 * Collects a name, description and optional MAC for a new door entry and submits them through the
 * presenter. level and parentId come from the fragment arguments; they choose the title and are
 * passed along with addDoor. The MAC can be typed or picked: the scan icon calls scanBle, and the
 * presenter shows the results by calling showDoorAlertDialog with an adapter. Picking an item
 * fills the MAC field, closes the sheet and stops the scan. killMyself pops back, so the presenter
 * can close the screen.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.utils.VerifyUtil;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener;
import com.norrano.property.di.component.DaggerDoorAddComponent;
import com.norrano.property.di.module.DoorAddModule;
import com.norrano.property.mvp.contract.DoorAddContract;
import com.norrano.property.mvp.presenter.DoorAddPresenter;

import common.MyFragment;

public class DoorAddFragment extends MyFragment<DoorAddPresenter> implements DoorAddContract.View {

    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.et_door_name)
    EditText mEtDoorName;
    @BindView(R.id.et_door_desc)
    EditText mEtDoorDesc;
    @BindView(R.id.et_door_mac)
    EditText mEtDoorMac;

    /**
     * These start empty, but initData overwrites them with Bundle.getString, which returns null
     * for a missing key.
     */
    private String parentId = "";
    private String level = "";

    /**
     * The action sheet and its list view are built once and reused for later scans.
     */
    private AlertView doorAlert = null;
    private RecyclerView doorRecyclerView;
    private ViewGroup doorView;

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        showMyToast(message);
    }

    @Override
    public void killMyself() {
        getActivity().onBackPressed();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerDoorAddComponent
                .builder()
                .appComponent(appComponent)
                .doorAddModule(new DoorAddModule(this,getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_door, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getString("level");
            parentId = bundle.getString("parentId");
        }
        String title = "";
        // Example: level "2" gives the second-level title. A level of null, "" or "5" falls
        // through to the generic add-door title.
        if (!"".equals(level)) {
            if ("1".equals(level)) {
                title = "添加一级门禁";
            } else if ("2".equals(level)) {
                title = "添加二级门禁";
            } else if ("3".equals(level)) {
                title = "添加三级门禁";
            } else if ("4".equals(level)) {
                title = "添加四级门禁";
            } else {
                title = "添加门禁";
            }
        } else {
            title = "添加门禁";
        }

        initTitleBar(mRlTitlebar).setTitleText(title)
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
    }


    @OnClick({R.id.iv_door_mac, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_door_mac:
                //蓝牙扫描获取设备后mac
                mPresenter.scanBle();
                break;
            case R.id.tv_confirm:
                String doorName = mEtDoorName.getText().toString().trim();
                String doorDesc = mEtDoorDesc.getText().toString().trim();
                // Upper-casing happens before validation, so lower-case input is checked and
                // submitted in upper case.
                String mac = mEtDoorMac.getText().toString().trim().toUpperCase();
                // A name is required, but the MAC is optional. An empty MAC skips VerifyUtil.mac
                // and is sent as "".
                if ("".equals(doorName)) {
                    showMyToast("门禁名称不能为空");
                } else if (!"".equals(mac) && !VerifyUtil.mac(mac)) {
                    showMyToast("检查mac地址");
                } else {
                    mPresenter.addDoor(doorName, doorDesc, mac, level, parentId);
                }

                break;
        }
    }

    @Override
    public void showLoading(String message) {
        showProgressDialog(message);
    }

    @Override
    public void showDoorAlertDialog(BaseQuickAdapter adapter) {
        // Only the first call builds the sheet and attaches the adapter. Later calls just show the
        // existing sheet and do not use the adapter argument.
        if (doorAlert == null) {
            if (doorView == null) {
                doorView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.common_recycleview, null);
                doorRecyclerView = doorView.findViewById(R.id.rv_alert_recyclerview);
            }
            doorAlert = new AlertView("周围设备的ID", null, "取消", null,
                    null, getActivity(), AlertView.Style.ActionSheet, null)
                    .addExtView(doorView);
            // This runs once per built sheet, because each call to initDialogRecyclerview adds
            // another item decoration.
            initDialogRecyclerview();
            doorRecyclerView.setAdapter(adapter);
            //监听每个条目
            doorRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item's toString becomes the MAC text, so the adapter's items must print
                    // as the address.
                    mEtDoorMac.setText(adapter.getData().get(position).toString());
                    dismissDialog();
                    // The scan stops only when an item is picked. Cancelling the sheet does not
                    // call stopScanBlue here.
                    mPresenter.stopScanBlue();
                }
            });
        }
        doorAlert.show();
    }

    /**
     * 初始化弹窗里面的Recyclerview
     */
    public void initDialogRecyclerview() {
        doorRecyclerView.setHasFixedSize(true);
        doorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        doorRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
    }

    @Override
    public void dismissDialog() {
        // Nothing happens when the sheet was never built or is already hidden.
        if (doorAlert != null) {
            if (doorAlert.isShowing()) {
                doorAlert.dismiss();
            }
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void setData(Object data) {

    }
}
