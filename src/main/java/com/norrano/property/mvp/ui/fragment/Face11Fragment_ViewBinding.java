package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;

/**
 * This is a Butter Knife binding. The constructor finds the fragment's three annotated views by ID
 * in the source view and assigns them. findRequiredViewAsType fails when a view is missing or has
 * a different type.
 */
public class Face11Fragment_ViewBinding implements Unbinder {
  private Face11Fragment target;

  public Face11Fragment_ViewBinding(Face11Fragment target, View source) {
    this.target = target;

    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bluetooth_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Face11Fragment target = this.target;
    // The target is cleared after the first unbind, so calling unbind a second time throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three view fields are nulled, so the fragment must not touch them after unbinding.
    target.mRlTitlebar = null;
    target.mRecyclerView = null;
    target.mSrlRefresh = null;
  }
}
