/*
 * Wires CheckDataActivity's views and clicks: the constructor looks up the four bound views by id,
 * where Utils throws if one is missing or of the wrong type, and sends all six buttons to
 * onViewClicked. unbind undoes this by nulling the activity's fields and detaching the listeners,
 * and may run only once. The bt_disconnect view is both the mBtconnect field and a click source.
 */
package com.norrano.property.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class CheckDataActivity_ViewBinding implements Unbinder {
  private CheckDataActivity target;

  private View disconnectView;
  private View endCheckView;
  private View startCheckView;
  private View searchView;
  private View clearDataView;
  private View sendView;

  public CheckDataActivity_ViewBinding(CheckDataActivity target) {
    // The decor view is the search root, so this constructor works only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public CheckDataActivity_ViewBinding(final CheckDataActivity target, View source) {
    this.target = target;

    View view;
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mEtCommond = Utils.findRequiredViewAsType(source, R.id.et_commond, "field 'mEtCommond'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_disconnect, "field 'mBtconnect' and method 'onViewClicked'");
    target.mBtconnect = Utils.castView(view, R.id.bt_disconnect, "field 'mBtconnect'", Button.class);
    disconnectView = view;
    // Debouncing listeners drop fast repeat clicks before forwarding to the single onViewClicked
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_end_check, "method 'onViewClicked'");
    endCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_start_check, "method 'onViewClicked'");
    startCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear_data, "method 'onViewClicked'");
    clearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckDataActivity target = this.target;
    // Nulling target first makes a second unbind throw here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mTvResult = null;
    target.mEtCommond = null;
    target.mBtconnect = null;

    // Removing the listeners drops their references to target, so the activity can be released.
    disconnectView.setOnClickListener(null);
    disconnectView = null;
    endCheckView.setOnClickListener(null);
    endCheckView = null;
    startCheckView.setOnClickListener(null);
    startCheckView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    clearDataView.setOnClickListener(null);
    clearDataView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
