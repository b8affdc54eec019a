/*
 * Lists the DtListBean entries nested in ElevatorEntity, one text row each showing its getMc()
 * value. No child-click targets are registered.
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.ElevatorEntity;

public class RoomAddAdapter extends BaseQuickAdapter<ElevatorEntity.DtListBean, BaseViewHolder> {
    public RoomAddAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElevatorEntity.DtListBean dtListBean) {
        helper.setText(R.id.tv_content, dtListBean.getMc());
    }
}
