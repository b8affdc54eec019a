/*
 * Shows entries by door label and user name, and registers tv_tongbu for child clicks on each row.
 */
package com.norrano.property.mvp.ui.adapter;

import android.text.TextUtils;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.DelDataEntity;

public class DelDataAdapter extends BaseQuickAdapter<DelDataEntity, BaseViewHolder> {
    public DelDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DelDataEntity item) {
        holder.addOnClickListener(R.id.tv_tongbu);
        String menpai = item.getMenpai();
        if (!TextUtils.isEmpty(menpai)) {
            // A comma-separated menpai is shown unchanged. Otherwise mc and roomNick replace it
            // only when both are non-empty, so mc "A" with roomNick "R1" gives "A-R1", and a
            // missing one keeps the raw menpai.
            if (menpai.contains(",")) {
                holder.setText(R.id.tv_menpai, menpai);
            } else {
                if (!TextUtils.isEmpty(item.getMc()) && !TextUtils.isEmpty(item.getRoomNick())) {
                    // 楼栋号楼层识别码门牌显示
                    holder.setText(R.id.tv_menpai, item.getMc()
                            + "-" + item.getRoomNick());
                } else {
                    holder.setText(R.id.tv_menpai, menpai);
                }
            }
        } else {
            // Null or empty menpai and user names are written as "", so a reused row does not keep
            // the earlier item's text.
            holder.setText(R.id.tv_menpai, "");
        }

        if (!TextUtils.isEmpty(item.getUserName())) {
            holder.setText(R.id.tv_name, item.getUserName());
        } else {
            holder.setText(R.id.tv_name, "");
        }
    }
}
