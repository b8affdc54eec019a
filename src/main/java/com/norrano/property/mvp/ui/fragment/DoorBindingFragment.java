/*
 * Reads the door from the fragment arguments, builds the title bar, and only when a door is
 * present fills the header, sets up the list and asks the presenter for the doors with the next
 * level and this door as parent. Without a door the screen keeps just its title and shows a toast.
 * Edits, pulls, row taps and refresh events all go through the presenter, which answers through
 * updateDoorMsg, setAdapter, bindDoorMsg and dismissAlert. mBindDoorId carries a row's bind tap
 * over to the later save in the bind dialog, so the two must happen in that order.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.utils.TitleBuilder;
import com.norrano.property.app.utils.VerifyUtil;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.alertview.OnItemClickListener;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemChildClickListener;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.norrano.property.di.component.DaggerDoorBindingComponent;
import com.norrano.property.di.module.DoorBindingModule;
import com.norrano.property.mvp.contract.DoorBindingContrac;
import com.norrano.property.mvp.model.entity.BindDoorMsgEntity;
import com.norrano.property.mvp.model.entity.DoorMsgListEntity;
import com.norrano.property.mvp.model.event.RefreshDoorMsgEvent;
import com.norrano.property.mvp.presenter.DoorBindingPresenter;
import com.norrano.property.mvp.ui.activity.AddSettingActivity;
import com.norrano.property.mvp.ui.adapter.BindDoorMsgAdapter;
import com.norrano.property.mvp.ui.adapter.DoorAdapter;

import common.MyFragment;

import java.io.Serializable;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * One door, opened from the door list with the door under DoorFragment.DATA: its name, MAC and
 * description (tap to edit them), and the doors one level below it. Those can be added, deleted,
 * opened in turn, and bound to elevators like the doors of the list.
 */
public class DoorBindingFragment extends MyFragment<DoorBindingPresenter> implements DoorBindingContrac.View,
        SwipyRefreshLayout.OnRefreshListener {

    /**
     * These fields stay null until DoorBindingFragment_ViewBinding assigns them, and are nulled
     * again by its unbind.
     */
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.tv_door_name)
    TextView mTvDoorName;
    @BindView(R.id.tv_door_mac)
    TextView mTvDoorMac;
    @BindView(R.id.tv_door_desc)
    TextView mTvDoorDesc;
    @BindView(R.id.rv_door)
    RecyclerView mRvDoor;
    @BindView(R.id.srl_refresh)
    SwipyRefreshLayout mSrlRefresh;

    /**
     * The door shown; null when the list handed over no door.
     */
    private DoorMsgListEntity mDoor;
    /**
     * Level of the doors listed here: one below the shown door.
     */
    private String mChildLevel;
    /**
     * Id of the listed door whose bind button was tapped last; the save button of the bind dialog
     * binds elevators to it.
     */
    private String mBindDoorId = "";
    /**
     * The edit dialog, replaced on each tap of the door block and kept so dismissAlert can close
     * it after a save.
     */
    private AlertView mUpdateAlert;

    /**
     * mPresenter comes from this injection, with this fragment handed to the module as the
     * presenter's view.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerDoorBindingComponent
                .builder()
                .appComponent(appComponent)
                .doorBindingModule(new DoorBindingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_door_bind, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A missing arguments bundle or a value of another type leaves mDoor null, which is
        // handled below.
        Serializable data = bundle == null ? null : bundle.getSerializable(DoorFragment.DATA);
        if (data instanceof DoorMsgListEntity) {
            mDoor = (DoorMsgListEntity) data;
        }
        // The title and back arrow are set before the null check, so the user can still leave an
        // empty screen.
        TitleBuilder titleBuilder = initTitleBar(mRlTitlebar).setTitleText("门禁详情")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
        if (mDoor == null) {
            showMyToast("门禁信息为空");
            return;
        }
        // The door's level is a numeric string, for example "2" gives children at level "3"; a
        // non-numeric or null level throws NumberFormatException here.
        mChildLevel = String.valueOf(Integer.parseInt(mDoor.getLevel()) + 1);
        // The add button exists only for a real door, since it needs mChildLevel and this door's
        // id as parent.
        titleBuilder.setRightText("添加门禁").setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a door one level below this one; DoorAddPresenter then posts the refresh
                // event with that level.
                getContext().startActivity(new Intent(getContext(), AddSettingActivity.class)
                        .putExtra("what", "door")
                        .putExtra(DoorFragment.LEVEL, mChildLevel)
                        .putExtra(DoorFragment.PARENTID, mDoor.getId()));
            }
        });
        // The header is filled and the list configured before the first load is requested.
        showDoor();
        initRecyclerView();
        // Asks for the doors whose level is mChildLevel and whose parent is this door.
        mPresenter.prepareData(mChildLevel, mDoor.getId());
    }

    private void showDoor() {
        // Each text carries its label; a null field prints as "null".
        mTvDoorName.setText("名称：" + mDoor.getDoorName());
        mTvDoorMac.setText("MAC：" + mDoor.getMac());
        mTvDoorDesc.setText("描述：" + mDoor.getPosDesc());
    }

    /**
     * The list, its decoration and its touch listeners are set up once here; the presenter only
     * hands over its adapter on each resume.
     */
    private void initRecyclerView() {
        // Only a pull from the top is enabled, matching the TOP check in onRefresh.
        mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSrlRefresh.setOnRefreshListener(this);
        mRvDoor.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        mRvDoor.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that adapter changes do not change its own size.
        mRvDoor.setHasFixedSize(true);
        mRvDoor.addOnItemTouchListener(new com.norrano.property.app.widget.recyclerview.listener
                .OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A listed door opens in the same way, one level further down.
                Object door = adapter.getData().get(position);
                // A null row is skipped; the cast below assumes the adapter holds
                // DoorMsgListEntity rows.
                if (door == null) return;
                Bundle bundle = new Bundle();
                bundle.putSerializable(DoorFragment.DATA, (DoorMsgListEntity) door);
                // Each level is a new instance of this fragment with the tapped row as its door,
                // so the hierarchy can be walked to any depth.
                DoorBindingFragment fragment = new DoorBindingFragment();
                fragment.setArguments(bundle);
                start(fragment);
            }
        });
        mRvDoor.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Other child views of a row are ignored; the tapped door's id is stored before
                // the query so the save button of the dialog built later in bindDoorMsg targets
                // it.
                if (view.getId() == R.id.tv_bind_btn) {
                    DoorMsgListEntity entity = (DoorMsgListEntity) adapter.getData().get(position);
                    mBindDoorId = entity.getId();
                    // The presenter answers through bindDoorMsg with the entries to tick for this
                    // door.
                    mPresenter.quaryUnitMsg(mBindDoorId);
                }
            }
        });
    }

    /**
     * Reloads when a door was added at the level listed here.
     */
    @Subscriber
    public void event(RefreshDoorMsgEvent event) {
        // Only adds from DoorAddPresenter at exactly the listed level count: with mChildLevel "3",
        // an event of level "3" reloads and one of "2" does not. A null mDoor means mChildLevel
        // was never set, so that check also keeps the equals call from running on null.
        if (event != null && mDoor != null && "DoorAddPresenter".equals(event.getComeFrom())
                && mChildLevel.equals(event.getLevel())) {
            mPresenter.prepareData(mChildLevel, mDoor.getId());
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The spinner is stopped at once rather than when the reload ends.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mSrlRefresh.setRefreshing(false);
        }
        // Without a door there is nothing to reload.
        if (mDoor != null) {
            mPresenter.prepareData(mChildLevel, mDoor.getId());
        }
    }

    /**
     * Edits the shown door's name, MAC and description.
     */
    @OnClick(R.id.rl_door_msg)
    public void onClick(View view) {
        if (mDoor == null) return;
        // A fresh edit view is inflated on each tap and prefilled with the current values, so
        // fields the user leaves alone are sent unchanged.
        ViewGroup updateView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.update_door_msg, null);
        final EditText etName = updateView.findViewById(R.id.et_door_name);
        final EditText etMac = updateView.findViewById(R.id.et_door_mac);
        final EditText etDesc = updateView.findViewById(R.id.et_door_desc);
        etName.setText(mDoor.getDoorName());
        etMac.setText(mDoor.getMac());
        etDesc.setText(mDoor.getPosDesc());
        mUpdateAlert = new AlertView("修改门禁信息", null, "取消", new String[]{"保存"}, null, getActivity(),
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is taken as the save button, the single entry of the others array.
                if (position == 0) {
                    String doorName = etName.getText().toString().trim();
                    String doorDesc = etDesc.getText().toString().trim();
                    // The MAC is upper-cased before it is checked and sent; an empty MAC passes,
                    // so a door can be saved without one.
                    String mac = etMac.getText().toString().trim().toUpperCase();
                    // Checks run in order: an empty name first, then a non-empty MAC that
                    // VerifyUtil.mac rejects; either one stops the save with a toast.
                    if ("".equals(doorName)) {
                        showMyToast("门禁名称不能为空");
                    } else if (!"".equals(mac) && !VerifyUtil.mac(mac)) {
                        showMyToast("检查mac地址");
                    } else {
                        // The level goes with the refresh event, so the list holding this door
                        // reloads.
                        mPresenter.updateDoorMsg(mDoor.getId(), doorName, mac, doorDesc, mDoor.getLevel());
                    }
                }
            }
        }).addExtView(updateView);
        mUpdateAlert.show();
    }

    @Override
    public void updateDoorMsg(String doorName, String doorMac, String doorRemark) {
        // The presenter calls this with the saved values; the entity is changed in place so the
        // header and any later edit dialog show them. mDoor is non-null here because the edit
        // dialog only opens for a present door.
        mDoor.setDoorName(doorName);
        mDoor.setMac(doorMac);
        mDoor.setPosDesc(doorRemark);
        showDoor();
    }

    @Override
    public void dismissAlert() {
        // Does nothing when no edit dialog was opened or it is already closed.
        if (mUpdateAlert != null && mUpdateAlert.isShowing()) {
            mUpdateAlert.dismiss();
        }
    }

    @Override
    public void setAdapter(DoorAdapter doorAdapter) {
        // Called on every resume with the same adapter; it is set only once.
        if (mRvDoor.getAdapter() != doorAdapter) {
            mRvDoor.setAdapter(doorAdapter);
        }
    }

    /**
     * Lets the user tick the elevators to bind to the door whose bind button was tapped, as the
     * door list does.
     */
    @Override
    public void bindDoorMsg(List<BindDoorMsgEntity> data) {
        // A new adapter and view are built on each call, so tick state lives only on the entities
        // in data.
        final BindDoorMsgAdapter bindDoorMsgAdapter = new BindDoorMsgAdapter(R.layout.item_bind_door);
        ViewGroup bindDoorView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.bind_door_msg, null);
        RecyclerView recyclerView = bindDoorView.findViewById(R.id.rv_bind_door_list);
        recyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(bindDoorMsgAdapter);
        recyclerView.addOnItemTouchListener(new com.norrano.property.app.widget.recyclerview.listener
                .OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                BindDoorMsgEntity entity = bindDoorMsgAdapter.getItem(position);
                // Flips isselect between 1 and 0; any other value counts as unticked, so 2 becomes
                // 1.
                entity.setIsselect(entity.getIsselect() == 1 ? 0 : 1);
                bindDoorMsgAdapter.notifyItemChanged(position);
            }
        });
        AlertView bindDoorAlert = new AlertView("绑定单元", "勾选完成后保存", "取消", new String[]{"保存"}, null, getActivity(),
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    // The ticked ids, joined with commas.
                    StringBuilder ids = new StringBuilder();
                    // For ticked ids 7 and 9 the result is "7,9"; with none ticked the empty
                    // string is still sent to bindDoor.
                    for (BindDoorMsgEntity entity : bindDoorMsgAdapter.getData()) {
                        if (entity.getIsselect() == 1) {
                            if (ids.length() > 0) ids.append(",");
                            ids.append(entity.getId());
                        }
                    }
                    // mBindDoorId is read when save is pressed, so it is the door whose bind
                    // button was tapped last.
                    mPresenter.bindDoor(mBindDoorId, ids.toString());
                }
            }
        });
        // With null or empty data the list view is not attached and the dialog shows only its
        // title, message and buttons.
        if (data != null && !data.isEmpty()) {
            // Up to 5 rows the list takes its content's height; more rows scroll within 200dp.
            if (data.size() <= 5) {
                bindDoorAlert.addExtView(bindDoorView);
            } else {
                // dp2px turns 200dp into pixels for the screen, for example 600px at a density of
                // 3.
                bindDoorAlert.addExtView(bindDoorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200)));
            }
            bindDoorMsgAdapter.setNewData(data);
        }
        bindDoorAlert.show();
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

    }

    @Override
    public void setData(Object data) {

    }
}
