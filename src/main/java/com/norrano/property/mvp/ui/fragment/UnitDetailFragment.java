/*
 * Shows the details of one unit, whose id arrives in the fragment arguments under "unitId".
 * initData sets up the title bar and the elevator list, then passes the id to the presenter's
 * getDate. showContent fills the text rows from a UnitDetailEntity and then calls the presenter's
 * showMac. setElevatorAdapter and setShow decide whether the elevator list and its heading are
 * visible. The presenter is injected through the Dagger component built in setupFragmentComponent.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.di.component.DaggerUnitDetailComponent;
import com.norrano.property.di.module.UnitDetailModule;
import com.norrano.property.mvp.contract.UnitDetailContract;
import com.norrano.property.mvp.model.entity.UnitDetailEntity;
import com.norrano.property.mvp.presenter.UnitDetailPresenter;
import com.norrano.property.mvp.ui.adapter.UnitDetailElevatorMacAdapter;

import common.MyFragment;

public class UnitDetailFragment extends MyFragment<UnitDetailPresenter> implements UnitDetailContract.View {


  /**
   * The binding class assigns each of these fields by its id, so a renamed field or id has to
   * change in both places.
   */
  @BindView(R.id.rl_titlebar)
  RelativeLayout mRlTitlebar;
  @BindView(R.id.tv_area_num)
  TextView mTvAreaNum;
  @BindView(R.id.tv_elevator_num)
  TextView mTvElevatorNum;
  @BindView(R.id.tv_unit_name)
  TextView mTvUnitName;
  @BindView(R.id.tv_unit_num)
  TextView mTvUnitNum;
  @BindView(R.id.tv_project_address)
  TextView mTvProjectAddress;
  @BindView(R.id.tv_elevator_count)
  TextView mTvElevatorCount;
  @BindView(R.id.tv_type)
  TextView mTvType;
  @BindView(R.id.tv_control_floor)
  TextView mTvControlFloor;
  @BindView(R.id.rv_elevator_mac)
  RecyclerView mRvElevatorMac;
  @BindView(R.id.tv_one)
  TextView mTvOne;
  @BindView(R.id.tv_elevator_name)
  TextView mTvElevatorName;

  @Override
  public void setupFragmentComponent(AppComponent appComponent) {
    DaggerUnitDetailComponent
        .builder()
        .appComponent(appComponent)
        .unitDetailModule(new UnitDetailModule(this))
        .build()
        .inject(this);
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with no parent and without attaching; the container argument is not used.
    return inflater.inflate(R.layout.fragment_unit_detail, null, false);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // The back arrow goes through the activity's back handling, the same route killMyself takes.
    initTitleBar(mRlTitlebar).setTitleText("单元详情").setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
        .setLeftOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                getActivity().onBackPressed();
              }
            }
        );
    initRecyclerView();
    // With no arguments there is no unit id to load, so the fragment shows a message and closes
    // itself without calling the presenter.
    Bundle arguments = getArguments();
    if (arguments == null) {
      showMessage("无法查看详情");
      killMyself();
      return;
    }
    // A missing "unitId" key yields null, which is passed to the presenter unchanged.
    String unitId = arguments.getString("unitId");
    mPresenter.getDate(unitId);
  }


  private void initRecyclerView() {
    // setHasFixedSize tells the RecyclerView that changes to its items do not change the list's
    // own size.
    mRvElevatorMac.setHasFixedSize(true);
    mRvElevatorMac.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRvElevatorMac.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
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
   * Closes this screen the same way the title-bar back arrow does.
   */
  @Override
  public void killMyself() {
    getActivity().onBackPressed();
  }

  /**
   * When the adapter holds no items, the list and its heading mTvOne are both hidden and the
   * adapter is never attached. Otherwise both are shown and the adapter is set. The adapter and
   * its getData result must be non-null.
   */
  @Override
  public void setElevatorAdapter(UnitDetailElevatorMacAdapter adapter) {
    if (adapter.getData().isEmpty()) {
      mRvElevatorMac.setVisibility(View.GONE);
      mTvOne.setVisibility(View.GONE);
    } else {
      mTvOne.setVisibility(View.VISIBLE);
      mRvElevatorMac.setVisibility(View.VISIBLE);
      mRvElevatorMac.setAdapter(adapter);
    }
  }

  /**
   * Uses getView(), so it must run only while the fragment's view exists. After filling the rows
   * it calls the presenter's showMac for the elevator list.
   */
  @Override
  public void showContent(UnitDetailEntity data) {
    mTvControlFloor.setText(data.getCm());
    mTvElevatorCount.setText(data.getElecount());
    // For a new-control unit the elevator-number row tr_one_layout is always hidden. Otherwise the
    // row is shown only when dt_number is non-empty: "" or null hides it, while "3" shows the row
    // with the text "3".
    if (mPresenter.getIsNewControl()) {
      getView().findViewById(R.id.tr_one_layout).setVisibility(View.GONE);
    } else {
      if (TextUtils.isEmpty(data.getDt_number())) {
        getView().findViewById(R.id.tr_one_layout).setVisibility(View.GONE);
      } else {
        getView().findViewById(R.id.tr_one_layout).setVisibility(View.VISIBLE);
        mTvElevatorNum.setText(data.getDt_number());
      }
    }
    // The area row follows the same rule on the area nickname, and TextUtils.isEmpty treats null
    // and "" alike.
    if (TextUtils.isEmpty(data.getAreaNick())) {
      getView().findViewById(R.id.tr_two_layout).setVisibility(View.GONE);
    } else {
      getView().findViewById(R.id.tr_two_layout).setVisibility(View.VISIBLE);
      mTvAreaNum.setText(data.getAreaNick());
    }
    mTvUnitNum.setText(data.getDanyuan_number());
    mTvUnitName.setText(data.getLou_number());
    mTvType.setText(data.getLx());
    mTvElevatorName.setText(data.getMc());
    mPresenter.showMac();
  }

  /**
   * Shows or hides the list and its heading together, without touching the adapter.
   */
  @Override
  public void setShow(boolean show) {
    if (show) {
      mTvOne.setVisibility(View.VISIBLE);
      mRvElevatorMac.setVisibility(View.VISIBLE);
    } else {
      mTvOne.setVisibility(View.GONE);
      mRvElevatorMac.setVisibility(View.GONE);
    }
  }

  @Override
  public void setData(Object data) {

  }

  /**
   * Unlike the no-argument form, this overload ignores the message and shows nothing.
   */
  @Override
  public void showLoading(String message) {

  }
}
