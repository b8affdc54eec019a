/*
 * Connects a settings fragment to its inflated layout: the constructor looks up each required view
 * by id, stores it in a field of the fragment, and attaches click listeners that forward to the
 * fragment's handlers. Four clickable views are also kept in this binder's own fields so that
 * unbind can detach their listeners later. The binder holds the fragment until unbind, which
 * clears every field it set on the fragment and removes those four listeners. The constructor must
 * run once on a view tree that already contains every id below, and unbind may run only once
 * afterwards.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mixiaoxiao.smoothcompoundbutton.SmoothRadioGroup;
import com.norrano.property.R;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;

import info.hoang8f.widget.FButton;

import org.angmarch.views.NiceSpinner;

/**
 * Holds the links between one fragment instance and one view tree; a fresh binder is needed for
 * each new view tree.
 */
public class SettingNewControlFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, or null once unbind has run; unbind uses the null value to detect a second
   * call.
   */
  private SettingNewControlFragment target;

  /**
   * Kept only so unbind can remove the click listener it set; the fragment itself gets no field
   * for this view.
   */
  private View viewTimingBtn;

  /**
   * Same role as viewTimingBtn, for the first of the three views sharing the onFenCengClick
   * handler.
   */
  private View viewFenCengAll;

  private View viewFenCengInvert;

  private View viewFenCengClear;

  /**
   * Every lookup here is required, so a layout missing any of these ids makes the constructor
   * throw, and the fragment is left partly bound. The fragment fields are assigned directly, so
   * they must be accessible from this package.
   */
  public SettingNewControlFragment_ViewBinding(final SettingNewControlFragment target,
      View source) {
    this.target = target;

    // Reused as scratch for each clickable view before it is copied into its matching binder
    // field.
    View view;
    // findRequiredViewAsType searches source for the id and casts the result to the given class.
    // The quoted text is used only in the exception message when the id is absent or the type does
    // not match.
    target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.srl_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipyRefreshLayout.class);
    target.mSrlLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'mSrlLayout'", FrameLayout.class);
    target.mNoRoomRadioGroup = Utils.findRequiredViewAsType(source, R.id.setting_no_room_group, "field 'mNoRoomRadioGroup'", SmoothRadioGroup.class);
    target.mRoomLCSpinner = Utils.findRequiredViewAsType(source, R.id.setting_no_room_lc, "field 'mRoomLCSpinner'", NiceSpinner.class);
    target.mNoRoomSize = Utils.findRequiredViewAsType(source, R.id.setting_no_room_size, "field 'mNoRoomSize'", TextView.class);
    target.mNoRoomGridView = Utils.findRequiredViewAsType(source, R.id.setting_no_room_gridview, "field 'mNoRoomGridView'", GridView.class);
    target.mNoCardRadioGroup = Utils.findRequiredViewAsType(source, R.id.setting_no_card_group, "field 'mNoCardRadioGroup'", SmoothRadioGroup.class);
    target.mCardLCSpinner = Utils.findRequiredViewAsType(source, R.id.setting_no_card_lc, "field 'mCardLCSpinner'", NiceSpinner.class);
    target.mCardRoomLCSpinner = Utils.findRequiredViewAsType(source, R.id.setting_no_card_room, "field 'mCardRoomLCSpinner'", NiceSpinner.class);
    target.mNoCardSize = Utils.findRequiredViewAsType(source, R.id.setting_no_card_size, "field 'mNoCardSize'", TextView.class);
    target.mNoCardGridView = Utils.findRequiredViewAsType(source, R.id.setting_no_card_gridview, "field 'mNoCardGridView'", GridView.class);
    target.mCardRadioGroup = Utils.findRequiredViewAsType(source, R.id.setting_m_card_group, "field 'mCardRadioGroup'", SmoothRadioGroup.class);
    target.mCardSize = Utils.findRequiredViewAsType(source, R.id.setting_m_card_size, "field 'mCardSize'", TextView.class);
    target.mCardGridView = Utils.findRequiredViewAsType(source, R.id.setting_m_card_gridview, "field 'mCardGridView'", GridView.class);
    target.mTimingTv = Utils.findRequiredViewAsType(source, R.id.setting_timing_et, "field 'mTimingTv'", TextView.class);
    target.mSetResTimeRadioGroup = Utils.findRequiredViewAsType(source, R.id.setting_key_time_type_group, "field 'mSetResTimeRadioGroup'", SmoothRadioGroup.class);
    target.mSetSwTimeRadioGroup = Utils.findRequiredViewAsType(source, R.id.setting_key_sw_type_group, "field 'mSetSwTimeRadioGroup'", SmoothRadioGroup.class);
    target.mSetShouDongGroup = Utils.findRequiredViewAsType(source, R.id.setting_key_time_radio_group_1, "field 'mSetShouDongGroup'", LinearLayout.class);
    target.mSetZhiDaGroup = Utils.findRequiredViewAsType(source, R.id.setting_key_time_radio_group_2, "field 'mSetZhiDaGroup'", LinearLayout.class);
    target.mSetFangKeGroup = Utils.findRequiredViewAsType(source, R.id.setting_key_time_radio_group_3, "field 'mSetFangKeGroup'", LinearLayout.class);
    target.mSetFaceTimeGroup = Utils.findRequiredViewAsType(source, R.id.setting_key_time_radio_group_4, "field 'mSetFaceTimeGroup'", LinearLayout.class);
    target.mSetSDRadioGroup1 = Utils.findRequiredViewAsType(source, R.id.setting_key_time_radio_group_1_1, "field 'mSetSDRadioGroup1'", SmoothRadioGroup.class);
    target.mSetSDRadioGroup2 = Utils.findRequiredViewAsType(source, R.id.setting_key_time_radio_group_1_2, "field 'mSetSDRadioGroup2'", SmoothRadioGroup.class);
    target.mSetZDRadioGroup1 = Utils.findRequiredViewAsType(source, R.id.setting_key_time_radio_group_2_1, "field 'mSetZDRadioGroup1'", SmoothRadioGroup.class);
    target.mSetZDRadioGroup2 = Utils.findRequiredViewAsType(source, R.id.setting_key_time_radio_group_2_2, "field 'mSetZDRadioGroup2'", SmoothRadioGroup.class);
    target.mSetFKRadioGroup1 = Utils.findRequiredViewAsType(source, R.id.setting_key_time_radio_group_3_1, "field 'mSetFKRadioGroup1'", SmoothRadioGroup.class);
    target.mSetFKRadioGroup2 = Utils.findRequiredViewAsType(source, R.id.setting_key_time_radio_group_3_2, "field 'mSetFKRadioGroup2'", SmoothRadioGroup.class);
    target.mSetFKRadioGroup3 = Utils.findRequiredViewAsType(source, R.id.setting_key_time_radio_group_3_3, "field 'mSetFKRadioGroup3'", SmoothRadioGroup.class);
    target.mSetFaceRadioGroup1 = Utils.findRequiredViewAsType(source, R.id.setting_key_time_radio_group_4_1, "field 'mSetFaceRadioGroup1'", SmoothRadioGroup.class);
    target.mSetFaceRadioGroup2 = Utils.findRequiredViewAsType(source, R.id.setting_key_time_radio_group_4_2, "field 'mSetFaceRadioGroup2'", SmoothRadioGroup.class);
    target.mLcGridView = Utils.findRequiredViewAsType(source, R.id.setting_fen_ceng_lc_gridview, "field 'mLcGridView'", GridView.class);
    target.tvRunStart = Utils.findRequiredViewAsType(source, R.id.factory_run_time_1, "field 'tvRunStart'", TextView.class);
    target.tvRunEnd = Utils.findRequiredViewAsType(source, R.id.factory_run_time_2, "field 'tvRunEnd'", TextView.class);
    // Found without a cast, so the fragment receives a plain View here and any narrower type must
    // be cast by the fragment itself.
    target.roomNumView = Utils.findRequiredView(source, R.id.setting_room_num, "field 'roomNumView'");
    target.speedSB = Utils.findRequiredViewAsType(source, R.id.setting_voice_speed, "field 'speedSB'", SeekBar.class);
    target.speedSBText = Utils.findRequiredViewAsType(source, R.id.setting_voice_show_speed, "field 'speedSBText'", TextView.class);
    target.voiceSB = Utils.findRequiredViewAsType(source, R.id.setting_voice_voice, "field 'voiceSB'", SeekBar.class);
    target.voiceSBText = Utils.findRequiredViewAsType(source, R.id.setting_voice_show_voice, "field 'voiceSBText'", TextView.class);
    target.voiceSetText = Utils.findRequiredViewAsType(source, R.id.setting_voice_voice_tv, "field 'voiceSetText'", TextView.class);
    target.speedSetText = Utils.findRequiredViewAsType(source, R.id.setting_voice_speed_tv, "field 'speedSetText'", TextView.class);
    target.downloadVoice = Utils.findRequiredViewAsType(source, R.id.setting_download_voice_lc, "field 'downloadVoice'", FButton.class);
    target.downloadVoiceCenter = Utils.findRequiredViewAsType(source, R.id.setting_download_voice_center, "field 'downloadVoiceCenter'", FButton.class);
    target.typeVideoRG = Utils.findRequiredViewAsType(source, R.id.setting_voice_type_RG, "field 'typeVideoRG'", RadioGroup.class);
    target.typeUnitRG = Utils.findRequiredViewAsType(source, R.id.setting_fen_ceng_unit_type, "field 'typeUnitRG'", RadioGroup.class);
    target.typeVideoText = Utils.findRequiredViewAsType(source, R.id.setting_voice_type_tv, "field 'typeVideoText'", TextView.class);
    target.openVideoTB = Utils.findRequiredViewAsType(source, R.id.setting_voice_open_TB, "field 'openVideoTB'", ToggleButton.class);
    target.openVideoShowText = Utils.findRequiredViewAsType(source, R.id.setting_voice_show_open, "field 'openVideoShowText'", TextView.class);
    target.openVideoText = Utils.findRequiredViewAsType(source, R.id.setting_voice_open, "field 'openVideoText'", TextView.class);
    target.voiceLcs = Utils.findRequiredViewAsType(source, R.id.setting_voice_lcs, "field 'voiceLcs'", TextView.class);
    target.typeVisitorRG = Utils.findRequiredViewAsType(source, R.id.setting_visitor_type_RG, "field 'typeVisitorRG'", RadioGroup.class);
    // The description names the handler method rather than a field, because this view is only
    // wired to a click handler.
    view = Utils.findRequiredView(source, R.id.setting_timing_btn, "method 'onClick'");
    viewTimingBtn = view;
    // The debouncing listener drops a click that arrives before it re-enables itself, so a fast
    // double tap reaches the fragment once. The anonymous class captures the constructor's target
    // parameter, not this.target, so clearing that field in unbind does not disconnect it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The all, invert and clear views all call the same onFenCengClick, so the fragment must tell
    // them apart by the clicked view's id. For example, a tap on the invert view passes that view,
    // and the handler branches on its id.
    view = Utils.findRequiredView(source, R.id.setting_fen_ceng_all, "method 'onFenCengClick'");
    viewFenCengAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFenCengClick(clicked);
      }
    });
    // Shares the onFenCengClick handler with the all and clear views; only its id differs.
    view = Utils.findRequiredView(source, R.id.setting_fen_ceng_invert, "method 'onFenCengClick'");
    viewFenCengInvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFenCengClick(clicked);
      }
    });
    // The last of the three views routed to onFenCengClick.
    view = Utils.findRequiredView(source, R.id.setting_fen_ceng_clear, "method 'onFenCengClick'");
    viewFenCengClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFenCengClick(clicked);
      }
    });
  }

  /**
   * After this call, every fragment field the constructor set is null. Code that still touches
   * these views, for example a delayed callback that runs after the view is destroyed, would then
   * hit a NullPointerException.
   */
  @Override
  public void unbind() {
    SettingNewControlFragment target = this.target;
    // A second unbind call fails here, before any field is touched, because the first call already
    // set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binder releases the fragment even if a later step throws.
    this.target = null;

    // Fragment fields are cleared in the same order they were bound, matching the constructor's
    // list one for one, so a field added there must also be added here.
    target.mRlTitlebar = null;
    target.mRecyclerView = null;
    target.mSrlRefresh = null;
    target.mSrlLayout = null;
    target.mNoRoomRadioGroup = null;
    target.mRoomLCSpinner = null;
    target.mNoRoomSize = null;
    target.mNoRoomGridView = null;
    target.mNoCardRadioGroup = null;
    target.mCardLCSpinner = null;
    target.mCardRoomLCSpinner = null;
    target.mNoCardSize = null;
    target.mNoCardGridView = null;
    target.mCardRadioGroup = null;
    target.mCardSize = null;
    target.mCardGridView = null;
    target.mTimingTv = null;
    target.mSetResTimeRadioGroup = null;
    target.mSetSwTimeRadioGroup = null;
    target.mSetShouDongGroup = null;
    target.mSetZhiDaGroup = null;
    target.mSetFangKeGroup = null;
    target.mSetFaceTimeGroup = null;
    target.mSetSDRadioGroup1 = null;
    target.mSetSDRadioGroup2 = null;
    target.mSetZDRadioGroup1 = null;
    target.mSetZDRadioGroup2 = null;
    target.mSetFKRadioGroup1 = null;
    target.mSetFKRadioGroup2 = null;
    target.mSetFKRadioGroup3 = null;
    target.mSetFaceRadioGroup1 = null;
    target.mSetFaceRadioGroup2 = null;
    target.mLcGridView = null;
    target.tvRunStart = null;
    target.tvRunEnd = null;
    target.roomNumView = null;
    target.speedSB = null;
    target.speedSBText = null;
    target.voiceSB = null;
    target.voiceSBText = null;
    target.voiceSetText = null;
    target.speedSetText = null;
    target.downloadVoice = null;
    target.downloadVoiceCenter = null;
    target.typeVideoRG = null;
    target.typeUnitRG = null;
    target.typeVideoText = null;
    target.openVideoTB = null;
    target.openVideoShowText = null;
    target.openVideoText = null;
    target.voiceLcs = null;
    target.typeVisitorRG = null;

    // Required because each listener holds its own captured reference to the fragment; without
    // this, the views would keep the fragment reachable and a late click would call into an
    // unbound fragment.
    viewTimingBtn.setOnClickListener(null);
    viewTimingBtn = null;
    // The three onFenCengClick views are detached one by one, since each got its own listener
    // instance.
    viewFenCengAll.setOnClickListener(null);
    viewFenCengAll = null;
    viewFenCengInvert.setOnClickListener(null);
    viewFenCengInvert = null;
    // The last clickable view; after this the binder holds no views and no fragment.
    viewFenCengClear.setOnClickListener(null);
    viewFenCengClear = null;
  }
}
