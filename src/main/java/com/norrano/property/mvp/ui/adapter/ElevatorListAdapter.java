/*
 * Shows each ElevatorBean as one line: its getMc() value, a space, then its number with the suffix
 * 号梯. For number 3 the text ends in "3号梯".
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.ElevatorBean;

/**
 * @Description: 电梯列表适配器
 */
public class ElevatorListAdapter extends BaseQuickAdapter<ElevatorBean, BaseViewHolder> {


    public ElevatorListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElevatorBean elevatorBean) {
        helper.setText(R.id.tv_content, elevatorBean.getMc() + " " + elevatorBean.getNumber() + "号梯");
    }
}
