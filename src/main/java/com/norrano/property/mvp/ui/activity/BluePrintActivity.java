package com.norrano.property.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.utils.DateUtil;
import com.norrano.property.app.view.CustomPopWindow;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener;
import com.norrano.property.di.component.DaggerBluePrintComponent;
import com.norrano.property.di.module.BluePrintModule;
import com.norrano.property.mvp.contract.BluePrintContract;
import com.norrano.property.mvp.model.entity.UnitEntity;
import com.norrano.property.mvp.presenter.BluePrintPresenter;
import com.norrano.property.mvp.ui.adapter.UnitSimpleAdapter;

import common.MyActivity;

import java.util.List;

/**
 * Visitor pass: pick the unit, type the visitor's room, name and phone, and get the visitor index
 * and the floors it opens from the server (valid from today until tomorrow). The pass is then
 * recorded on the server and shown.
 */
public class BluePrintActivity extends MyActivity<BluePrintPresenter> implements BluePrintContract.View {

    @BindView(R.id.visitor_room)
    EditText mVisitorRoomName;
    @BindView(R.id.visitor_name)
    EditText mVisitorName;
    @BindView(R.id.visitor_phone)
    EditText mVisitorPhone;

    private TextView mTvUnit;
    private UnitSimpleAdapter mUnitAdapter;
    private View mUnitContentView;
    private CustomPopWindow mUnitPopWindow;
    /**
     * The unit picked; null until one is picked.
     */
    private UnitEntity mUnit;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerBluePrintComponent
                .builder()
                .appComponent(appComponent)
                .bluePrintModule(new BluePrintModule(this, getApplicationContext()))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting_blue_print;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(this).setTitleText("访客登记").setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mTvUnit = findViewById(R.id.tv_unit);
        mTvUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnitPop();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVisitorIndex();
            }
        });
        initUnitPop();
        mPresenter.getDtList();
    }

    /**
     * The unit picker: one row per unit; a tap picks it.
     */
    private void initUnitPop() {
        mUnitContentView = LayoutInflater.from(this).inflate(R.layout.room_sort_recyclerview, null);
        RecyclerView recyclerView = mUnitContentView.findViewById(R.id.rv_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new AdvanceDecoration(this, 0));
        mUnitAdapter = new UnitSimpleAdapter(R.layout.item_room_sort);
        recyclerView.setAdapter(mUnitAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                mUnit = mUnitAdapter.getItem(position);
                mTvUnit.setText(mUnit.getName());
                mUnitPopWindow.dissmiss();
            }
        });
    }

    private void showUnitPop() {
        if (mUnitAdapter.getData().isEmpty()) {
            // The list may not have arrived yet; ask again.
            mPresenter.getDtList();
            return;
        }
        if (mUnitPopWindow == null) {
            mUnitPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(mUnitContentView)
                    .setFocusable(true)
                    .setBgDarkAlpha(0.7f)
                    .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.CustomPopWindowStyle)
                    .create();
        }
        mUnitPopWindow.showAsDropDown(mTvUnit, 0, 10);
    }

    @Override
    public void showDtList(List<UnitEntity> list) {
        mUnitAdapter.setNewData(list);
    }

    /**
     * Checks the form and asks for the visitor index of the picked unit and room, valid until
     * tomorrow.
     */
    private void getVisitorIndex() {
        String room = mVisitorRoomName.getText().toString().trim();
        if (mUnit == null) {
            showMessage("请选择单元");
            return;
        }
        if (TextUtils.isEmpty(room)) {
            showMessage("请输入房间号");
            return;
        }
        if (TextUtils.isEmpty(mVisitorName.getText().toString().trim())) {
            showMessage("请输入访客姓名");
            return;
        }
        if (TextUtils.isEmpty(mVisitorPhone.getText().toString().trim())) {
            showMessage("请输入访客电话");
            return;
        }
        if (mPresenter.getCellInfo() == null) {
            showMessage("社区信息为空");
            return;
        }
        mPresenter.getVisitorIndex(mUnit, DateUtil.getTomorrowDate(), mUnit.getId(), room);
    }

    /**
     * The server gave the floors (sp1, comma list of floor numbers) and the visitor index (mac):
     * the pass is recorded on the server and shown.
     */
    @Override
    public void searchBlue(String sp1, String mac) {
        hideLoading();
        String room = mVisitorRoomName.getText().toString().trim();
        String name = mVisitorName.getText().toString().trim();
        String phone = mVisitorPhone.getText().toString().trim();
        String beginTime = DateUtil.getCurrentDate();
        String endTime = DateUtil.getTomorrowDate();
        // Arguments in the order the presenter hands them on to Version.SaveVisitorQr: room,
        // visitor name, visitor phone, begin time, end time, floors, visitor index, unit, number
        // of uses and QR code (neither of these two is known here).
        mPresenter.postQRcodeRecord(room, name, phone, beginTime, endTime, sp1, mac, mUnit.getName(), "", "");
        new AlertDialog.Builder(this)
                .setTitle("访客通行")
                .setMessage("访客：" + name + "\n房间：" + mUnit.getName() + "-" + room
                        + "\n访客索引：" + mac + "\n楼层：" + sp1
                        + "\n有效期：" + beginTime + " 至 " + endTime)
                .setPositiveButton("确定", null)
                .show();
    }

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
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
