/*
 * Binds unit rows showing elevator type, unit number with a "单元" suffix and elevator name, and
 * forwards taps on the delete button to an onSwipeListener with the row's adapter position.
 */
package com.norrano.property.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.UnitEntity;

public class UnitAdapter extends BaseQuickAdapter<UnitEntity, BaseViewHolder> {
    public UnitAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UnitEntity item) {
        helper.setText(R.id.tv_elevator_type, item.getLx())
                .setText(R.id.tv_unit, item.getUnit() + "单元");
        // An empty or "0" dt_number shows the name alone; otherwise name "A" with dt_number "2"
        // gives "A 2号梯".
        if (TextUtils.isEmpty(item.getDt_number()) || "0".equals(item.getDt_number())) {
            helper.setText(R.id.tv_elevator_num, item.getName());
        } else {
            helper.setText(R.id.tv_elevator_num, item.getName() + " " + item.getDt_number() + "号梯");
        }
        Button swipe_content = helper.getView(R.id.btnDelete);
        swipe_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the position and the listener field are read at tap time, not bind time, so
                // the position reflects moves since binding and a listener set later still works.
                if (mOnSwipeListener != null)
                    mOnSwipeListener.onDel(helper.getAdapterPosition());
            }
        });

    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }

    private onSwipeListener mOnSwipeListener;


    public interface onSwipeListener {
        void onDel(int pos);
    }


}
