/*
 * Lists devices by MAC name and MAC beside a fixed "选择" label, and registers each row's
 * tv_open_door view for child clicks. Only the name and MAC change from item to item.
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.BluetoothVeinEntity;

public class BluetoothSltAdapter extends BaseQuickAdapter<BluetoothVeinEntity, BaseViewHolder> {

    public BluetoothSltAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BluetoothVeinEntity item) {
        holder.setText(R.id.tv_cell_name, item.getMacName())
                .setText(R.id.tv_validate, item.getMac())
                .setText(R.id.tv_type, "选择")
                .addOnClickListener(R.id.tv_open_door);
    }
}
