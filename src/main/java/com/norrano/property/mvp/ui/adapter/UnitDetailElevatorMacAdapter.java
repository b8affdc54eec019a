/*
 * Binds one row per controller entry, showing its name and every non-empty device id it carries,
 * one per line.
 */
package com.norrano.property.mvp.ui.adapter;

import android.text.TextUtils;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.UnitDetailEntity;

public class UnitDetailElevatorMacAdapter extends BaseQuickAdapter<UnitDetailEntity.ListBean, BaseViewHolder> {

    public UnitDetailElevatorMacAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitDetailEntity.ListBean item) {
        // Each of the six ids is appended as "ID: " plus the value plus CRLF, skipping empty ones;
        // mac "A1" and keypwd_mac "B2" alone give "ID: A1\r\nID: B2\r\n" with a trailing line
        // break, and no ids give an empty string.
        String macString = TextUtils.isEmpty(item.getMac()) ? "" : "ID: " + item.getMac() + "\r\n";
        macString = macString + (TextUtils.isEmpty(item.getFinger_mac()) ? "" : "ID: " + item.getFinger_mac() + "\r\n");
        macString = macString + (TextUtils.isEmpty(item.getFinger_mac2()) ? "" : "ID: " + item.getFinger_mac2() + "\r\n");
        macString = macString + (TextUtils.isEmpty(item.getKeypwd_mac()) ? "" : "ID: " + item.getKeypwd_mac() + "\r\n");
        macString = macString + (TextUtils.isEmpty(item.getZhiwen_mac()) ? "" : "ID: " + item.getZhiwen_mac() + "\r\n");
        macString = macString + (TextUtils.isEmpty(item.getZhiwen_mac2()) ? "" : "ID: " + item.getZhiwen_mac2() + "\r\n");

        helper.setText(R.id.tv_mac_name, item.getName())
                .setText(R.id.tv_mac, macString);

    }
}
