/*
 * Binds RoomAddFragment's four view fields and sends clicks on s_elevator_num and tv_confirm to
 * onViewClicked; unbind undoes both. The listeners are DebouncingOnClickListener, which ignores
 * clicks that follow each other in quick succession, so a double tap reaches onViewClicked once.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class RoomAddFragment_ViewBinding implements Unbinder {
  private RoomAddFragment target;

  /**
   * Views that received click listeners, kept so unbind can detach them.
   */
  private View sElevatorNumView;
  private View tvConfirmView;

  public RoomAddFragment_ViewBinding(final RoomAddFragment target, View source) {
    this.target = target;

    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    // This view serves as both a field and a click target, so it is looked up once, cast for the
    // field, and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.s_elevator_num, "field 'mSElevatorNum' and method 'onViewClicked'");
    target.mSElevatorNum = Utils.castView(view, R.id.s_elevator_num, "field 'mSElevatorNum'", TextView.class);
    sElevatorNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtFloorNum = Utils.findRequiredViewAsType(source, R.id.et_floor_num, "field 'mEtFloorNum'", EditText.class);
    target.mSpType = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'mSpType'", Spinner.class);
    // tv_confirm has a listener but no field, so it is kept only so the listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomAddFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mSElevatorNum = null;
    target.mEtFloorNum = null;
    target.mSpType = null;

    // Removing the listeners stops these views from holding callbacks that reference the fragment.
    sElevatorNumView.setOnClickListener(null);
    sElevatorNumView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
