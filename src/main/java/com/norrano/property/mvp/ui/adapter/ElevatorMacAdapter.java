/*
 * Lists AddElevatorEntity items by MAC and name. Both the delete icon and the name text are
 * child-click targets, so the host can tell a removal tap from a tap on the name.
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.AddElevatorEntity;

public class ElevatorMacAdapter extends BaseQuickAdapter<AddElevatorEntity, BaseViewHolder> {
    public ElevatorMacAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddElevatorEntity entity) {
        helper.setText(R.id.tv_content, entity.getMac())
                .setText(R.id.tv_elevator_name, entity.getName())
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.tv_elevator_name);
    }
}
