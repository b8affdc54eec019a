/*
 * Assigns SettingAreaFragment's three view fields from the given view tree and hooks the confirm
 * button to onClick through a debouncing listener; unbind nulls the fields and removes the
 * listener. The two-argument constructor is the only entry, so the caller passes the fragment's
 * inflated view, and each lookup throws if its id is missing.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

/**
 * Binds the title bar and the sector and port fields, and sends clicks on the confirm button to
 * SettingAreaFragment.onClick.
 */
public class SettingAreaFragment_ViewBinding implements Unbinder {
  private SettingAreaFragment target;

  /**
   * Kept so unbind can take the listener off the same button.
   */
  private View confirmView;

  @UiThread
  public SettingAreaFragment_ViewBinding(final SettingAreaFragment target, View source) {
    this.target = target;

    View view;
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mEtAreaNum = Utils.findRequiredViewAsType(source, R.id.et_area_num, "field 'mEtAreaNum'", EditText.class);
    target.mEtPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'mEtPort'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    // A quick second tap is dropped, so one press sends one settingArea request.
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
    SettingAreaFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mEtAreaNum = null;
    target.mEtPort = null;

    // Unhooking the button means a late tap after unbind cannot reach a fragment whose fields are
    // now null.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
