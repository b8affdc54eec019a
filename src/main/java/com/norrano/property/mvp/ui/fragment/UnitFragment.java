/*
 * Lists units in a pull-to-refresh list and lets the user add, delete or open one. The title bar's
 * right action opens AddSettingActivity with "what" set to "unit", and initData then loads page 0.
 * A pull from the top reloads page 0, a pull from the bottom asks for the next page, and
 * setAdapterData either replaces or appends the rows it receives. A delete passes a swipe
 * callback, two permission checks, a dt_number check and a confirmation dialog before delUnit.
 * notifyAdapter removes a row by its position, and tapping a row opens UnitDetailFragment.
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
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.norrano.property.di.component.DaggerUnitComponent;
import com.norrano.property.di.module.UnitModule;
import com.norrano.property.mvp.contract.UnitContract;
import com.norrano.property.mvp.model.entity.UnitEntity;
import com.norrano.property.mvp.presenter.UnitPresenter;
import com.norrano.property.mvp.ui.activity.AddSettingActivity;
import com.norrano.property.mvp.ui.adapter.UnitAdapter;

import common.MyFragment;

import java.util.List;

public class UnitFragment extends MyFragment<UnitPresenter> implements UnitContract.View,
    SwipyRefreshLayout.OnRefreshListener {


  @BindView(R.id.rl_titlebar)
  RelativeLayout mRlTitlebar;
  @BindView(R.id.rv_unit)
  RecyclerView mRvUnit;
  @BindView(R.id.srl_refresh)
  SwipyRefreshLayout mSrlRefresh;
  private UnitAdapter mUnitAdapter;
  /**
   * Index of the last requested page, starting at 0. onRefresh resets or increments it before each
   * load.
   */
  private int page = 0;

  @Override
  public void setupFragmentComponent(AppComponent appComponent) {
    DaggerUnitComponent
        .builder()
        .appComponent(appComponent)
        .unitModule(new UnitModule(this))
        .build()
        .inject(this);
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_unit, null, false);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    initTitleBar(mRlTitlebar).setTitleText("单元")
        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
        .setLeftOnClickListener(
            (v) -> getActivity().onBackPressed()
        ).setRightText("添加").setRightOnClickListener(
            (v) -> {
              // The add action is blocked with a toast when isNotHaveP is true; otherwise it
              // starts the add screen.
              if (mPresenter.isNotHaveP()) {
                showMyToast("没有权限");
              } else {
                getContext().startActivity(new Intent(getContext(), AddSettingActivity.class).putExtra("what", "unit"));
              }
            }
    );
    initRecyclerView();
    mPresenter.getDate(page);
  }


  @Override
  public void notifyAdapter(int pos) {
    // pos must still be the row's index from when the delete was requested, because an earlier
    // removal would shift it.
    mUnitAdapter.remove(pos);
    mUnitAdapter.notifyItemRemoved(pos);
  }

  @Override
  public void setAdapterData(int page, List<UnitEntity> list) {
    // Page 0 replaces the whole list and any later page is appended. For example, after pages 0
    // and 1 have loaded, a top pull sets page back to 0 and the list is replaced.
    if (page == 0) {
      mUnitAdapter.setNewData(list);
    } else {
      mUnitAdapter.addData(list);
    }
  }

  private void initRecyclerView() {
    // BOTH lets the layout trigger onRefresh from both the top edge and the bottom edge.
    mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
    mSrlRefresh.setOnRefreshListener(this);
    mUnitAdapter = new UnitAdapter(R.layout.item_unit);
    mRvUnit.setAdapter(mUnitAdapter);
    mUnitAdapter.setOnDelListener(new UnitAdapter.onSwipeListener() {
      @Override
      public void onDel(final int pos) {
        // A delete first passes isNotHaveP. A unit whose dt_number is "0" is then refused with a
        // toast, and only other units reach the confirmation dialog.
        if (mPresenter.isNotHaveP()) {
          showMyToast("没有权限");
        } else {
          if ("0".equals(mUnitAdapter.getItem(pos).getDt_number())) {
            showMyToast("当前单元不可以删除");
          } else {
            new com.norrano.property.app.widget.alertview.AlertView.Builder()
                .setContext(getActivity())
                .setStyle(com.norrano.property.app.widget.alertview.AlertView.Style.Alert)
                .setTitle("提示")
                .setMessage("点击【确认】将删除此单元所有相关信息,请谨慎操作")
                .setCancelText("取消")
                .setOthers(new String[]{"确认"})
                .setOnItemClickListener(
                    new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                      @Override
                      public void onItemClick(Object o, int position) {
                        // Position 0 is the single entry given to setOthers, and other positions
                        // are ignored. A second check, isNeedPermission, runs at confirm time
                        // before delUnit receives the unit id and row position.
                        if (position == 0) {
                          if (mPresenter.isNeedPermission()) {
                            // pos is the position captured when the swipe happened, and it is read
                            // again only when the dialog is confirmed.
                            String id = mUnitAdapter.getItem(pos).getId();
                            mPresenter.delUnit(id, pos);
                          } else {
                            showMyToast("没有权限操作");
                          }
                        }
                      }
                    }
                )
                .build()
                .show();
          }
        }
      }
    });
    mRvUnit.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
    mRvUnit.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRvUnit.setHasFixedSize(true);
    mRvUnit.addOnItemTouchListener(
        new com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener() {
          @Override
          public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The tapped row's id goes into the "unitId" argument that UnitDetailFragment reads in
            // initData.
            UnitDetailFragment fragment = new UnitDetailFragment();
            Bundle bundle = new Bundle();
            String id = mUnitAdapter.getItem(position).getId();
            bundle.putString("unitId", id);
            fragment.setArguments(bundle);
            start(fragment);
          }
        });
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

  }


  /**
   * Empty, so unlike UnitDetailFragment a request to close this screen has no effect.
   */
  @Override
  public void killMyself() {

  }

  @Override
  public void setData(Object data) {

  }

  @Override
  public void showLoading(String message) {
    showProgressDialog(message);
  }

  @Override
  public void onRefresh(SwipyRefreshLayoutDirection direction) {
    // Both directions stop the refresh indicator at once, before the load starts. For example,
    // with pages 0 and 1 loaded, a bottom pull makes page 2 and a top pull resets it to 0; any
    // other direction reloads the current page.
    if (direction == SwipyRefreshLayoutDirection.TOP) {
      mSrlRefresh.setRefreshing(false);
      page = 0;
    } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
      mSrlRefresh.setRefreshing(false);
      page++;
    }
    mPresenter.getDate(page);
  }
}
