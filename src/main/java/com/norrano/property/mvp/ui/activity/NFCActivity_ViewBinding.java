/*
 * Looks up NFCActivity's operation list and title bar in a view tree and stores them on the
 * activity; unbind nulls both and throws if called twice. The one-argument form searches the
 * window's decor view, so the activity's layout must be set first.
 */
package com.norrano.property.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class NFCActivity_ViewBinding implements Unbinder {
  private NFCActivity target;

  public NFCActivity_ViewBinding(NFCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NFCActivity_ViewBinding(NFCActivity target, View source) {
    this.target = target;

    // Both lookups throw when the id is absent from the tree.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_operation, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NFCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRlTitlebar = null;
  }
}
