/*
 * Fills one checkable row per door entry with the unit, then "单元", then the mc value, and ticks
 * the row when isselect is 1.
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.BindDoorMsgEntity;

public class BindDoorMsgAdapter extends BaseQuickAdapter<BindDoorMsgEntity, BaseViewHolder> {

    public BindDoorMsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BindDoorMsgEntity item) {
        holder.setText(R.id.ctv_content,item.getUnit()+"单元"+item.getMc());
        // Any isselect value other than 0 or 1 leaves the checked state as the reused view last
        // had it.
        switch (item.getIsselect()) {
            case 0://未选则的布局
                holder.setChecked(R.id.ctv_content,false);
                break;
            case 1://选中的布局
                holder.setChecked(R.id.ctv_content,true);
                break;
            default:
                break;
        }
    }
}
