/*
 * Binds DoorAddFragment's title bar and three input fields. It also sends clicks on the scan icon
 * and the confirm button to onViewClicked, which switches on the view id.
 * DebouncingOnClickListener drops a second click that arrives before the first is processed, so a
 * quick double tap on confirm gives one addDoor attempt. Both clickable views are kept in fields
 * so that unbind can remove their listeners.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class DoorAddFragment_ViewBinding implements Unbinder {
  private DoorAddFragment target;

  private View viewIvDoorMac;

  private View viewTvConfirm;

  public DoorAddFragment_ViewBinding(final DoorAddFragment target, View source) {
    this.target = target;

    View view;
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mEtDoorName = Utils.findRequiredViewAsType(source, R.id.et_door_name, "field 'mEtDoorName'", EditText.class);
    target.mEtDoorDesc = Utils.findRequiredViewAsType(source, R.id.et_door_desc, "field 'mEtDoorDesc'", EditText.class);
    target.mEtDoorMac = Utils.findRequiredViewAsType(source, R.id.et_door_mac, "field 'mEtDoorMac'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_door_mac, "method 'onViewClicked'");
    // Keeping the view lets unbind detach the listener. The listener captures target, so the view
    // would otherwise keep the fragment reachable.
    viewIvDoorMac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoorAddFragment target = this.target;
    // The first unbind nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mEtDoorName = null;
    target.mEtDoorDesc = null;
    target.mEtDoorMac = null;

    // Removing the listeners stops later clicks from reaching the unbound fragment's
    // onViewClicked.
    viewIvDoorMac.setOnClickListener(null);
    viewIvDoorMac = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
