/*
 * Connects DownloadFragment's title bar and three tip labels to their views, and routes clicks on
 * the three download buttons to target.onClick. The button views are kept in fields so that unbind
 * can detach their listeners. unbind clears everything and throws if it is called twice.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class DownloadFragment_ViewBinding implements Unbinder {
  private DownloadFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View cUpdateDownloadBtn;

  private View bUpdateDownloadBtn;

  private View faceUpdateDownloadBtn;

  public DownloadFragment_ViewBinding(final DownloadFragment target, View source) {
    this.target = target;

    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mCTvTips = Utils.findRequiredViewAsType(source, R.id.c_update_tips, "field 'mCTvTips'", TextView.class);
    target.mBTvTips = Utils.findRequiredViewAsType(source, R.id.b_update_tips, "field 'mBTvTips'", TextView.class);
    target.mFaceTvTips = Utils.findRequiredViewAsType(source, R.id.face_update_tips, "field 'mFaceTvTips'", TextView.class);
    View view;
    // A missing button id fails here, with a message naming the onClick method.
    view = Utils.findRequiredView(source, R.id.c_update_download_btn, "method 'onClick'");
    cUpdateDownloadBtn = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has handled,
    // so a fast double tap starts one download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_update_download_btn, "method 'onClick'");
    bUpdateDownloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_update_download_btn, "method 'onClick'");
    faceUpdateDownloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadFragment target = this.target;
    // Once target has been set to null, any later unbind on this instance ends in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mCTvTips = null;
    target.mBTvTips = null;
    target.mFaceTvTips = null;

    // Detaching the listeners stops the views from calling target.onClick after unbinding.
    cUpdateDownloadBtn.setOnClickListener(null);
    cUpdateDownloadBtn = null;
    bUpdateDownloadBtn.setOnClickListener(null);
    bUpdateDownloadBtn = null;
    faceUpdateDownloadBtn.setOnClickListener(null);
    faceUpdateDownloadBtn = null;
  }
}
