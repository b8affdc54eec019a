/*
 * Binds each DtListBean nested in ElevatorInfoEntity to a row that shows only its getMc() value in
 * the elevator-name text view. No child-click targets are registered.
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.ElevatorInfoEntity;

public class NFCelevatorAdapter extends BaseQuickAdapter<ElevatorInfoEntity.DtListBean, BaseViewHolder> {
    public NFCelevatorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElevatorInfoEntity.DtListBean elevatorInfoEntity) {
        helper.setText(R.id.tv_elevator_name, elevatorInfoEntity.getMc());
    }
}
