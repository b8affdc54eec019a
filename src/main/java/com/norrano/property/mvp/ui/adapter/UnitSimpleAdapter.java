/*
 * Binds each unit entity to a single-text row showing only its name in tv_content, with no click
 * handling or other fields set.
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.UnitEntity;

public class UnitSimpleAdapter extends BaseQuickAdapter<UnitEntity, BaseViewHolder> {

    public UnitSimpleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitEntity item) {
        helper.setText(R.id.tv_content, item.getName());

    }
}
