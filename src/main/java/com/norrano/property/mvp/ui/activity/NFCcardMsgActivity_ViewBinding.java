/*
 * Looks up the views that NFCcardMsgActivity declares as fields, stores them in the activity, and
 * sends taps on five selectable texts and the confirm button to its onViewClicked. Each lookup is
 * by id within the source view. If the view is missing or of another type, it fails at once and
 * names the field, so a layout change surfaces at binding rather than as a later null. Only
 * clickable views are kept in this object, because unbind must take their listeners off. The edit
 * fields and day checkboxes get no listener and are only cleared from the activity.
 */
package com.norrano.property.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class NFCcardMsgActivity_ViewBinding implements Unbinder {
  private NFCcardMsgActivity target;

  private View tvElevatorView;
  private View tvUsingFloorView;
  private View tvValidateEndView;
  private View tvTimeStartView;
  private View tvTimeEndView;
  private View tvConfirmView;

  public NFCcardMsgActivity_ViewBinding(NFCcardMsgActivity target) {
    // Uses the window's decor view, so this works only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each listener captures it; the listeners keep calling into the
   * activity until unbind removes them.
   */
  public NFCcardMsgActivity_ViewBinding(final NFCcardMsgActivity target, View source) {
    this.target = target;

    View view;
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    target.mEtUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'mEtUnit'", EditText.class);
    target.mEtRoomNumber = Utils.findRequiredViewAsType(source, R.id.et_room_number, "field 'mEtRoomNumber'", EditText.class);
    // One lookup serves both the field and the listener; castView then checks that the same view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_elevator, "field 'mTvElevator' and method 'onViewClicked'");
    target.mTvElevator = Utils.castView(view, R.id.tv_elevator, "field 'mTvElevator'", TextView.class);
    tvElevatorView = view;
    // All six listeners call one method, which has to tell views apart by id; the debouncing
    // listener drops a tap that comes before the previous tap's posted reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_using_floor, "field 'mTvUsingFloor' and method 'onViewClicked'");
    target.mTvUsingFloor = Utils.castView(view, R.id.tv_using_floor, "field 'mTvUsingFloor'", TextView.class);
    tvUsingFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_validate_end, "field 'mTvValidateEnd' and method 'onViewClicked'");
    target.mTvValidateEnd = Utils.castView(view, R.id.tv_validate_end, "field 'mTvValidateEnd'", TextView.class);
    tvValidateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'mTvTimeStart' and method 'onViewClicked'");
    target.mTvTimeStart = Utils.castView(view, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
    tvTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'mTvTimeEnd' and method 'onViewClicked'");
    target.mTvTimeEnd = Utils.castView(view, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    tvTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The day checkboxes get no listener, so unbind only nulls them in the activity.
    target.mCbMon = Utils.findRequiredViewAsType(source, R.id.cb_mon, "field 'mCbMon'", CheckBox.class);
    target.mCbTue = Utils.findRequiredViewAsType(source, R.id.cb_tue, "field 'mCbTue'", CheckBox.class);
    target.mCbWed = Utils.findRequiredViewAsType(source, R.id.cb_wed, "field 'mCbWed'", CheckBox.class);
    target.mCbThu = Utils.findRequiredViewAsType(source, R.id.cb_thu, "field 'mCbThu'", CheckBox.class);
    target.mCbFri = Utils.findRequiredViewAsType(source, R.id.cb_fri, "field 'mCbFri'", CheckBox.class);
    target.mCbSat = Utils.findRequiredViewAsType(source, R.id.cb_sat, "field 'mCbSat'", CheckBox.class);
    target.mCbSun = Utils.findRequiredViewAsType(source, R.id.cb_sun, "field 'mCbSun'", CheckBox.class);
    // The confirm button has no activity field; this object keeps it solely to detach its listener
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
    NFCcardMsgActivity target = this.target;
    // Calling unbind twice throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that still reads these fields gets null.
    target.mRlTitlebar = null;
    target.mEtName = null;
    target.mEtNum = null;
    target.mEtUnit = null;
    target.mEtRoomNumber = null;
    target.mTvElevator = null;
    target.mTvUsingFloor = null;
    target.mTvValidateEnd = null;
    target.mTvTimeStart = null;
    target.mTvTimeEnd = null;
    target.mCbMon = null;
    target.mCbTue = null;
    target.mCbWed = null;
    target.mCbThu = null;
    target.mCbFri = null;
    target.mCbSat = null;
    target.mCbSun = null;

    // Removing the listeners stops taps after unbind from reaching an activity whose view fields
    // are already null.
    tvElevatorView.setOnClickListener(null);
    tvElevatorView = null;
    tvUsingFloorView.setOnClickListener(null);
    tvUsingFloorView = null;
    tvValidateEndView.setOnClickListener(null);
    tvValidateEndView = null;
    tvTimeStartView.setOnClickListener(null);
    tvTimeStartView = null;
    tvTimeEndView.setOnClickListener(null);
    tvTimeEndView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
