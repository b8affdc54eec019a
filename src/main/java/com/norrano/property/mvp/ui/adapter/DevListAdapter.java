/*
 * Shows devices by name and MAC with an icon chosen by type. The background and a count show
 * whether the device was found and how many records need sync. Visibility is set by isShow first,
 * and a need count of zero then overrides it.
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.DeviceEntity;

public class DevListAdapter extends BaseQuickAdapter<DeviceEntity, BaseViewHolder> {

    public DevListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceEntity item) {
        holder.setText(R.id.dev_name, item.getDtname());
        holder.setText(R.id.dev_mac, item.getMac());
        holder.addOnClickListener(R.id.tv_tongbu);
        holder.addOnClickListener(R.id.vein_index);
        // Types 4 and 2 both use finger_icon, 3 uses pwd_icon, and any other value falls back to
        // blue_icon.
        if (item.getDevType() == 4) {
            holder.setImageResource(R.id.dev_icon, R.mipmap.finger_icon);
        } else if (item.getDevType() == 3) {
            holder.setImageResource(R.id.dev_icon, R.mipmap.pwd_icon);
        } else if (item.getDevType() == 2) {
            holder.setImageResource(R.id.dev_icon, R.mipmap.finger_icon);
        } else {
            holder.setImageResource(R.id.dev_icon, R.mipmap.blue_icon);
        }
        if (item.isShow()) {
            holder.setVisible(R.id.tv_tongbu, true);
            holder.setBackgroundRes(R.id.dev_background, R.color.dev_found_color);
        } else {
            holder.setVisible(R.id.tv_tongbu, false);
            holder.setBackgroundRes(R.id.dev_background, R.color.dev_no_found_color);
        }
        // Runs after the isShow branch, so a needNum of 0 hides tv_tongbu and uses the not-found
        // background even for a device marked shown. Otherwise a needNum of 3, for example, gives
        // "3条需同步".
        if (item.getNeedNum() == 0) {
            holder.setText(R.id.vein_index, "不需同步");
            holder.setVisible(R.id.tv_tongbu, false);
            holder.setBackgroundRes(R.id.dev_background, R.color.dev_no_found_color);
        } else {
            holder.setText(R.id.vein_index, item.getNeedNum() + "条需同步");
            holder.setTextColor(R.id.vein_index, R.color.textColor_alert_button_others);
        }
    }
}
