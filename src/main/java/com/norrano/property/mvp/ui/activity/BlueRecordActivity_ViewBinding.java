/*
 * ButterKnife binding for BlueRecordActivity: the constructor looks up the five annotated views by
 * id under a root view, the window's decor view by default, and stores them in the activity's
 * fields. findRequiredViewAsType throws if an id is missing or a view has another type. unbind
 * clears those fields and can run only once.
 */
package com.norrano.property.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;

public class BlueRecordActivity_ViewBinding implements Unbinder {
  private BlueRecordActivity target;

  @UiThread
  public BlueRecordActivity_ViewBinding(BlueRecordActivity target) {
    // Binds against the whole window, so the layout must already be set before this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlueRecordActivity_ViewBinding(BlueRecordActivity target, View source) {
    this.target = target;

    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mBlueRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bluetooth_list, "field 'mBlueRecyclerView'", RecyclerView.class);
    target.mBlueSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh_blue, "field 'mBlueSrlRefresh'", SwipyRefreshLayout.class);
    target.mRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'mRecordRecyclerView'", RecyclerView.class);
    target.mRecordSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh_record, "field 'mRecordSrlRefresh'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueRecordActivity target = this.target;
    // A second unbind finds target already null and throws, which keeps the clearing to exactly
    // one run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mBlueRecyclerView = null;
    target.mBlueSrlRefresh = null;
    target.mRecordRecyclerView = null;
    target.mRecordSrlRefresh = null;
  }
}
