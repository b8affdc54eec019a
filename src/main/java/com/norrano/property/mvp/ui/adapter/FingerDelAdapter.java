/*
 * Lists fingerprint entries given as plain strings, splitting each on ":" into a user name and a
 * menpai.
 */
package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;

public class FingerDelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FingerDelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Items are "user:menpai", for example "u1:1-2-301". With fewer than two parts, both
        // text views are cleared.
        String[] split = item.split(":");
        if(split.length<2){
            helper.setText(R.id.finger_username,"");
            helper.setText(R.id.finger_menpai,"");
            return;
        }
        // Parts after the second are ignored, so "u1:1-2:x" shows "1-2" as the menpai.
        helper.setText(R.id.finger_username,split[0]);
        helper.setText(R.id.finger_menpai,split[1]);
    }
}
