/*
 * Binds MineFragment's title bar and wires five entries to target.onClick, then undoes both on
 * unbind. Each entry's view is kept in a field so unbind can remove its listener.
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

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View versionInfoView;
  private View loginOutView;
  private View downloadView;
  private View privacyView;
  private View moreSettingView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain the title bar and all five entry ids,
    // including ones initData later hides.
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    View view;
    // Hidden entries are still bound here; a view with visibility GONE receives no clicks, so
    // hiding them is enough.
    view = Utils.findRequiredView(source, R.id.tv_mine_version_info, "method 'onClick'");
    versionInfoView = view;
    // ButterKnife's debouncing listener ignores further clicks until a runnable posted by the
    // accepted click has run, so a rapid second tap does not reach the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_login_out, "method 'onClick'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_download, "method 'onClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_setting, "method 'onClick'");
    moreSettingView = view;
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
    MineFragment target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;

    // Removing each listener drops the anonymous listener's reference to the fragment before the
    // view field is cleared.
    versionInfoView.setOnClickListener(null);
    versionInfoView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    moreSettingView.setOnClickListener(null);
    moreSettingView = null;
  }
}
