/*
 * Connects QRcordFragment's fields to its layout's views and routes taps on the device picker row
 * to onViewClicked; unbind clears the fields and detaches that listener. Every lookup is required,
 * so the layout must contain each id.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class QRcordFragment_ViewBinding implements Unbinder {
  private QRcordFragment target;

  private View rlScritView;

  public QRcordFragment_ViewBinding(final QRcordFragment target, View source) {
    this.target = target;

    View view;
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mSElevatorNum = Utils.findRequiredViewAsType(source, R.id.s_elevator_num, "field 'mSElevatorNum'", TextView.class);
    target.mIvQrCord = Utils.findRequiredViewAsType(source, R.id.iv_qr_cord, "field 'mIvQrCord'", ImageView.class);
    target.mTvShowContent = Utils.findRequiredViewAsType(source, R.id.tv_show_content, "field 'mTvShowContent'", TextView.class);
    target.mPwdSettingTv = Utils.findRequiredViewAsType(source, R.id.q_pwd_setting, "field 'mPwdSettingTv'", TextView.class);
    // The picker row serves as both mRlScrit and the click source; keeping it in rlScritView lets
    // unbind remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_scrit, "field 'mRlScrit' and method 'onViewClicked'");
    target.mRlScrit = Utils.castView(view, R.id.rl_scrit, "field 'mRlScrit'", RelativeLayout.class);
    rlScritView = view;
    // Debouncing drops rapid repeat taps, so one double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QRcordFragment target = this.target;
    // Clearing target first makes a repeated unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mSElevatorNum = null;
    target.mIvQrCord = null;
    target.mTvShowContent = null;
    target.mPwdSettingTv = null;
    target.mRlScrit = null;

    rlScritView.setOnClickListener(null);
    rlScritView = null;
  }
}
