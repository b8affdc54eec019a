/*
 * Connects an ImportSettingFragment to its inflated layout by filling eighteen view fields by id,
 * and unbind nulls them all again. It wires no click handlers, so it holds no view fields of its
 * own and only the target reference needs releasing. The constructor fails if any id is absent or
 * has another view class, and unbind may run only once.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;
import com.norrano.property.app.view.IPEditText;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;

import org.angmarch.views.NiceSpinner;

public class ImportSettingFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null here means the binding is released and a further unbind throws.
   */
  private ImportSettingFragment target;

  /**
   * target need not be final here because no listener captures it.
   */
  public ImportSettingFragment_ViewBinding(ImportSettingFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or its view is not of the given class,
    // quoting the field name in the message.
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.srl_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipyRefreshLayout.class);
    target.mSrlLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'mSrlLayout'", FrameLayout.class);
    // Three more list and refresh-layout pairs follow, one each for the sync, user-card and charge
    // ids, bound just like the first pair.
    target.mSyncRecyclerView = Utils.findRequiredViewAsType(source, R.id.import_sync_srl_recycler, "field 'mSyncRecyclerView'", RecyclerView.class);
    target.mSyncSrlRefresh = Utils.findRequiredViewAsType(source, R.id.import_sync_srl_refresh, "field 'mSyncSrlRefresh'", SwipyRefreshLayout.class);
    target.mUserCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.import_user_card_srl_recycler, "field 'mUserCardRecyclerView'", RecyclerView.class);
    target.mUserCardSrlRefresh = Utils.findRequiredViewAsType(source, R.id.import_user_card_srl_refresh, "field 'mUserCardSrlRefresh'", SwipyRefreshLayout.class);
    target.mChargeRecyclerView = Utils.findRequiredViewAsType(source, R.id.import_charge_recycler, "field 'mChargeRecyclerView'", RecyclerView.class);
    target.mChargeSrlRefresh = Utils.findRequiredViewAsType(source, R.id.import_charge_refresh, "field 'mChargeSrlRefresh'", SwipyRefreshLayout.class);
    target.mNewControlLayout = Utils.findRequiredViewAsType(source, R.id.control_set_info_layout, "field 'mNewControlLayout'", LinearLayout.class);
    // Both spinners need NiceSpinner views in the layout, and the three address fields below need
    // IPEditText.
    target.mLcSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_lc, "field 'mLcSpinner'", NiceSpinner.class);
    target.mUnitSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_unit, "field 'mUnitSpinner'", NiceSpinner.class);
    target.mElevatorNumET = Utils.findRequiredViewAsType(source, R.id.et_elevator, "field 'mElevatorNumET'", EditText.class);
    target.mNewControlName = Utils.findRequiredViewAsType(source, R.id.et_dev_name, "field 'mNewControlName'", EditText.class);
    target.mLocalNet = Utils.findRequiredViewAsType(source, R.id.et_loc_net, "field 'mLocalNet'", IPEditText.class);
    target.mNewControlNetMask = Utils.findRequiredViewAsType(source, R.id.et_net_mask, "field 'mNewControlNetMask'", IPEditText.class);
    target.mNewControlIP = Utils.findRequiredViewAsType(source, R.id.et_ip_address, "field 'mNewControlIP'", IPEditText.class);
  }

  @Override
  public void unbind() {
    ImportSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked released before the fields are cleared, so a repeated call hits the check above.
    this.target = null;

    // Dropping these references keeps the fragment from holding views after its view tree is gone.
    target.mRlTitlebar = null;
    target.mRecyclerView = null;
    target.mSrlRefresh = null;
    target.mSrlLayout = null;
    target.mSyncRecyclerView = null;
    target.mSyncSrlRefresh = null;
    target.mUserCardRecyclerView = null;
    target.mUserCardSrlRefresh = null;
    target.mChargeRecyclerView = null;
    target.mChargeSrlRefresh = null;
    target.mNewControlLayout = null;
    target.mLcSpinner = null;
    target.mUnitSpinner = null;
    target.mElevatorNumET = null;
    target.mNewControlName = null;
    target.mLocalNet = null;
    target.mNewControlNetMask = null;
    target.mNewControlIP = null;
  }
}
