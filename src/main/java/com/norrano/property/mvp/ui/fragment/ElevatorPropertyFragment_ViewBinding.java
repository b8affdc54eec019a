/*
 * Connects the three @BindView fields of ElevatorPropertyFragment to views in a given root. The
 * constructor looks up each id and casts it, failing if a view is missing or has the wrong type,
 * and unbind sets the fields back to null. Call it once to bind, then unbind at most once.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class ElevatorPropertyFragment_ViewBinding implements Unbinder {
  private ElevatorPropertyFragment target;

  public ElevatorPropertyFragment_ViewBinding(ElevatorPropertyFragment target, View source) {
    this.target = target;

    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mRvElevatorMac = Utils.findRequiredViewAsType(source, R.id.rv_elevator_mac, "field 'mRvElevatorMac'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_wait, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ElevatorPropertyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mRvElevatorMac = null;
    target.mProgressBar = null;

  }
}
