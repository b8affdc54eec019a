/*
 * Shows each entry as stacked lines of name and MAC. When the false MAC is non-empty it goes in as
 * a middle line, which gives three lines instead of two.
 */
package com.norrano.property.mvp.ui.adapter;

import android.text.TextUtils;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.AddElevatorEntity;

public class BlueRecordMacAdapter extends BaseQuickAdapter<AddElevatorEntity, BaseViewHolder> {

    public BlueRecordMacAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddElevatorEntity item) {
        // TextUtils.isEmpty counts both null and "" as empty, so either one gives the two-line
        // form.
        if (TextUtils.isEmpty(item.getFalseMac())) {
            holder.setText(R.id.tv_content, item.getName() + "\r\n" + item.getMac());
        } else {
            holder.setText(R.id.tv_content, item.getName() + "\r\n" + item.getFalseMac() + "\r\n" + item.getMac());
        }
    }
}
