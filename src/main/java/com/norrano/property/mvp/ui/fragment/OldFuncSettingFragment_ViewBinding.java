/*
 * Connects OldFuncSettingFragment to its layout. The constructor binds the title-bar field and
 * gives each of the four entries a debouncing listener that passes the clicked view to the
 * fragment's onClick, which switches on its ID. The clicked views are kept in fields so unbind can
 * detach those listeners and drop every reference, including the fragment.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class OldFuncSettingFragment_ViewBinding implements Unbinder {
    private OldFuncSettingFragment target;
    /**
     * Kept only so unbind can remove the listener set on each of these views.
     */
    private View viewSettingNfcCard;
    private View viewSettingPort;
    private View viewSettingData;
    private View viewSettingFace11;

    /**
     * A missing ID throws IllegalStateException from the lookup, and the quoted description names
     * the field or method that needed the view.
     */
    public OldFuncSettingFragment_ViewBinding(final OldFuncSettingFragment oldFuncSettingFragment, View source) {
        this.target = oldFuncSettingFragment;
        View view = source;
        oldFuncSettingFragment.mRlTitlebar = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.setting_nfc_card, "method 'onClick'");
        this.viewSettingNfcCard = findRequiredView;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across instances, so
        // after a tap, further taps on any of these entries are dropped until the re-enable posted
        // to the main thread has run.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                oldFuncSettingFragment.onClick(v);
            }
        });

        View findRequiredView2 = Utils.findRequiredView(view, R.id.setting_port, "method 'onClick'");
        this.viewSettingPort = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                oldFuncSettingFragment.onClick(v);
            }
        });

        View findRequiredView3 = Utils.findRequiredView(view, R.id.setting_data, "method 'onClick'");
        this.viewSettingData = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                oldFuncSettingFragment.onClick(v);
            }
        });

        View findRequiredView4 = Utils.findRequiredView(view, R.id.setting_face11, "method 'onClick'");
        this.viewSettingFace11 = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                oldFuncSettingFragment.onClick(v);
            }
        });
    }

    public void unbind() {
        OldFuncSettingFragment oldFuncSettingFragment = this.target;
        if (oldFuncSettingFragment != null) {
            this.target = null;
            oldFuncSettingFragment.mRlTitlebar = null;
            // Each anonymous listener captures the fragment, so clearing it removes the link from
            // the view back to the fragment.
            this.viewSettingNfcCard.setOnClickListener(null);
            this.viewSettingNfcCard = null;
            this.viewSettingPort.setOnClickListener(null);
            this.viewSettingPort = null;
            this.viewSettingData.setOnClickListener(null);
            this.viewSettingData = null;
            this.viewSettingFace11.setOnClickListener(null);
            this.viewSettingFace11 = null;
            return;
        }
        // Reached only when unbind is called a second time, because the first call nulls target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
