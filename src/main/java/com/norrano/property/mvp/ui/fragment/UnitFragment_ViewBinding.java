/*
 * Binds UnitFragment's title bar, unit list and refresh layout from a root view by id and type,
 * and nulls them in unbind. Construction throws if any of the three views is missing or has
 * another type. A second unbind throws because target is cleared on the first call.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;

public class UnitFragment_ViewBinding implements Unbinder {
  private UnitFragment target;

  public UnitFragment_ViewBinding(UnitFragment target, View source) {
    this.target = target;

    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mRvUnit = Utils.findRequiredViewAsType(source, R.id.rv_unit, "field 'mRvUnit'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UnitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mRvUnit = null;
    target.mSrlRefresh = null;
  }
}
