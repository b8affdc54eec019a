/*
 * Looks up the title bar, list, elevator-number text and refresh layout of a
 * SettingBlueCardFragment in its inflated view, and sends clicks on the ll_dt_layout row to
 * onDtLayoutClick. Binding happens once, in the constructor; unbind undoes it and may run only
 * once.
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

/**
 * Binds the views and the debounced elevator-row click of a SettingBlueCardFragment.
 */
public class SettingBlueCardFragment_ViewBinding implements Unbinder {
  private SettingBlueCardFragment target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View llDtLayoutView;

  public SettingBlueCardFragment_ViewBinding(final SettingBlueCardFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or of another type; the string names the field in that error.
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bluetooth_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSElevatorNum = Utils.findRequiredViewAsType(source, R.id.s_elevator_num, "field 'mSElevatorNum'", TextView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_dt_layout, "method 'onDtLayoutClick'");
    llDtLayoutView = view;
    // Ignores further taps until the first is handled, so a quick double tap calls onDtLayoutClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDtLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingBlueCardFragment target = this.target;
    // this.target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mRecyclerView = null;
    target.mSElevatorNum = null;
    target.mSrlRefresh = null;

    // Drops the listener, which holds the fragment.
    llDtLayoutView.setOnClickListener(null);
    llDtLayoutView = null;
  }
}
