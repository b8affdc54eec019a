/*
 * Looks up the settings screen's title bar and category pager in the inflated view and stores them
 * in the fragment's fields; unbind clears those fields and this binding's hold on the fragment.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;

/**
 * Binds the title bar and the pager of setting categories.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Both ids are required, so a layout without either of them makes the lookup throw instead of
   * leaving a field null.
   */
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mViewpager = null;
  }
}
