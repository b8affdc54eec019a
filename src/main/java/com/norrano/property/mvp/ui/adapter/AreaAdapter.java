/*
 * Binds area entries into list rows and forwards taps on each row's delete button to a listener
 * set by the host, passing the row's position.
 */
package com.norrano.property.mvp.ui.adapter;

import android.view.View;
import android.widget.Button;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.AreaEntity;

public class AreaAdapter extends BaseQuickAdapter<AreaEntity, BaseViewHolder> {

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * Null until setOnDelListener is called, and a null listener makes delete taps do nothing.
     */
    private onSwipeListener mOnSwipeListener;

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public AreaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AreaEntity entity) {
        // The area number is written into tv_elevator_type and then hidden, so only the numbered
        // label and the nick stay on screen.
        helper.setText(R.id.tv_elevator_type, entity.getAreaNum())
                .setVisible(R.id.tv_elevator_type, false)
                .setText(R.id.tv_elevator_num, "区域编号: " + entity.getAreaNum())
                .setText(R.id.tv_unit, entity.getAreaNick());

        Button btnDelete = helper.getView(R.id.btnDelete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    // The position is read when the button is tapped, not when the row is bound,
                    // so it still matches the row after items above it are inserted or removed.
                    mOnSwipeListener.onDel(helper.getAdapterPosition());
                }
            }
        });
    }

    public interface onSwipeListener {
        void onDel(int pos);
    }
}
