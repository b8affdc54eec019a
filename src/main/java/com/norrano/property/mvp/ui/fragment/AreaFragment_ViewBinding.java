/*
 * Binds AreaFragment's title bar, list and refresh layout to views found by id, and clears them on
 * unbind. findRequiredViewAsType throws when an id is missing or the view has another type, naming
 * the field in the message.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;

public class AreaFragment_ViewBinding implements Unbinder {
  private AreaFragment target;

  public AreaFragment_ViewBinding(AreaFragment target, View source) {
    this.target = target;

    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mRvUnit = Utils.findRequiredViewAsType(source, R.id.rv_unit, "field 'mRvUnit'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AreaFragment target = this.target;
    // The first unbind sets target to null, so a second unbind throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mRvUnit = null;
    target.mSrlRefresh = null;
  }
}
