/*
 * Binds each DoorMsgListEntity to a row showing its door name and position description with
 * Chinese labels. Taps on the bind button go out as a child click. The delete button calls an
 * optional onSwipeListener, set through setOnDelListener, with the row's position.
 */
package com.norrano.property.mvp.ui.adapter;

import android.view.View;
import android.widget.Button;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.DoorMsgListEntity;

/**
 * 门禁设备列表适配器
 */

public class DoorAdapter extends BaseQuickAdapter<DoorMsgListEntity, BaseViewHolder> {
    /**
     * Receives delete taps; while it is null, tapping delete does nothing.
     */
    private onSwipeListener mOnSwipeListener;

    public interface onSwipeListener {
        void onDel(int pos);
    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }

    public DoorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorMsgListEntity entity) {
        helper.setText(R.id.tv_door_name, "名称：" + entity.getDoorName())
                .setText(R.id.tv_door_desc, "描述：" + entity.getPosDesc())
                .addOnClickListener(R.id.tv_bind_btn);

        Button btnDelete = helper.getView(R.id.btnDelete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    // The position is read inside onClick, at tap time, so it matches the row's
                    // current place after earlier removals.
                    mOnSwipeListener.onDel(helper.getAdapterPosition());
                }
            }
        });
    }
}
