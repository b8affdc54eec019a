/*
 * Shows each NewControlEntity's Wi-Fi name, unit name and device name with Chinese labels, plus a
 * short type tag taken from its numeric type.
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.NewControlEntity;

public class NewControlInfoAdapter extends BaseQuickAdapter<NewControlEntity, BaseViewHolder> {

    public NewControlInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewControlEntity entity) {
        helper.setText(R.id.tv_wifi_name, "WIFI名称：" + entity.getWifi_name())
                .setText(R.id.tv_unit_name, "单元名称：" + entity.getDy_name())
                .setText(R.id.tv_dt_name, "设备名称：" + entity.getDevice_name());
        //设备类型：1.大门门禁 2.区域门禁 3.楼栋门禁
        int dt_type = entity.getType();
        // Types 1, 2 and 3 give the gate, area and building-door tags. Each case sets the tag
        // visible again because a recycled row may have hidden it.
        switch (dt_type) {
            case 1:
                helper.setVisible(R.id.tv_type_name, true);
                helper.setText(R.id.tv_type_name, "大门");
                break;
            case 2:
                helper.setVisible(R.id.tv_type_name, true);
                helper.setText(R.id.tv_type_name, "区域");
                break;
            case 3:
                helper.setVisible(R.id.tv_type_name, true);
                helper.setText(R.id.tv_type_name, "楼门");
                break;
            // Any other value, such as 0, hides the tag so no stale text from a recycled row
            // shows.
            default:
                helper.setVisible(R.id.tv_type_name, false);
                break;
        }
    }
}
