/*
 * Binds MainFragment's title bar and wires its five navigation entries to target.onClick, then
 * undoes both on unbind. Each entry's view is kept in a field so unbind can detach its listener.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View communityView;
  private View unitView;
  private View roomView;
  private View doorView;
  private View areaView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType and findRequiredView throw when the id is absent from source, so the
    // layout must contain all six ids.
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_main_community, "method 'onClick'");
    communityView = view;
    // ButterKnife's debouncing listener ignores further clicks until a runnable posted by the
    // accepted click has run, which keeps a fast double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_unit, "method 'onClick'");
    unitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_room, "method 'onClick'");
    roomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_door, "method 'onClick'");
    doorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_area, "method 'onClick'");
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;

    // Clearing each listener drops the anonymous listener's reference to the fragment, and the
    // view fields are nulled afterwards.
    communityView.setOnClickListener(null);
    communityView = null;
    unitView.setOnClickListener(null);
    unitView = null;
    roomView.setOnClickListener(null);
    roomView = null;
    doorView.setOnClickListener(null);
    doorView = null;
    areaView.setOnClickListener(null);
    areaView = null;
  }
}
