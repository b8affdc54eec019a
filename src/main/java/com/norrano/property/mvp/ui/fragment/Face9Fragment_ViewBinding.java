/*
 * Connects a Face9Fragment to its inflated views. The constructor looks up four views by id into
 * the fragment's fields and attaches a click listener to dt_list_layout, while unbind nulls those
 * fields and removes the listener. Each binding is released at most once.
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

public class Face9Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call detect that the binding is already
   * released.
   */
  private Face9Fragment target;

  /**
   * The dt_list_layout view, held so unbind can clear its listener.
   */
  private View view7f08008d;

  public Face9Fragment_ViewBinding(final Face9Fragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of this class.
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bluetooth_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSElevatorNum = Utils.findRequiredViewAsType(source, R.id.s_elevator_num, "field 'mSElevatorNum'", TextView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.dt_list_layout, "method 'onDtLayoutClick'");
    view7f08008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDtLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    Face9Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mRecyclerView = null;
    target.mSElevatorNum = null;
    target.mSrlRefresh = null;

    view7f08008d.setOnClickListener(null);
    view7f08008d = null;
  }
}
