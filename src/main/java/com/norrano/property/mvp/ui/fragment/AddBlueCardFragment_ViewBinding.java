/*
 * Connects the card form's layout to the fragment. The constructor finds each view by id in
 * source, casts it and stores it in the matching fragment field. It also gives the search and add
 * buttons click listeners that forward to onViewClicked. unbind reverses all of this, and it may
 * run only once per binding.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class AddBlueCardFragment_ViewBinding implements Unbinder {
  private AddBlueCardFragment target;

  private View blueSearchView;
  private View blueAddView;

  public AddBlueCardFragment_ViewBinding(final AddBlueCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.blueName = Utils.findRequiredViewAsType(source, R.id.blue_name, "field 'blueName'", EditText.class);
    target.blueLd = Utils.findRequiredViewAsType(source, R.id.blue_ld_sp, "field 'blueLd'", Spinner.class);
    target.blueUnit = Utils.findRequiredViewAsType(source, R.id.blue_unit_sp, "field 'blueUnit'", Spinner.class);
    target.blueMenpai = Utils.findRequiredViewAsType(source, R.id.blue_menpai_sp, "field 'blueMenpai'", Spinner.class);
    target.blueMac = Utils.findRequiredViewAsType(source, R.id.blue_mac, "field 'blueMac'", EditText.class);
    view = Utils.findRequiredView(source, R.id.blue_search, "method 'onViewClicked'");
    blueSearchView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // does not scan or post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blue_add, "method 'onViewClicked'");
    blueAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBlueCardFragment target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitlebar = null;
    target.blueName = null;
    target.blueLd = null;
    target.blueUnit = null;
    target.blueMenpai = null;
    target.blueMac = null;

    // Listeners are detached so the buttons no longer reference the fragment once bindings are
    // cleared.
    blueSearchView.setOnClickListener(null);
    blueSearchView = null;
    blueAddView.setOnClickListener(null);
    blueAddView = null;
  }
}
