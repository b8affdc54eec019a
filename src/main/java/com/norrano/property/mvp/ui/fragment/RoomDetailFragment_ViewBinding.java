/*
 * Connects RoomDetailFragment's view fields to the inflated layout. The constructor looks up each
 * id under source and assigns the cast view to its field, and unbind clears those fields so the
 * fragment no longer holds the views. Each binding can be unbound only once.
 */
package com.norrano.property.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class RoomDetailFragment_ViewBinding implements Unbinder {
    private RoomDetailFragment target;

    @UiThread
    public RoomDetailFragment_ViewBinding(RoomDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or its view has another type, so the
        // layout must contain all eight ids with matching view types.
        target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
        target.mTvOwnElevator = Utils.findRequiredViewAsType(source, R.id.tv_own_elevator, "field 'mTvOwnElevator'", TextView.class);
        target.mTvRoomMsg = Utils.findRequiredViewAsType(source, R.id.tv_room_msg, "field 'mTvRoomMsg'", TextView.class);
        target.mTvCallMethod = Utils.findRequiredViewAsType(source, R.id.tv_call_method, "field 'mTvCallMethod'", TextView.class);
        target.mTvValidate = Utils.findRequiredViewAsType(source, R.id.tv_validate, "field 'mTvValidate'", TextView.class);
        target.mTvTimeFrame = Utils.findRequiredViewAsType(source, R.id.tv_time_frame, "field 'mTvTimeFrame'", TextView.class);
        target.mTvUseDate = Utils.findRequiredViewAsType(source, R.id.tv_use_date, "field 'mTvUseDate'", TextView.class);
        target.mRoomTableLayout = Utils.findRequiredViewAsType(source, R.id.room_table_layout, "field 'mRoomTableLayout'", TableLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomDetailFragment target = this.target;
        // A second unbind fails here because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTitlebar = null;
        target.mTvOwnElevator = null;
        target.mTvRoomMsg = null;
        target.mTvCallMethod = null;
        target.mTvValidate = null;
        target.mTvTimeFrame = null;
        target.mTvUseDate = null;
        target.mRoomTableLayout = null;
    }
}
