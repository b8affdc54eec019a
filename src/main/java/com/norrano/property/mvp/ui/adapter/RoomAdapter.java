/*
 * Binds each RoomEntity to a row with an elevator or unit heading, a room label followed by the
 * raw menpai in parentheses, and the call method. Taps on the delete button reach an optional
 * onSwipeListener with the row's position. The room label follows the same dash-splitting rules
 * used for face records.
 */
package com.norrano.property.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.RoomEntity;

public class RoomAdapter extends BaseQuickAdapter<RoomEntity, BaseViewHolder> {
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

    public RoomAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomEntity entity) {
        // Heading priority is the elevator number with 号梯, then the unit name, then the raw
        // menpai.
        if (TextUtils.isEmpty(entity.getDt_number())) {
            if (TextUtils.isEmpty(entity.getDyName())) {
                helper.setText(R.id.tv_elevator_num, entity.getMenpai());
            } else {
                helper.setText(R.id.tv_elevator_num, entity.getDyName());
            }
        } else {
            helper.setText(R.id.tv_elevator_num, entity.getDt_number() + "号梯");
        }
        String menpai = entity.getMenpai();
        // getMenpai() is split with no null check, so each item needs a non-null menpai. "1-2-301"
        // gives three parts.
        String[] split = menpai.split("-");
        if (!TextUtils.isEmpty(entity.getDyName()) && !TextUtils.isEmpty(entity.getRoomNick())) {
            helper.setText(R.id.tv_unit, entity.getDyName() + "-" + entity.getRoomNick() + "(" + entity.getMenpai() + ")");
        } else if (!TextUtils.isEmpty(entity.getDyName()) && split.length > 2) {
            // With unit "A", no nickname and menpai "1-2-301", the label is "A-301(1-2-301)".
            helper.setText(R.id.tv_unit, entity.getDyName() + "-" + split[2] + "(" + entity.getMenpai() + ")");
        } else if (!TextUtils.isEmpty(entity.getRoomNick()) && split.length > 2) {
            // With nickname "East" and no unit, "1-2-301" becomes "1-2-East(1-2-301)".
            helper.setText(R.id.tv_unit, split[0] + "-" + split[1] + "-" + entity.getRoomNick() + "(" + entity.getMenpai() + ")");
        } else {
            helper.setText(R.id.tv_unit, entity.getMenpai());
        }
        String call_method = entity.getCall_method();
        if ("1".equals(call_method)) {
            helper.setText(R.id.tv_type, "自动");
        } else if ("2".equals(call_method)) {
            helper.setText(R.id.tv_type, "手动");
        } else if ("3".equals(call_method)) {
            helper.setText(R.id.tv_type, "手动+自动");
        } else {
            // A null or unknown call method shows automatic, the same as "1".
            helper.setText(R.id.tv_type, "自动");
        }
        Button btnDelete = helper.getView(R.id.btnDelete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    // The position is read at tap time, so it matches the row's current place in
                    // the list.
                    mOnSwipeListener.onDel(helper.getAdapterPosition());
                }
            }
        });
    }
}
