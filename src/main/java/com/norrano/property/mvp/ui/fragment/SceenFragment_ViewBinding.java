/*
 * Sets SceenFragment's title bar field from the given view tree, throwing if rl_titlebar is
 * missing, and nulls it again on unbind, which throws on a second call. There is no click wiring
 * and no constructor that searches the window.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;

/**
 * Binds the title bar.
 */
public class SceenFragment_ViewBinding implements Unbinder {
  private SceenFragment target;

  public SceenFragment_ViewBinding(SceenFragment target, View source) {
    this.target = target;

    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SceenFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
  }
}
