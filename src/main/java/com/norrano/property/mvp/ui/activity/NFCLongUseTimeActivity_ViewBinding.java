/*
 * Wires NFCLongUseTimeActivity's annotated fields and click handler to views in its layout, and
 * undoes that in unbind. The constructor looks up each view by id, fails at once if one is
 * missing, stores the views in the activity, and routes taps on the end-time text and the confirm
 * button to onViewClicked.
 */
package com.norrano.property.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class NFCLongUseTimeActivity_ViewBinding implements Unbinder {
  private NFCLongUseTimeActivity target;

  private View tvValidateEndView;
  private View tvConfirmView;

  public NFCLongUseTimeActivity_ViewBinding(NFCLongUseTimeActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NFCLongUseTimeActivity_ViewBinding(final NFCLongUseTimeActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_validate_end, "field 'tvValidateEnd' and method 'onViewClicked'");
    target.tvValidateEnd = Utils.castView(view, R.id.tv_validate_end, "field 'tvValidateEnd'", TextView.class);
    tvValidateEndView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous tap's posted reset,
    // so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm has no activity field; the view is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NFCLongUseTimeActivity target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitlebar = null;
    target.tvValidateEnd = null;

    tvValidateEndView.setOnClickListener(null);
    tvValidateEndView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
