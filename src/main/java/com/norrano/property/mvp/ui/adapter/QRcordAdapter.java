/*
 * Renders each QRcordEntity as one text row holding its name. The adapter registers no child-click
 * targets.
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.QRcordEntity;

public class QRcordAdapter extends BaseQuickAdapter<QRcordEntity, BaseViewHolder> {
    public QRcordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QRcordEntity qRcordEntity) {
        helper.setText(R.id.tv_content,qRcordEntity.getName());
    }
}
