/*
 * Renders each FaceXMT record as a row with a room label, user name, 1-based index and optional
 * card id, plus sync, update and delete buttons registered as child-click targets. The sync and
 * update buttons depend on three things: the record's card_state, the device IP given through
 * setDevIp, and the registration state stored for that IP in the record's dt_list. Changing the IP
 * rebinds every row, so all buttons follow the latest device.
 */
package com.norrano.property.mvp.ui.adapter;

import android.text.TextUtils;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.FaceXMT;

public class Face9FaceAdapter extends BaseQuickAdapter<FaceXMT, BaseViewHolder> {

    public Face9FaceAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The IP that rows are matched against in dt_list. While it is null or empty, and card_state
     * is not "4", the sync button becomes a disabled red notice.
     */
    private String devIP;

    public void setDevIp(String devIP) {
        this.devIP = devIP;
        // Rebinds all rows because every row's button state depends on this value.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceXMT entity) {
        helper.addOnClickListener(R.id.tv_tongbu);
        helper.addOnClickListener(R.id.tv_update);
        helper.addOnClickListener(R.id.tv_del);

        String menpai = entity.getMenpai();
        if (!TextUtils.isEmpty(menpai)) {
            // A menpai containing a comma is shown as it is, without being split on dashes.
            if (menpai.contains(",")) {
                helper.setText(R.id.tv_zw_number, menpai);
            } else {
                // A room such as "1-2-301" splits into three parts. The branches below keep
                // split[0] and split[1] and may replace split[2].
                String[] split = menpai.split("-");
                if (!TextUtils.isEmpty(entity.getMc()) && !TextUtils.isEmpty(entity.getRoomNick())) {//单元门牌都不为空
                    helper.setText(R.id.tv_zw_number, entity.getMc() + "-" + entity.getRoomNick());
                } else if (!TextUtils.isEmpty(entity.getMc()) && split.length > 2) {//呢称为空
                    // With mc "A", no nickname and menpai "1-2-301", the label becomes "A-301".
                    helper.setText(R.id.tv_zw_number, entity.getMc() + "-" + split[2]);
                } else if (!TextUtils.isEmpty(entity.getRoomNick()) && split.length > 2) {//单元名称为空
                    // With nickname "East", no mc and menpai "1-2-301", the label becomes
                    // "1-2-East".
                    helper.setText(R.id.tv_zw_number, split[0] + "-" + split[1] + "-" + entity.getRoomNick());
                } else {
                    // Also reached when the menpai has fewer than three dash parts and only one of
                    // mc or nickname is set.
                    helper.setText(R.id.tv_zw_number, menpai);
                }
            }
        } else {
            helper.setText(R.id.tv_zw_number, "");
        }

        helper.setText(R.id.tv_dt_number, entity.getUser_name());
        // Index is the adapter position plus one, so the first row shows "1".
        helper.setText(R.id.vein_index, (helper.getAdapterPosition() + 1) + "");
        if (TextUtils.isEmpty(entity.getCard_id())) {
            helper.setVisible(R.id.tv_zhiwen_number, false);
            helper.setText(R.id.tv_zhiwen_number, "");
        } else {
            helper.setVisible(R.id.tv_zhiwen_number, true);
            helper.setText(R.id.tv_zhiwen_number, entity.getCard_id());
        }

        // Rows are recycled, so all three buttons are reset first. Only the branches below show
        // update or hide sync, and delete stays hidden.
        helper.setVisible(R.id.tv_tongbu, true)
                .setVisible(R.id.tv_update, false)
                .setVisible(R.id.tv_del, false);

        // Card state "4" shows synced and disabled without looking at dt_list or the device IP.
        if ("4".equals(entity.getCard_state())) {
            helper.setText(R.id.tv_tongbu, "已同步").setBackgroundRes(R.id.tv_tongbu, R.color.online_green);
            helper.getView(R.id.tv_tongbu).setEnabled(false);
        } else if (!TextUtils.isEmpty(devIP)) {//根据同步状态的不同设置按钮文字显示和背景颜色
            // The default when no dt_list entry has this IP. A matching entry overrides it.
            helper.setText(R.id.tv_tongbu, "已同步");
            helper.getView(R.id.tv_tongbu).setEnabled(false);
            helper.setBackgroundRes(R.id.tv_tongbu, R.color.online_green);
            for (FaceXMT.FaceDev faceDev : entity.getDt_list()) {
                if (faceDev.getFace_ip().equals(devIP)) {
                    if ("1".equals(faceDev.getReg_state())) {
                        helper.setText(R.id.tv_tongbu, "已同步")
                                .setBackgroundRes(R.id.tv_tongbu, R.color.online_green)
                                .setVisible(R.id.tv_update, false)
                                .setVisible(R.id.tv_tongbu, true);
                        helper.getView(R.id.tv_tongbu).setEnabled(false);
                    } else if ("2".equals(faceDev.getReg_state())) {
                        helper.setText(R.id.tv_update, "需更新")
                                .setBackgroundRes(R.id.tv_update, R.drawable.selector_button_default)
                                .setVisible(R.id.tv_update, true)
                                .setVisible(R.id.tv_tongbu, false);
                        // The device IP is stored as the view's tag so a click handler can read
                        // which device the update is for.
                        helper.setTag(R.id.tv_update, devIP);
                    } else {
                        // Any reg_state other than "1" or "2", including null, shows an enabled
                        // need-sync button tagged with devIP.
                        helper.setText(R.id.tv_tongbu, "需同步")
                                .setBackgroundRes(R.id.tv_tongbu, R.drawable.selector_button_default)
                                .setVisible(R.id.tv_update, false)
                                .setVisible(R.id.tv_tongbu, true);
                        helper.getView(R.id.tv_tongbu).setEnabled(true);
                        helper.setTag(R.id.tv_tongbu, devIP);
                    }
                }
            }
        } else {
            // No device IP is set, so the sync button shows a disabled red "not near the device"
            // notice.
            helper.setText(R.id.tv_tongbu, "不在设备周围");
            helper.getView(R.id.tv_tongbu).setEnabled(false);
            helper.setBackgroundRes(R.id.tv_tongbu, R.color.offline_red);
        }
    }
}
