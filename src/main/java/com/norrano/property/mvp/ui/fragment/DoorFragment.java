/*
 * Shows the door-access entries in a pull-to-refresh RecyclerView and sends every user action to
 * the injected DoorPresenter. initData sets up the title bar and the list, then asks the presenter
 * for data, which comes back through the DoorContract.View callbacks setNewAdpterData,
 * notifyAdapter and bindDoorMsg. Adding, deleting, opening and binding are each first checked
 * against mPresenter.isNotHaveP(), and a toast is shown instead when it returns true. Binding
 * takes two steps that share the doorId field: the row's bind button stores the id and queries
 * units, and the dialog built in bindDoorMsg later sends the selected unit ids for that door.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.alertview.OnItemClickListener;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemChildClickListener;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.norrano.property.di.component.DaggerDoorComponent;
import com.norrano.property.di.module.DoorModule;
import com.norrano.property.mvp.contract.DoorContract;
import com.norrano.property.mvp.model.entity.BindDoorMsgEntity;
import com.norrano.property.mvp.model.entity.DoorMsgListEntity;
import com.norrano.property.mvp.model.event.RefreshDoorMsgEvent;
import com.norrano.property.mvp.presenter.DoorPresenter;
import com.norrano.property.mvp.ui.activity.AddSettingActivity;
import com.norrano.property.mvp.ui.adapter.BindDoorMsgAdapter;
import com.norrano.property.mvp.ui.adapter.DoorAdapter;

import common.MyFragment;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class DoorFragment extends MyFragment<DoorPresenter> implements DoorContract.View , SwipyRefreshLayout
        .OnRefreshListener {

    /**
     * Bundle key under which a tapped entry is handed to DoorBindingFragment, either as a
     * Serializable or as an empty string.
     */
    public static final String DATA = "data";
    /**
     * Intent extra key; this screen always sends level "1" to the add screen, the same level that
     * event() checks before it reloads.
     */
    public static final String LEVEL = "level";
    public static final String PARENTID = "parentId";
    private DoorAdapter mDoorAdapter;
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.rv_door)
    RecyclerView   mRvDoor;
    @BindView(R.id.srl_refresh)
    SwipyRefreshLayout mSrlRefresh;
    /**
     * Rebuilt on every bindDoorMsg call, together with bindDoorView and mRecyclerView, so none of
     * them carries state from an earlier dialog.
     */
    private AlertView bindDoorAlert;
    private ViewGroup bindDoorView;
    private RecyclerView mRecyclerView;
    /**
     * Id of the door whose bind button was tapped last. It stays empty until that first tap, and
     * the save handler created in bindDoorMsg reads it.
     */
    private String doorId = "";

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

    @Subscriber
    public void event(RefreshDoorMsgEvent event) {
        // Reloads only for events whose origin is "DoorAddPresenter" and whose level is "1". A
        // null event or any other origin or level is ignored.
        if (event != null && "DoorAddPresenter".equals(event.getComeFrom()) && "1".equals(event.getLevel())) {
            mPresenter.getDoorMsg();
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerDoorComponent.builder().appComponent(appComponent).doorModule(new DoorModule(this)).build().inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the layout's root is not given layout params from container.
        return inflater.inflate(R.layout.fragment_door, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The back arrow hands off to the host activity's back handling. The right-hand text opens
        // the add screen unless isNotHaveP() returns true.
        initTitleBar(mRlTitlebar).setTitleText("门禁").setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                }).setRightText("添加门禁").setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter.isNotHaveP()) {
                    showMyToast("没有权限");
                } else {
                    // Opens AddSettingActivity in "door" mode at level "1" under parent "0".
                    getContext().startActivity(new Intent(getContext(), AddSettingActivity.class).putExtra("what",
                            "door").putExtra(LEVEL, "1").putExtra(PARENTID, "0"));
                }
            }
        });
        initRecyclerView();
        // The first load runs after initRecyclerView, because setNewAdpterData writes into
        // mDoorAdapter, which must exist by then.
        mPresenter.getDoorMsg();
    }

    private void initRecyclerView() {
        mDoorAdapter = new DoorAdapter(R.layout.item_door);
        mRvDoor.setAdapter(mDoorAdapter);
        // Swipe-to-delete: when the permission check passes, a confirmation dialog appears, and
        // the delete request is sent only if the user confirms.
        mDoorAdapter.setOnDelListener(new DoorAdapter.onSwipeListener() {
            @Override
            public void onDel(final int pos) {
                if (mPresenter.isNotHaveP()) {
                    showMyToast("没有权限");
                } else {
                    new AlertView.Builder().setContext(getActivity()).setStyle(AlertView.Style.Alert)
                            .setTitle("提示").setMessage("点击【确认】将删除此门禁所有相关信息,请谨慎操作").setCancelText("取消")
                            .setOthers(new String[]{"确认"}).setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Only the first entry of the others array, the single confirm button,
                            // triggers deletion.
                            if (position == 0) {
                                // A second check: the delete request is sent only when
                                // isNeedPermission() returns true, even after isNotHaveP() has
                                // passed.
                                if (mPresenter.isNeedPermission()) {
                                    showLoading();
                                    // The id is read when the confirm button is clicked, from the
                                    // position captured at swipe time. That position goes to the
                                    // presenter along with the id.
                                    String  id      = mDoorAdapter.getItem(pos).getId();
                                    mPresenter.delDoor(id, pos);
                                } else {
                                    showMyToast("没有权限操作");
                                }
                            }
                        }
                    }).build().show();
                }



            }
        });
        // Only a pull from the top starts a refresh.
        mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSrlRefresh.setOnRefreshListener(this);
        mRvDoor.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        mRvDoor.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row count changes do not resize the RecyclerView itself.
        mRvDoor.setHasFixedSize(true);
        mRvDoor.addOnItemTouchListener(new com.norrano.property.app.widget.recyclerview.listener
                .OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mPresenter.isNotHaveP()) {
                    showMyToast("没有权限");
                } else {
                    Bundle              bundle = new Bundle();
                    List<DoorMsgListEntity> data   = adapter.getData();
                    // A null row is still opened; it is passed as an empty string under the same
                    // key, so DoorBindingFragment may receive either type.
                    if (data.get(position) != null) {
                        bundle.putSerializable(DATA, data.get(position));
                    } else {
                        bundle.putString(DATA, "");
                    }
                    DoorBindingFragment fragment = new DoorBindingFragment();
                    fragment.setArguments(bundle);
                    start(fragment);
                }

            }
        });
        mRvDoor.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                // Among the row's child views, only the bind button reacts.
                if (view.getId() == R.id.tv_bind_btn) {
                    if (mPresenter.isNotHaveP()) {
                        showMyToast("没有权限");
                    } else {
                        DoorMsgListEntity entity = (DoorMsgListEntity) adapter.getData().get(position);
                        // Stored in a field instead of a local, because the dialog's save handler
                        // runs later, in another method.
                        doorId = entity.getId();
                        mPresenter.quaryUnitMsg(doorId);
                    }
                }
            }
        });
    }

    @Override
    public void bindDoorMsg(List<BindDoorMsgEntity> bindDoorMsgEntities) {
        // A new adapter and view hierarchy are made for each response. Selection state lives only
        // in each entity's isselect flag, while the dialog is open.
        final BindDoorMsgAdapter lBindDoorMsgAdapter = new BindDoorMsgAdapter(R.layout.item_bind_door);
        bindDoorView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.bind_door_msg, null);
        mRecyclerView = bindDoorView.findViewById(R.id.rv_bind_door_list);
        mRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(lBindDoorMsgAdapter);
        mRecyclerView.addOnItemTouchListener(new com.norrano.property.app.widget.recyclerview.listener
                .OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles between 0 and 1. Any other value is left unchanged, but the row is still
                // redrawn.
                int isselect = lBindDoorMsgAdapter.getItem(position).getIsselect();
                switch (isselect) {
                    case 0:
                        lBindDoorMsgAdapter.getItem(position).setIsselect(1);
                        break;
                    case 1:
                        lBindDoorMsgAdapter.getItem(position).setIsselect(0);
                        break;
                }
                lBindDoorMsgAdapter.notifyItemChanged(position);
            }
        });
        // "保存" is the single other button, so it arrives here as position 0.
        bindDoorAlert = new AlertView("绑定单元", "勾选完成后保存", "取消", new String[]{"保存"}, null, getActivity(),
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    List<BindDoorMsgEntity> data   = lBindDoorMsgAdapter.getData();
                    StringBuffer            buffer = new StringBuffer();
                    // Joins the ids of the checked rows with commas. For example, if the rows with
                    // ids 3 and 7 are checked, the result is "3,7,".
                    for (BindDoorMsgEntity datum : data) {
                        if (datum.getIsselect() == 1) {
                            buffer.append(datum.getId()).append(",");
                        }
                    }
                    String s = buffer.toString();
                    // If nothing is checked, the empty string is sent as it is. Otherwise the
                    // trailing comma is cut, so "3,7," becomes "3,7".
                    if ("".equals(s) || ",".equals(s)) {
                        mPresenter.bindDoor(doorId,s);
                    }else {
                        mPresenter.bindDoor(doorId, s.substring(0, s.length() - 1));
                    }
                }
            }
        });
        // With no units, the dialog is shown without the list view attached.
        if (bindDoorMsgEntities == null || bindDoorMsgEntities.isEmpty()) {
            bindDoorAlert.show();
        } else {
            // Up to five rows are shown at their natural height. With more than five, the list is
            // capped at 200dp, converted to pixels, so it scrolls inside the dialog.
            if (bindDoorMsgEntities.size() <= 5) {
                bindDoorAlert.addExtView(bindDoorView);
                lBindDoorMsgAdapter.setNewData(bindDoorMsgEntities);
                bindDoorAlert.show();
            } else {
                bindDoorAlert.addExtView(bindDoorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200)));
                lBindDoorMsgAdapter.setNewData(bindDoorMsgEntities);
                bindDoorAlert.show();
            }
        }



    }

    @Override
    public void setNewAdpterData(List<DoorMsgListEntity> entities) {
        mDoorAdapter.setNewData(entities);
    }

    @Override
    public void notifyAdapter(int pos) {
        // Drops the entry at pos from the adapter's data after a successful delete.
        mDoorAdapter.remove(pos);
        mDoorAdapter.notifyItemRemoved(pos);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The spinner is cleared at once instead of waiting for the data to arrive. The reload
        // below runs for any direction.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mSrlRefresh.setRefreshing(false);
        }
        mPresenter.getDoorMsg();
    }

    /**
     * Left empty: the contract's close, launch and setData hooks do nothing on this screen.
     */
    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void setData(Object data) {

    }

}
