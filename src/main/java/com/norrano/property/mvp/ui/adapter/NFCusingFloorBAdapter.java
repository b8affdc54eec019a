/*
 * Binds NFCusingFloorEntity items exactly as the A variant does: the floor is the checkbox label
 * and isChecked drives the tick.
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.NFCusingFloorEntity;

public class NFCusingFloorBAdapter extends BaseQuickAdapter<NFCusingFloorEntity, BaseViewHolder> {


    public NFCusingFloorBAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NFCusingFloorEntity entity) {
        helper.setText(R.id.cb_floor, entity.getFloor());
        // Setting true or false on every bind clears any tick left from the row this view showed
        // before.
        if (entity.isChecked()) {
            helper.setChecked(R.id.cb_floor, true);
        } else {
            helper.setChecked(R.id.cb_floor, false);
        }
    }
}
