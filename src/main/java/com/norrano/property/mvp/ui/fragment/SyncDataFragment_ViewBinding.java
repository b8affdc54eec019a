/*
 * Connects a SyncDataFragment to its layout. The constructor finds the title bar, device list,
 * elevator label and refresh layout in the given root and assigns them to the fragment, then
 * routes clicks on the elevator-list layout to onDtLayoutClick. unbind nulls those fields, removes
 * the listener, and may run only once.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;

public class SyncDataFragment_ViewBinding implements Unbinder {
  private SyncDataFragment target;

  /**
   * Kept so unbind can remove the listener it attached.
   */
  private View dtListLayoutView;

  public SyncDataFragment_ViewBinding(final SyncDataFragment target, View source) {
    this.target = target;

    View view;
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bluetooth_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSElevatorNum = Utils.findRequiredViewAsType(source, R.id.s_elevator_num, "field 'mSElevatorNum'", TextView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipyRefreshLayout.class);
    // The library uses the description to name onDtLayoutClick in its error when this view is
    // missing.
    view = Utils.findRequiredView(source, R.id.dt_list_layout, "method 'onDtLayoutClick'");
    dtListLayoutView = view;
    // Clicks arriving too close together are dropped, so a fast double tap opens the elevator
    // popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDtLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    SyncDataFragment target = this.target;
    // Clearing target first makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mRecyclerView = null;
    target.mSElevatorNum = null;
    target.mSrlRefresh = null;

    // Removing the listener stops a late click from reaching a fragment whose view fields are now
    // null.
    dtListLayoutView.setOnClickListener(null);
    dtListLayoutView = null;
  }
}
