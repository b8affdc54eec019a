package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;

/**
 * Unit picker rows of the room list: one unit name per row. Twin of RoomElevevtorNameSortAdapter,
 * which lists the buildings.
 */
public class RoomElevevtorUnitSortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RoomElevevtorUnitSortAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String unit) {
        // Rows show the unit text only and report no child clicks.
        helper.setText(R.id.tv_content, unit);
    }
}
