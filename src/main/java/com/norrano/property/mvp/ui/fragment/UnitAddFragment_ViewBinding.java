/*
 * Wires a UnitAddFragment's view fields to the views found under a root view, and routes taps on
 * the confirm view to the fragment's onClick. The constructor looks up each required view by id
 * and type, assigns it straight into the fragment's fields, and then installs a click listener on
 * the confirm view. unbind reverses this by nulling every field and detaching that listener.
 * unbind may run only once per binding, because a second call throws.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

import org.angmarch.views.NiceSpinner;

public class UnitAddFragment_ViewBinding implements Unbinder {
  private UnitAddFragment target;

  /**
   * This is the only view the binding holds itself; it is kept so that unbind can detach the click
   * listener.
   */
  private View tvConfirm;

  public UnitAddFragment_ViewBinding(final UnitAddFragment target, View source) {
    this.target = target;

    // If an id is absent, or its view has a different type, the lookup throws an exception whose
    // message names the field. A layout that drops or retypes any of these views therefore fails
    // here, at construction.
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mAutoLayout = Utils.findRequiredViewAsType(source, R.id.mac_auto_layout, "field 'mAutoLayout'", LinearLayout.class);
    target.mNewLcNum = Utils.findRequiredViewAsType(source, R.id.et_new_lc_num, "field 'mNewLcNum'", EditText.class);
    target.mNewUnitNum = Utils.findRequiredViewAsType(source, R.id.et_new_unit_num, "field 'mNewUnitNum'", EditText.class);
    target.mEtElevatorNum = Utils.findRequiredViewAsType(source, R.id.et_elevator_num, "field 'mEtElevatorNum'", EditText.class);
    target.mEtUnitName = Utils.findRequiredViewAsType(source, R.id.et_unit_name, "field 'mEtUnitName'", EditText.class);
    target.mEtUnitNum = Utils.findRequiredViewAsType(source, R.id.et_unit_num, "field 'mEtUnitNum'", EditText.class);
    target.mEtElevatorCount = Utils.findRequiredViewAsType(source, R.id.et_elevator_count, "field 'mEtElevatorCount'", EditText.class);
    target.mSpType = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'mSpType'", Spinner.class);
    target.mEtControlFloor = Utils.findRequiredViewAsType(source, R.id.et_control_floor, "field 'mEtControlFloor'", EditText.class);
    target.mEtElevatorName = Utils.findRequiredViewAsType(source, R.id.et_elevator_name, "field 'mEtElevatorName'", EditText.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mAreaSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_area, "field 'mAreaSpinner'", NiceSpinner.class);
    // The confirm view is looked up as a plain View because only its click is used; its message
    // names the onClick method it feeds.
    View view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirm = view;
    // DebouncingOnClickListener ignores a click that follows too closely on the previous one, so a
    // quick double tap on confirm reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnitAddFragment target = this.target;
    // target is cleared right after this check, so any later call to unbind fails here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mAutoLayout = null;
    target.mNewLcNum = null;
    target.mNewUnitNum = null;
    target.mEtElevatorNum = null;
    target.mEtUnitName = null;
    target.mEtUnitNum = null;
    target.mEtElevatorCount = null;
    target.mSpType = null;
    target.mEtControlFloor = null;
    target.mEtElevatorName = null;
    target.mTvOne = null;
    target.mAreaSpinner = null;

    // Removing the listener stops the view from keeping a reference back to the fragment through
    // the anonymous class.
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;
  }
}
