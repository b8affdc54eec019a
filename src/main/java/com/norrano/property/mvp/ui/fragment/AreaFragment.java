/*
 * Shows a refreshable list of area records and lets the user add or delete them. The Dagger
 * component injects the presenter. initData then builds the title bar and the list and asks the
 * presenter for data. The presenter answers through setAdapterData with the full list, and through
 * notifyAdapter after a deletion. Adding opens AreaAddFragment for a result, and a matching result
 * triggers another getData. Add and delete both check mPresenter.isNotHaveP() first, and a
 * confirmed delete must also pass isNeedPermission().
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.alertview.OnItemClickListener;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.norrano.property.di.component.DaggerAreaComponent;
import com.norrano.property.di.module.AreaModule;
import com.norrano.property.mvp.contract.AreaContract;
import com.norrano.property.mvp.model.entity.AreaEntity;
import com.norrano.property.mvp.presenter.AreaPresenter;
import com.norrano.property.mvp.ui.adapter.AreaAdapter;

import common.MyFragment;

import java.util.List;

public class AreaFragment extends MyFragment<AreaPresenter> implements AreaContract.View, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.rv_unit)
    RecyclerView mRvUnit;
    @BindView(R.id.srl_refresh)
    SwipyRefreshLayout mSrlRefresh;

    private AreaAdapter mAreaAdapter;
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // This must run before initData uses mPresenter. AreaModule receives this fragment as the
        // view, so the presenter can call back into it.
        DaggerAreaComponent
                .builder()
                .appComponent(appComponent)
                .areaModule(new AreaModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_unit, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar).setTitleText("区域信息")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                }).setRightText("添加")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the presenter reports no permission, a toast is shown and the add
                        // screen is not opened.
                        if (mPresenter.isNotHaveP()) {
                            showMyToast("没有权限");
                            return;
                        }
                        // onFragmentResult matches request code 291, so the add screen must also
                        // return result code 291 for the list to reload.
                        startForResult(new AreaAddFragment(), 291);
                    }
                });

        // The adapter must exist before getData, because setAdapterData writes into mAreaAdapter.
        initRecyclerView();
        mPresenter.getData();
    }

    @Override
    public void notifyAdapter(int pos) {
        // The row is removed from the adapter's data first, and the notification follows so only
        // that row animates out. pos is the position captured when the delete was requested.
        mAreaAdapter.remove(pos);
        mAreaAdapter.notifyItemRemoved(pos);
    }
    @Override
    public void setAdapterData(List<AreaEntity> areaEntities) {
        mAreaAdapter.setNewData(areaEntities);
    }

    private void initRecyclerView() {
        // BOTH lets a pull-down and a pull-up each fire onRefresh, and either one reloads the
        // whole list.
        mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mSrlRefresh.setOnRefreshListener(this);
        mAreaAdapter = new AreaAdapter(R.layout.item_unit);
        mRvUnit.setAdapter(mAreaAdapter);

        //删除区域
        mAreaAdapter.setOnDelListener(new AreaAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // This is the same gate as the add button, checked before the confirmation dialog
                // is shown.
                if (mPresenter.isNotHaveP()) {
                    showMyToast("没有权限");
                    return;
                }
                new AlertView.Builder().setContext(getActivity())
                        .setStyle(AlertView.Style.Alert)
                        .setTitle("提示")
                        .setMessage("点击【确认】将删除此区域所有相关信息,请谨慎操作")
                        .setCancelText("取消")
                        .setOthers(new String[]{"确认"})
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // The confirm button is the only entry in setOthers, so it is
                                // position 0. Cancel leaves the list untouched.
                                if (position == 0) {
                                    if (mPresenter.isNeedPermission()) {
                                        // The id is read at confirm time using the position
                                        // captured at swipe time, so the list must not change in
                                        // between. pos is forwarded so notifyAdapter removes the
                                        // same row.
                                        String id = mAreaAdapter.getItem(pos).getId();
                                        mPresenter.delArea(id, pos);
                                    }else {
                                        showMyToast("没有权限操作");
                                    }

                                }
                            }
                        }).build()
                        .show();
            }
        });


        mRvUnit.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        mRvUnit.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvUnit.setHasFixedSize(true);
        mRvUnit.addOnItemTouchListener(new com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }




    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Intent intent) {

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
    public void setData(Object data) {
    }

    @Override
    public void showLoading(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Both codes must be 291. Any other result, such as leaving the add screen without saving,
        // keeps the current list.
        if (requestCode == 291 && resultCode == 291) {
            mPresenter.getData();
        }
    }

    /*** 刷新 ****/
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Both branches clear the refresh indicator at once, before the reload below starts. Top
        // and bottom pulls run the same getData.
        if (direction==SwipyRefreshLayoutDirection.TOP){
            mSrlRefresh.setRefreshing(false);
        }else if (direction==SwipyRefreshLayoutDirection.BOTTOM){
            mSrlRefresh.setRefreshing(false);
        }
        mPresenter.getData();
    }
}
