/*
 * Lists plain ID strings, each shown with the prefix "ID: ", so the item "AB12" shows as "ID:
 * AB12".
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;

public class NearMacAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NearMacAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content,"ID: " + item);
    }
}
