/*
 * Binds each sync record to a row: a room label built from menpai, the user name, a face icon
 * shown only when a matching cached image exists, and a sync button styled by card_state. Taps on
 * the sync and delete views are registered on every bind.
 */
package com.norrano.property.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.EncodeUtils;
import com.norrano.property.R;
import com.norrano.property.app.utils.FileUtils;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.SyncDataEntity;

import java.io.File;

public class SyncDataAdapter extends BaseQuickAdapter<SyncDataEntity, BaseViewHolder> {

    public SyncDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SyncDataEntity item) {
        helper.addOnClickListener(R.id.tv_tongbu);
        helper.addOnClickListener(R.id.tv_del);
        String menpai = item.getMenpai();
        if (!TextUtils.isEmpty(menpai)) {
            // A menpai with a comma is shown as is; otherwise it is split on dashes.
            if (menpai.contains(",")) {
                String label = menpai;
                helper.setText(R.id.tv_zw_number, label);
            } else {
                String label = "";
                String[] split = menpai.split("-");
                // Order: getMc() with roomNick, then getMc() with the third part, then the first
                // two parts with roomNick, else the raw menpai. "3-2-1501" with getMc() "A" and no
                // roomNick gives "A-1501"; with roomNick "X" and no getMc() it gives "3-2-X".
                if (!TextUtils.isEmpty(item.getMc()) && !TextUtils.isEmpty(item.getRoomNick())) {
                    label = label.concat(item.getMc()).concat("-").concat(item.getRoomNick());
                    helper.setText(R.id.tv_zw_number, label);
                } else if (!TextUtils.isEmpty(item.getMc()) && split.length > 2) {
                    label = label.concat(item.getMc()).concat("-").concat(split[2]);
                    helper.setText(R.id.tv_zw_number, label);
                } else if (!TextUtils.isEmpty(item.getRoomNick()) && split.length > 2) {
                    label = label.concat(split[0]).concat("-").concat(split[1]).concat("-").concat(item.getRoomNick());
                    helper.setText(R.id.tv_zw_number, label);
                } else {
                    helper.setText(R.id.tv_zw_number, menpai);
                }

            }

        } else {
            helper.setText(R.id.tv_zw_number, "");
        }
        helper.setText(R.id.tv_dt_number, item.getUser_name());
        File facePics = FileUtils.getCacheDirectory(mContext, "");
        if (!TextUtils.isEmpty(item.getFace_url())) {
            // The cached file name uses the last 20 characters of the Base64 of the face URL; a
            // 32-character encoding keeps indices 12 to 31, and shorter ones are used whole.
            String s = EncodeUtils.base64Encode2String(item.getFace_url().getBytes());
            if (s.length() > 20) {
                s = s.substring(s.length() - 20, s.length());
            }
            if (com.blankj.utilcode.util.FileUtils.isFileExists(new File(facePics, "FaceDir" + File.separator + "_" + s + "_" + ".jpg"))) {
                helper.getView(R.id.face_icon).setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space while the image is not cached; GONE below
                // removes it when there is no URL.
                helper.getView(R.id.face_icon).setVisibility(View.INVISIBLE);
            }
        } else {
            helper.getView(R.id.face_icon).setVisibility(View.GONE);

        }

        // Every branch sets text, enabled state and delete visibility, so a recycled row keeps
        // nothing from another record: "4" disables the button, "11" keeps it enabled, other
        // values hide delete.
        if ("4".equals(item.getCard_state())) {
            helper.setText(R.id.tv_tongbu, "已同步").setVisible(R.id.tv_del, true).setBackgroundRes(R.id.tv_tongbu, R.color.online_green);
            helper.getView(R.id.tv_tongbu).setEnabled(false);
        } else if ("11".equals(item.getCard_state())) {
            helper.setText(R.id.tv_tongbu, "同步失败").setVisible(R.id.tv_del, true).setBackgroundRes(R.id.tv_tongbu, R.color.offline_red);
            helper.getView(R.id.tv_tongbu).setEnabled(true);
        } else {
            helper.setText(R.id.tv_tongbu, "可同步");
            helper.getView(R.id.tv_tongbu).setEnabled(true);
            helper.setBackgroundRes(R.id.tv_tongbu, R.color.offline_red).setVisible(R.id.tv_del, false);
        }


    }
}
