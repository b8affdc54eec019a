/*
 * Connects ProjectFragment's fields to the views of its inflated layout and routes confirm clicks
 * to its onClick; unbind later clears those fields and the listener. Each lookup is a required
 * one, so the layout must contain every listed id.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class ProjectFragment_ViewBinding implements Unbinder {
  private ProjectFragment target;

  private View tvConfirmView;

  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    View view;
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    // The confirm view is looked up once and used for both the field and the click listener; it is
    // also kept in tvConfirmView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtContract = Utils.findRequiredViewAsType(source, R.id.et_contract, "field 'mEtContract'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQq'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mTvSector = Utils.findRequiredViewAsType(source, R.id.tv_sector, "field 'mTvSector'", TextView.class);
    target.mEtProjectAddress = Utils.findRequiredViewAsType(source, R.id.et_project_address, "field 'mEtProjectAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    ProjectFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.mTvProjectName = null;
    target.mTvConfirm = null;
    target.mEtContract = null;
    target.mEtPhone = null;
    target.mEtQq = null;
    target.mEtEmail = null;
    target.mTvSector = null;
    target.mEtProjectAddress = null;

    // Removing the listener stops the view from holding a reference back to the fragment.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
