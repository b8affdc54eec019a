/*
 * Connects DoorFragment's title bar, list and refresh layout fields to their views in the inflated
 * layout. findRequiredViewAsType fails when an id is missing or has a different type. unbind
 * clears the fields and throws if it is called a second time.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;

public class DoorFragment_ViewBinding implements Unbinder {
  private DoorFragment target;

  public DoorFragment_ViewBinding(DoorFragment target, View source) {
    this.target = target;

    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mRvDoor = Utils.findRequiredViewAsType(source, R.id.rv_door, "field 'mRvDoor'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoorFragment target = this.target;
    // Once target has been set to null, any later unbind on this instance ends in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mRvDoor = null;
    target.mSrlRefresh = null;
  }
}
