/*
 * Shows each KouKaElevatorBean as one text line whose form depends on its type.
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.KouKaElevatorBean;

/**
 * @Description: 电梯列表适配器
 */
public class KouKaElevatorListAdapter extends BaseQuickAdapter<KouKaElevatorBean, BaseViewHolder> {


    public KouKaElevatorListAdapter(int layoutResId) {

        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, KouKaElevatorBean elevatorBean) {

        // Type 1 appends the number, so number 2 gives getMc() followed by " 2号梯". Any other type
        // shows getMc() alone.
        if (elevatorBean.getType()==1) {
            helper.setText(R.id.tv_content, elevatorBean.getMc() + " " + elevatorBean.getNumber() + "号梯");
        } else {
            helper.setText(R.id.tv_content, elevatorBean.getMc());
        }
    }
}
