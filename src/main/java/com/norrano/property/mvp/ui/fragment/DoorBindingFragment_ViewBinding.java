/*
 * Assigns DoorBindingFragment's six view fields from the given view tree and routes taps on the
 * door block through a debouncing listener to onClick; unbind reverses both. The only constructor
 * takes the view tree from the caller, so the fields stay null until it has run with the
 * fragment's inflated view. Every lookup throws if its id is missing or the view is not of the
 * field's type, and after unbind each field is null again.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;

/**
 * Binds the title bar, the door's three texts, the list below it and its refresh layout, and sends
 * clicks on the door block to DoorBindingFragment.onClick.
 */
public class DoorBindingFragment_ViewBinding implements Unbinder {
  private DoorBindingFragment target;

  /**
   * The door block, kept so unbind can detach its listener.
   */
  private View doorMsgView;

  @UiThread
  public DoorBindingFragment_ViewBinding(final DoorBindingFragment target, View source) {
    this.target = target;

    View view;
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mTvDoorName = Utils.findRequiredViewAsType(source, R.id.tv_door_name, "field 'mTvDoorName'", TextView.class);
    target.mTvDoorMac = Utils.findRequiredViewAsType(source, R.id.tv_door_mac, "field 'mTvDoorMac'", TextView.class);
    target.mTvDoorDesc = Utils.findRequiredViewAsType(source, R.id.tv_door_desc, "field 'mTvDoorDesc'", TextView.class);
    target.mRvDoor = Utils.findRequiredViewAsType(source, R.id.rv_door, "field 'mRvDoor'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipyRefreshLayout.class);
    // The text passed here only names the binding in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_door_msg, "method 'onClick'");
    doorMsgView = view;
    // A tap arriving before the previous one has been handled is dropped, so a double tap opens
    // one edit dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorBindingFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mTvDoorName = null;
    target.mTvDoorMac = null;
    target.mTvDoorDesc = null;
    target.mRvDoor = null;
    target.mSrlRefresh = null;

    // The listener comes off before the reference is dropped, so the view no longer reaches the
    // fragment.
    doorMsgView.setOnClickListener(null);
    doorMsgView = null;
  }
}
