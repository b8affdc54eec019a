/*
 * Connects the area form's layout to its fragment. The constructor looks up the title bar and name
 * field by id and stores them in the fragment. The confirm button gets a debounced listener that
 * forwards to onClick, so repeat taps are dropped. unbind clears these fields and the listener.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class AreaAddFragment_ViewBinding implements Unbinder {
  private AreaAddFragment target;

  private View tvConfirmView;

  public AreaAddFragment_ViewBinding(final AreaAddFragment target, View source) {
    this.target = target;

    View view;
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mAreaNameET = Utils.findRequiredViewAsType(source, R.id.et_area_name, "field 'mAreaNameET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AreaAddFragment target = this.target;
    // A second unbind throws instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mAreaNameET = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
