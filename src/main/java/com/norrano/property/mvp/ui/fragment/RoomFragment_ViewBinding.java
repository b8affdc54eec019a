/*
 * Connects RoomFragment's view fields to the inflated layout and routes clicks on the building and
 * unit labels to onViewClicked. The constructor resolves each id under source. The two clickable
 * views are also kept in their own fields, so unbind can detach their listeners after the
 * fragment's fields are cleared. unbind may run only once per binding.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;

public class RoomFragment_ViewBinding implements Unbinder {
    private RoomFragment target;

    /**
     * Kept separately because unbind sets the fragment's fields to null before it removes these
     * listeners.
     */
    private View elevatorNumClickView;
    private View unitClickView;

    @UiThread
    public RoomFragment_ViewBinding(final RoomFragment target, View source) {
        this.target = target;

        target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
        target.mRlScreen = Utils.findRequiredViewAsType(source, R.id.rl_screen, "field 'mRlScreen'", RelativeLayout.class);
        target.mRvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'mRvRoom'", RecyclerView.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipyRefreshLayout.class);
        View view;
        // findRequiredView throws if the id is missing, and castView then checks that the view is
        // a TextView.
        view = Utils.findRequiredView(source, R.id.tv_elevator_num, "field 'mTvElevatorNum' and method 'onViewClicked'");
        target.mTvElevatorNum = Utils.castView(view, R.id.tv_elevator_num, "field 'mTvElevatorNum'", TextView.class);
        elevatorNumClickView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a rapid double
        // tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit' and method 'onViewClicked'");
        target.mTvUnit = Utils.castView(view, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        unitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomFragment target = this.target;
        // A second unbind fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTitlebar = null;
        target.mRlScreen = null;
        target.mRvRoom = null;
        target.mSrlRefresh = null;
        target.mTvElevatorNum = null;
        target.mTvUnit = null;

        // The listeners are removed so these views no longer reach the fragment through the
        // captured target.
        elevatorNumClickView.setOnClickListener(null);
        elevatorNumClickView = null;
        unitClickView.setOnClickListener(null);
        unitClickView = null;
    }
}
