/*
 * Connects OldSettingFragment to its inflated view using ButterKnife. The constructor looks up the
 * title bar and 14 clickable entries in source and stores the title bar in the fragment. Each
 * entry is kept in its own field and gets a DebouncingOnClickListener that forwards to
 * target.onClick. unbind undoes all of this, clearing every listener and reference, so it must run
 * at most once after the constructor.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class OldSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared to null by unbind, which is also how a second unbind is
   * detected.
   */
  private OldSettingFragment target;

  /**
   * Each view field keeps one clickable entry found in the constructor, so unbind can remove its
   * listener later.
   */
  private View view2131231235;

  private View view2131231310;

  private View view2131231291;

  private View view2131231349;

  private View view2131231309;

  private View view2131231253;

  private View view2131231236;

  private View view2131231238;

  private View view2131231311;

  private View view2131231345;

  private View view2131231237;

  private View view2131231232;

  private View view2131231242;

  private View view2131231243;

  public OldSettingFragment_ViewBinding(final OldSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView fail when the id is missing from source. The
    // field and method names in the description strings are used in that failure message.
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_blue, "method 'onClick'");
    view2131231235 = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, which keeps a
    // double tap from starting two activities. Every entry forwards the clicked view, so the
    // fragment tells the entries apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_qrCord, "method 'onClick'");
    view2131231310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_nfc_card, "method 'onClick'");
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_vein, "method 'onClick'");
    view2131231349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_port, "method 'onClick'");
    view2131231309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_finger, "method 'onClick'");
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_blue_card, "method 'onClick'");
    view2131231236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_data, "method 'onClick'");
    view2131231238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_recode, "method 'onClick'");
    view2131231311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_sync_del, "method 'onClick'");
    view2131231345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_blue_print, "method 'onClick'");
    view2131231237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_all_lc, "method 'onClick'");
    view2131231232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_face11, "method 'onClick'");
    view2131231242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_face9, "method 'onClick'");
    view2131231243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fragment's own reference
    // can still be nulled afterwards.
    OldSettingFragment target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;

    // Each listener is removed before its view reference is dropped, so no entry keeps a listener
    // that still references the fragment.
    view2131231235.setOnClickListener(null);
    view2131231235 = null;
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231349.setOnClickListener(null);
    view2131231349 = null;
    view2131231309.setOnClickListener(null);
    view2131231309 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231236.setOnClickListener(null);
    view2131231236 = null;
    view2131231238.setOnClickListener(null);
    view2131231238 = null;
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131231237.setOnClickListener(null);
    view2131231237 = null;
    view2131231232.setOnClickListener(null);
    view2131231232 = null;
    view2131231242.setOnClickListener(null);
    view2131231242 = null;
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
  }
}
