/*
 * Lists rooms with paging and filtering by building and unit. initData requests the sort data
 * through the presenter, issues the first room query with toNet, and builds the two picker popups;
 * showContent later stores the building list those popups draw from. toNet turns the two filter
 * labels plus the page counter into a getRoom call. Swipe refresh, a building choice and a unit
 * choice each change the page or the labels before calling it. The presenter supplies the list
 * adapter through setAdapter.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.view.CustomPopWindow;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.norrano.property.di.component.DaggerRoomComponent;
import com.norrano.property.di.module.RoomModule;
import com.norrano.property.mvp.contract.RoomContract;
import com.norrano.property.mvp.model.entity.SortEntity;
import com.norrano.property.mvp.presenter.RoomPresenter;
import com.norrano.property.mvp.ui.activity.AddSettingActivity;
import com.norrano.property.mvp.ui.adapter.RoomAdapter;
import com.norrano.property.mvp.ui.adapter.RoomElevevtorNameSortAdapter;
import com.norrano.property.mvp.ui.adapter.RoomElevevtorUnitSortAdapter;

import common.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class RoomFragment extends MyFragment<RoomPresenter> implements SwipyRefreshLayout.OnRefreshListener, RoomContract.View {
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.rv_room)
    RecyclerView mRvRoom;
    @BindView(R.id.srl_refresh)
    SwipyRefreshLayout mSrlRefresh;
    @BindView(R.id.tv_elevator_num)
    TextView mTvElevatorNum;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;

    @BindView(R.id.rl_screen)
    RelativeLayout mRlScreen;
    /**
     * Page index sent to getRoom. It is reset to 0 on a pull from the top or on a new filter
     * choice, and raised by one on a pull from the bottom.
     */
    private int page = 0;
    /**
     * Building entries from the last non-empty showContent, with any "0栋" entry removed; both
     * pickers read from this list.
     */
    private List<SortEntity> mElevatorEntities = new ArrayList<>();
    /**
     * Popups for the building and unit pickers, created on first use in onViewClicked and reused
     * after that.
     */
    private CustomPopWindow mListPopWindow, mCustomPopWindow;
    private View elevatorContentView, unitContentView;
    private RoomElevevtorNameSortAdapter mAdapter;
    private RoomElevevtorUnitSortAdapter mSortAdapter;
    /**
     * Unit labels for the building currently shown in mTvElevatorNum, rebuilt on each tap of the
     * unit field.
     */
    private List<String> mStrings = new ArrayList<>();


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerRoomComponent.builder()
                .appComponent(appComponent)
                .roomModule(new RoomModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_room, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar)
                .setTitleText("房间")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                })
                .setRightText("添加")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When isNotHaveP is true, the add screen is not opened and a
                        // no-permission toast is shown instead.
                        if (mPresenter.isNotHaveP()) {
                            showMyToast("没有权限");
                            return;
                        }
                        // AddSettingActivity is started with the extra what=room.
                        getContext().startActivity(new Intent(getContext(), AddSettingActivity.class).putExtra("what", "room"));
                    }
                });
        // Sort data and the first page are requested before the popup lists are built.
        // onViewClicked depends on the mAdapter and mSortAdapter that initPopRecyclerview creates.
        mPresenter.getSort();
        toNet();
        initPopRecyclerview();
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
    public void showMessage(@NonNull String message) {
        showMyToast(message);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The refresh spinner is stopped at once, before the request is sent, rather than when the
        // response arrives.
        mSrlRefresh.setRefreshing(false);
        // TOP restarts from page 0 and BOTTOM asks for the next page, so page 2 becomes 3. Any
        // other direction reloads the current page.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 0;
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            page++;
        }
        toNet();
    }

    @Override
    public void setAdapter(RoomAdapter homeAdapter) {
        // The presenter hands the adapter over on every resume; refresh and item clicks are wired
        // with the first one only. A tapped row's position is passed to mPresenter.jump.
        boolean first = mRvRoom.getAdapter() == null;
        mRvRoom.setAdapter(homeAdapter);
        if (first) initRecyclerView();
    }

    /**
     * Swipe is enabled in both directions so that one listener handles both refresh and load-more.
     */
    private void initRecyclerView() {
        mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mSrlRefresh.setOnRefreshListener(this);
        mRvRoom.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        mRvRoom.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvRoom.setHasFixedSize(true);
        mRvRoom.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.jump(position);
            }
        });
    }

    @Override
    public void startJump(MyFragment myFragment) {
        // Pushes the given fragment through the base fragment's start.
        start(myFragment);
    }

    @Override
    public void showContent(List<SortEntity> elevatorEntities) {
        if (elevatorEntities != null && elevatorEntities.size() > 0) {
            mRlScreen.setVisibility(View.VISIBLE);
            // Walks backwards so that removing an entry does not shift the indexes still to be
            // checked. The caller's list is itself modified and then kept by reference.
            for (int i = elevatorEntities.size() - 1; i >= 0; i--) {
                if ("0栋".equals(elevatorEntities.get(i).getLou())) {
                    elevatorEntities.remove(i);
                }
            }
            this.mElevatorEntities = elevatorEntities;
        } else {
            // With null or empty data the filter bar is hidden and the previous mElevatorEntities
            // is kept.
            mRlScreen.setVisibility(View.GONE);
        }
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    public void toNet() {
        String elevatorNum = mTvElevatorNum.getText().toString().trim();
        // A label that still equals its placeholder resource string means no filter, so an empty
        // string is sent; otherwise the trimmed label text is the filter value.
        if (elevatorNum.equals(getActivity().getResources().getString(R.string.floor_num))) {
            elevatorNum = "";
        }
        String unit = mTvUnit.getText().toString().trim();
        if (unit.equals(getActivity().getResources().getString(R.string.unit_select))) {
            unit = "";
        }
        // For example, with both labels showing their placeholders on the first page, this calls
        // getRoom(0, "", "").
        mPresenter.getRoom(page, elevatorNum, unit);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading(String message) {

    }

    private void initPopRecyclerview() {
        //楼号选择弹窗
        elevatorContentView = LayoutInflater.from(getActivity()).inflate(R.layout.room_sort_recyclerview, null);
        RecyclerView mRvPop = elevatorContentView.findViewById(R.id.rv_recyclerview);
        mRvPop.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPop.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        mAdapter = new RoomElevevtorNameSortAdapter(R.layout.item_room_sort);
        mRvPop.setAdapter(mAdapter);
        mRvPop.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击返回刷新数据
                mTvElevatorNum.setText(mAdapter.getItem(position).getLou());
                // A new building invalidates the chosen unit, so the unit label returns to its
                // placeholder and paging restarts at 0.
                mTvUnit.setText(getActivity().getResources().getString(R.string.unit_select));
                page = 0;
                toNet();
                // mListPopWindow is non-null here, because this list is shown only inside that
                // popup, which onViewClicked creates before showing it.
                mListPopWindow.dissmiss();
            }
        });


        unitContentView = LayoutInflater.from(getActivity()).inflate(R.layout.room_sort_recyclerview, null);
        RecyclerView mUnitRvPop = unitContentView.findViewById(R.id.rv_recyclerview);
        mUnitRvPop.setLayoutManager(new LinearLayoutManager(getActivity()));
        mUnitRvPop.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        mSortAdapter = new RoomElevevtorUnitSortAdapter(R.layout.item_room_sort);
        mUnitRvPop.setAdapter(mSortAdapter);
        mUnitRvPop.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击返回刷新数据
                mTvUnit.setText(mSortAdapter.getItem(position));
                // Picking a unit keeps the building filter and restarts paging at 0.
                page = 0;
                toNet();
                mCustomPopWindow.dissmiss();
            }
        });
    }


    @OnClick({R.id.tv_elevator_num, R.id.tv_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_elevator_num:
                // The building list is reloaded from mElevatorEntities on every open, so data from
                // a later showContent appears.
                mAdapter.setNewData(mElevatorEntities);
                if (mListPopWindow == null) {
                    mListPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                            .setView(elevatorContentView)
                            .setFocusable(true)//是否获取焦点
                            .setBgDarkAlpha(0.7f) // 控制亮度
                            .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)//显示大小
                            .setAnimationStyle(R.style.CustomPopWindowStyle)//自定义	显示和消失动画
                            .create();
                }
                mListPopWindow.showAsDropDown(mTvElevatorNum, 0, 10);
                break;
            case R.id.tv_unit:
                // Units are gathered from every entry whose getLou equals the current building
                // label, and each getDy() is turned into text with + "". When no entry matches,
                // the unit list is empty.
                String elevatorNum = mTvElevatorNum.getText().toString().trim();
                mStrings = new ArrayList<>();
                for (SortEntity sortEntity : mElevatorEntities) {
                    if (sortEntity.getLou().equals(elevatorNum)) {
                        if (sortEntity.getDyList() != null && !sortEntity.getDyList().isEmpty()) {
                            for (SortEntity.Unit unit : sortEntity.getDyList()) {
                                mStrings.add(unit.getDy() + "");
                            }
                        }
                    }
                }
                mSortAdapter.setNewData(mStrings);
                if (mCustomPopWindow == null) {
                    mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                            .setView(unitContentView)
                            .setFocusable(true)//是否获取焦点
                            .setBgDarkAlpha(0.7f) // 控制亮度
                            .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)//显示大小
                            .setAnimationStyle(R.style.CustomPopWindowStyle)//自定义	显示和消失动画
                            .create();
                }
                // The unit popup also drops down below mTvElevatorNum, offset 10 pixels down.
                mCustomPopWindow.showAsDropDown(mTvElevatorNum, 0, 10);
                break;
        }
    }
}
