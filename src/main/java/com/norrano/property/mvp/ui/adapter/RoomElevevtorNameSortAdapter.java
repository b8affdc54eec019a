/*
 * Renders each SortEntity as one text row holding its getLou() value. The adapter keeps no state
 * of its own and registers no child-click targets.
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.SortEntity;

public class RoomElevevtorNameSortAdapter extends BaseQuickAdapter<SortEntity, BaseViewHolder> {
    public RoomElevevtorNameSortAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortEntity entity) {
        helper.setText(R.id.tv_content,entity.getLou());
    }
}
