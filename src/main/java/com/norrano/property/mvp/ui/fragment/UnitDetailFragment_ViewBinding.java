/*
 * Assigns a UnitDetailFragment's annotated view fields from a root view, and clears them again on
 * unbind. The constructor looks each view up by id and checks its type. unbind nulls the same
 * fields, so the fragment stops referring to those views. No listeners are registered, so unbind
 * has nothing to detach.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class UnitDetailFragment_ViewBinding implements Unbinder {
  private UnitDetailFragment target;

  public UnitDetailFragment_ViewBinding(UnitDetailFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, with the field name in the message. Every id
    // listed must therefore exist under the root passed as source.
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mTvAreaNum = Utils.findRequiredViewAsType(source, R.id.tv_area_num, "field 'mTvAreaNum'", TextView.class);
    target.mTvElevatorNum = Utils.findRequiredViewAsType(source, R.id.tv_elevator_num, "field 'mTvElevatorNum'", TextView.class);
    target.mTvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'mTvUnitName'", TextView.class);
    target.mTvUnitNum = Utils.findRequiredViewAsType(source, R.id.tv_unit_num, "field 'mTvUnitNum'", TextView.class);
    target.mTvProjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_project_address, "field 'mTvProjectAddress'", TextView.class);
    target.mTvElevatorCount = Utils.findRequiredViewAsType(source, R.id.tv_elevator_count, "field 'mTvElevatorCount'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvControlFloor = Utils.findRequiredViewAsType(source, R.id.tv_control_floor, "field 'mTvControlFloor'", TextView.class);
    target.mRvElevatorMac = Utils.findRequiredViewAsType(source, R.id.rv_elevator_mac, "field 'mRvElevatorMac'", RecyclerView.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvElevatorName = Utils.findRequiredViewAsType(source, R.id.tv_elevator_name, "field 'mTvElevatorName'", TextView.class);
  }

  @Override
  public void unbind() {
    UnitDetailFragment target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind throws here rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mTvAreaNum = null;
    target.mTvElevatorNum = null;
    target.mTvUnitName = null;
    target.mTvUnitNum = null;
    target.mTvProjectAddress = null;
    target.mTvElevatorCount = null;
    target.mTvType = null;
    target.mTvControlFloor = null;
    target.mRvElevatorMac = null;
    target.mTvOne = null;
    target.mTvElevatorName = null;
  }
}
