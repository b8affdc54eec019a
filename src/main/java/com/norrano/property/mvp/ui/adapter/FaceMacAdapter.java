/*
 * Shows each FaceMacEntiry by its getFalseMac() value. The row's sync button is a child-click
 * target, so the host learns which item's button was tapped.
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.FaceMacEntiry;

public class FaceMacAdapter extends BaseQuickAdapter<FaceMacEntiry, BaseViewHolder> {

    public FaceMacAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceMacEntiry entiry) {
        helper.setText(R.id.tv_zw_number, entiry.getFalseMac()).addOnClickListener(R.id.tv_tongbu);
    }
}
