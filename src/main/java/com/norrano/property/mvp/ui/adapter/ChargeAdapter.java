/*
 * Shows each charge entry as labelled ID, name, menpai and yxq end time lines.
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.ChargeInfoEntity;

public class ChargeAdapter extends BaseQuickAdapter<ChargeInfoEntity, BaseViewHolder> {
    public ChargeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChargeInfoEntity item) {
        // Each value is appended after its label as it is, so a null field shows as the text
        // "null". tv_card_yxq is made visible on every bind.
        holder.setText(R.id.tv_card_number, "ID: " + item.getNewid())
                .setText(R.id.tv_card_name, "姓名: " + item.getName())
                .setText(R.id.tv_card_room, "门牌: " + item.getMenpai())
                .setVisible(R.id.tv_card_yxq, true)
                .setText(R.id.tv_card_yxq, "有效期：" + item.getYxq_end_time());
    }
}
