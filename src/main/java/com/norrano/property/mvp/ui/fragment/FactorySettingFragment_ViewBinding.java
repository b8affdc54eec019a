/*
 * Connects a FactorySettingFragment to its inflated layout. The constructor fills forty view
 * fields by id, covering the title bar, refresh list, update tips, network, camera and MAC address
 * inputs, and wires six buttons to the fragment's click handlers. unbind reverses both steps,
 * nulling every field and detaching every listener, and may run only once per binding. The view
 * tree must contain each listed id with a matching view class, or binding fails before the
 * fragment can use any field.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mixiaoxiao.smoothcompoundbutton.SmoothRadioGroup;
import com.norrano.property.R;
import com.norrano.property.app.view.IPEditText;
import com.norrano.property.app.view.MACEditText;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;

import info.hoang8f.widget.FButton;

import org.angmarch.views.NiceSpinner;

public class FactorySettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views. unbind nulls it first, so a null here means the binding has been
   * released and a further unbind throws.
   */
  private FactorySettingFragment target;

  /**
   * The factory_update_download_btn view, kept so unbind can remove its listener.
   */
  private View view7f0800e9;

  /**
   * The face_update_download_btn view, kept for listener removal in unbind.
   */
  private View view7f0800cf;

  /**
   * Holds face_update_open_btn for the same cleanup.
   */
  private View view7f0800d0;

  /**
   * Holds face_update_send_btn for the same cleanup.
   */
  private View view7f0800d1;

  /**
   * Holds face_update_close_btn for the same cleanup.
   */
  private View view7f0800ce;

  /**
   * Holds face_update_start_btn for the same cleanup.
   */
  private View view7f0800d2;

  /**
   * target is final because each click listener below captures it. source is the root that the ids
   * are searched under.
   */
  public FactorySettingFragment_ViewBinding(final FactorySettingFragment target, View source) {
    this.target = target;

    // Reused for every button lookup. Each value is copied to its own field before the next lookup
    // overwrites it.
    View view;
    // Each required lookup throws if the id is absent or the found view is not of the given class,
    // quoting the field name in the message. Renaming a layout id or changing a widget type must
    // therefore be matched here.
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.srl_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipyRefreshLayout.class);
    target.mSrlLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'mSrlLayout'", FrameLayout.class);
    target.mUpdateTips = Utils.findRequiredViewAsType(source, R.id.factory_update_tips, "field 'mUpdateTips'", TextView.class);
    target.mFaceUpdateTips = Utils.findRequiredViewAsType(source, R.id.face_update_tips, "field 'mFaceUpdateTips'", TextView.class);
    // The layout's view at factory_auto_ns must be a NiceSpinner.
    target.mAutoSpinner = Utils.findRequiredViewAsType(source, R.id.factory_auto_ns, "field 'mAutoSpinner'", NiceSpinner.class);
    target.mAutoLayout = Utils.findRequiredViewAsType(source, R.id.factory_auto_layout, "field 'mAutoLayout'", LinearLayout.class);
    target.mSettingUnit = Utils.findRequiredViewAsType(source, R.id.factory_setting_unit, "field 'mSettingUnit'", TextView.class);
    // Device name plus three address fields. The address fields are IPEditText, so the layout must
    // use that class for them.
    target.mNewControlName = Utils.findRequiredViewAsType(source, R.id.et_dev_name, "field 'mNewControlName'", EditText.class);
    target.mLocalNet = Utils.findRequiredViewAsType(source, R.id.et_loc_net, "field 'mLocalNet'", IPEditText.class);
    target.mNewControlNetMask = Utils.findRequiredViewAsType(source, R.id.et_net_mask, "field 'mNewControlNetMask'", IPEditText.class);
    target.mNewControlIP = Utils.findRequiredViewAsType(source, R.id.et_ip_address, "field 'mNewControlIP'", IPEditText.class);
    target.mFaceLayout = Utils.findRequiredViewAsType(source, R.id.face_set_info, "field 'mFaceLayout'", LinearLayout.class);
    target.mFaceIpAddress = Utils.findRequiredViewAsType(source, R.id.et_face_ip_address, "field 'mFaceIpAddress'", IPEditText.class);
    target.mFaceLocalNet = Utils.findRequiredViewAsType(source, R.id.et_face_loc_net, "field 'mFaceLocalNet'", IPEditText.class);
    target.mFaceNetMask = Utils.findRequiredViewAsType(source, R.id.et_face_net_mask, "field 'mFaceNetMask'", IPEditText.class);
    // Camera settings: name, password, address and port, with port held as a plain EditText.
    target.mCameraName = Utils.findRequiredViewAsType(source, R.id.et_camera_dev_name, "field 'mCameraName'", EditText.class);
    target.mCameraPwd = Utils.findRequiredViewAsType(source, R.id.et_camera_pwd, "field 'mCameraPwd'", EditText.class);
    target.mCameraIP = Utils.findRequiredViewAsType(source, R.id.et_camera_ip_address, "field 'mCameraIP'", IPEditText.class);
    target.mCameraPort = Utils.findRequiredViewAsType(source, R.id.et_camera_port, "field 'mCameraPort'", EditText.class);
    // SmoothRadioGroup is a different class from the RadioGroup bound to htRadioGroup below, so
    // the two lookups are not interchangeable.
    target.mFingerTypeSRG = Utils.findRequiredViewAsType(source, R.id.SRG_finger_type, "field 'mFingerTypeSRG'", SmoothRadioGroup.class);
    // Seven MAC inputs, each needing a MACEditText in the layout, followed by the six
    // LinearLayouts that hold them.
    target.mFingerMac1 = Utils.findRequiredViewAsType(source, R.id.et_finger_mac, "field 'mFingerMac1'", MACEditText.class);
    target.mFingerMac2 = Utils.findRequiredViewAsType(source, R.id.et_finger_mac_2, "field 'mFingerMac2'", MACEditText.class);
    target.mZhiWenMac1 = Utils.findRequiredViewAsType(source, R.id.et_zhiwen_mac, "field 'mZhiWenMac1'", MACEditText.class);
    target.mZhiWenMac2 = Utils.findRequiredViewAsType(source, R.id.et_zhiwen_mac_2, "field 'mZhiWenMac2'", MACEditText.class);
    target.mBlueMac = Utils.findRequiredViewAsType(source, R.id.et_blue_mac, "field 'mBlueMac'", MACEditText.class);
    target.mKeyboardMac1 = Utils.findRequiredViewAsType(source, R.id.et_keyboard_mac_1, "field 'mKeyboardMac1'", MACEditText.class);
    target.mKeyboardMac2 = Utils.findRequiredViewAsType(source, R.id.et_keyboard_mac_2, "field 'mKeyboardMac2'", MACEditText.class);
    target.mFingerMacListLayout = Utils.findRequiredViewAsType(source, R.id.set_finger_layout, "field 'mFingerMacListLayout'", LinearLayout.class);
    target.mFingerMacListLayout2 = Utils.findRequiredViewAsType(source, R.id.set_finger_layout_2, "field 'mFingerMacListLayout2'", LinearLayout.class);
    target.mZhiWenMacListLayout = Utils.findRequiredViewAsType(source, R.id.set_zhiwen_layout, "field 'mZhiWenMacListLayout'", LinearLayout.class);
    target.mZhiWenMacListLayout2 = Utils.findRequiredViewAsType(source, R.id.set_zhiwen_layout_2, "field 'mZhiWenMacListLayout2'", LinearLayout.class);
    target.mKeyboardMacLayout1 = Utils.findRequiredViewAsType(source, R.id.set_keyboard_layout_1, "field 'mKeyboardMacLayout1'", LinearLayout.class);
    target.mKeyboardMacLayout2 = Utils.findRequiredViewAsType(source, R.id.set_keyboard_layout_2, "field 'mKeyboardMacLayout2'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.factory_auto_cancel, "field 'checkBox'", CheckBox.class);
    target.mHTLayout = Utils.findRequiredViewAsType(source, R.id.setting_ht_state_layout, "field 'mHTLayout'", LinearLayout.class);
    target.htRadioGroup = Utils.findRequiredViewAsType(source, R.id.setting_ht_layout, "field 'htRadioGroup'", RadioGroup.class);
    // mHtBtn is bound only as a field. Unlike the six buttons below, it gets no click listener
    // here.
    target.mHtBtn = Utils.findRequiredViewAsType(source, R.id.get_ht_state, "field 'mHtBtn'", FButton.class);
    target.mHtState = Utils.findRequiredViewAsType(source, R.id.ht_state_tips, "field 'mHtState'", TextView.class);
    // The id is looked up again as a plain View because only a click target is needed. The quoted
    // method name appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.factory_update_download_btn, "method 'onClick'");
    view7f0800e9 = view;
    // DebouncingOnClickListener drops clicks that arrive before its debounce resets, so a rapid
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the handler can tell which view fired.
        target.onClick(p0);
      }
    });
    // The other five buttons follow the same pattern, each with its own handler method receiving
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.face_update_download_btn, "method 'onFaceClick'");
    view7f0800cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_update_open_btn, "method 'onFaceOpenFTPClick'");
    view7f0800d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceOpenFTPClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_update_send_btn, "method 'onFaceSendClick'");
    view7f0800d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceSendClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_update_close_btn, "method 'onFaceCloseFTPClick'");
    view7f0800ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceCloseFTPClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_update_start_btn, "method 'onFaceStartClick'");
    view7f0800d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceStartClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the shared reference is nulled.
    FactorySettingFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked released before any field is touched.
    this.target = null;

    // Dropping the view references keeps the fragment from holding views after its view tree is
    // gone.
    target.mRlTitlebar = null;
    target.mRecyclerView = null;
    target.mSrlRefresh = null;
    target.mSrlLayout = null;
    target.mUpdateTips = null;
    target.mFaceUpdateTips = null;
    target.mAutoSpinner = null;
    target.mAutoLayout = null;
    target.mSettingUnit = null;
    target.mNewControlName = null;
    target.mLocalNet = null;
    target.mNewControlNetMask = null;
    target.mNewControlIP = null;
    target.mFaceLayout = null;
    target.mFaceIpAddress = null;
    target.mFaceLocalNet = null;
    target.mFaceNetMask = null;
    target.mCameraName = null;
    target.mCameraPwd = null;
    target.mCameraIP = null;
    target.mCameraPort = null;
    target.mFingerTypeSRG = null;
    target.mFingerMac1 = null;
    target.mFingerMac2 = null;
    target.mZhiWenMac1 = null;
    target.mZhiWenMac2 = null;
    target.mBlueMac = null;
    target.mKeyboardMac1 = null;
    target.mKeyboardMac2 = null;
    target.mFingerMacListLayout = null;
    target.mFingerMacListLayout2 = null;
    target.mZhiWenMacListLayout = null;
    target.mZhiWenMacListLayout2 = null;
    target.mKeyboardMacLayout1 = null;
    target.mKeyboardMacLayout2 = null;
    target.checkBox = null;
    target.mHTLayout = null;
    target.htRadioGroup = null;
    target.mHtBtn = null;
    target.mHtState = null;

    // Each listener captures target, so removing it breaks the path from these views back to the
    // fragment. The view fields are then dropped too.
    view7f0800e9.setOnClickListener(null);
    view7f0800e9 = null;
    view7f0800cf.setOnClickListener(null);
    view7f0800cf = null;
    view7f0800d0.setOnClickListener(null);
    view7f0800d0 = null;
    view7f0800d1.setOnClickListener(null);
    view7f0800d1 = null;
    view7f0800ce.setOnClickListener(null);
    view7f0800ce = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
  }
}
