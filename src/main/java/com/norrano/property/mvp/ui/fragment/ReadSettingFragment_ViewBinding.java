/*
 * Connects the views of a ReadSettingFragment layout to the fragment's fields through ButterKnife,
 * then disconnects them. The constructor finds each id under the given root view and casts it to
 * the field's type, and unbind nulls every one of those fields. The two calls belong in that
 * order, once each: construct after the view hierarchy exists, unbind when it is torn down.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;

public class ReadSettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, and that null marks the binding as
   * already cleared.
   */
  private ReadSettingFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view has a different
   * type, so the layout must contain all twenty-three ids below. The quoted field name only
   * appears in that error message.
   */
  public ReadSettingFragment_ViewBinding(ReadSettingFragment target, View source) {
    this.target = target;

    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    // The id names here do not match the field names: mRecyclerView comes from srl_recycler and
    // mSrlRefresh from srl_refresh. Check both sides when renaming either one.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.srl_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipyRefreshLayout.class);
    target.mSrlLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'mSrlLayout'", FrameLayout.class);
    target.mSNTv = Utils.findRequiredViewAsType(source, R.id.read_ver_info_sn, "field 'mSNTv'", TextView.class);
    target.mSoftVerTv = Utils.findRequiredViewAsType(source, R.id.read_ver_info_soft, "field 'mSoftVerTv'", TextView.class);
    target.mHardVerTv = Utils.findRequiredViewAsType(source, R.id.read_ver_info_hard, "field 'mHardVerTv'", TextView.class);
    target.mGZDtInfo = Utils.findRequiredViewAsType(source, R.id.read_gz_dt_info, "field 'mGZDtInfo'", TextView.class);
    target.mGZTv = Utils.findRequiredViewAsType(source, R.id.read_gz_tv, "field 'mGZTv'", TextView.class);
    target.mNewControlInfoUserName = Utils.findRequiredViewAsType(source, R.id.read_info_user_name, "field 'mNewControlInfoUserName'", TextView.class);
    target.mNewControlInfoUserPWD = Utils.findRequiredViewAsType(source, R.id.read_info_user_pwd, "field 'mNewControlInfoUserPWD'", TextView.class);
    target.mNewControlInfoSector = Utils.findRequiredViewAsType(source, R.id.read_info_sector, "field 'mNewControlInfoSector'", TextView.class);
    target.mNewControlInfoKey = Utils.findRequiredViewAsType(source, R.id.read_info_key, "field 'mNewControlInfoKey'", TextView.class);
    target.mNewControlInfoSN = Utils.findRequiredViewAsType(source, R.id.read_info_sn, "field 'mNewControlInfoSN'", TextView.class);
    target.mNewControlInfoTime = Utils.findRequiredViewAsType(source, R.id.read_info_time, "field 'mNewControlInfoTime'", TextView.class);
    target.mNewControlInfoDevName = Utils.findRequiredViewAsType(source, R.id.read_info_dev_name, "field 'mNewControlInfoDevName'", TextView.class);
    target.mNewControlInfoUnitNum = Utils.findRequiredViewAsType(source, R.id.read_info_unit_num, "field 'mNewControlInfoUnitNum'", TextView.class);
    target.mNewControlInfoAreaNum = Utils.findRequiredViewAsType(source, R.id.read_info_area_num, "field 'mNewControlInfoAreaNum'", TextView.class);
    target.mNewControlInfoWifiSSID = Utils.findRequiredViewAsType(source, R.id.read_info_wifi_ssid, "field 'mNewControlInfoWifiSSID'", TextView.class);
    target.mNewControlInfoWifiPWD = Utils.findRequiredViewAsType(source, R.id.read_info_wifi_pwd, "field 'mNewControlInfoWifiPWD'", TextView.class);
    target.mNewControlInfoWifiIP = Utils.findRequiredViewAsType(source, R.id.read_info_wifi_ip, "field 'mNewControlInfoWifiIP'", TextView.class);
    target.mNewControlInfoWifiNet = Utils.findRequiredViewAsType(source, R.id.read_info_wifi_net, "field 'mNewControlInfoWifiNet'", TextView.class);
    target.mNewControlInfoWifiNetMask = Utils.findRequiredViewAsType(source, R.id.read_info_wifi_net_mask, "field 'mNewControlInfoWifiNetMask'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadSettingFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first drops this binding's own reference to the fragment.
    this.target = null;

    // Nulling each view field lets the old view hierarchy be released while the fragment object
    // itself may live on.
    target.mRlTitlebar = null;
    target.mRecyclerView = null;
    target.mSrlRefresh = null;
    target.mSrlLayout = null;
    target.mSNTv = null;
    target.mSoftVerTv = null;
    target.mHardVerTv = null;
    target.mGZDtInfo = null;
    target.mGZTv = null;
    target.mNewControlInfoUserName = null;
    target.mNewControlInfoUserPWD = null;
    target.mNewControlInfoSector = null;
    target.mNewControlInfoKey = null;
    target.mNewControlInfoSN = null;
    target.mNewControlInfoTime = null;
    target.mNewControlInfoDevName = null;
    target.mNewControlInfoUnitNum = null;
    target.mNewControlInfoAreaNum = null;
    target.mNewControlInfoWifiSSID = null;
    target.mNewControlInfoWifiPWD = null;
    target.mNewControlInfoWifiIP = null;
    target.mNewControlInfoWifiNet = null;
    target.mNewControlInfoWifiNetMask = null;
  }
}
