/*
 * Binds DelDataListFragment's title bar and its list, whose view id is rv_bluetooth_list, and
 * nulls both on unbind. A missing or mistyped view throws at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class DelDataListFragment_ViewBinding implements Unbinder {
  private DelDataListFragment target;

  public DelDataListFragment_ViewBinding(DelDataListFragment target, View source) {
    this.target = target;

    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bluetooth_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DelDataListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail the null check above.
    this.target = null;

    target.mRlTitlebar = null;
    target.mRecyclerView = null;
  }
}
