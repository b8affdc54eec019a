/*
 * Binds finger entries into rows that show a door label, the user name, a one-based index and an
 * optional zw number. Each row also has sync buttons for one selected device MAC, which is set
 * through setVeinMac and redraws all rows. Each bind resets tv_tongbu to visible with tv_update
 * and tv_del hidden. Then card_state "4", or the first dt_list entry whose finger MAC matches the
 * selected one, picks the button text, color, enabled state and tag.
 */
package com.norrano.property.mvp.ui.adapter;

import android.text.TextUtils;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.Finger;

public class BluetoothVeinAdapter extends BaseQuickAdapter<Finger, BaseViewHolder> {

    /**
     * Null or empty means no device is selected, which shows as a red, disabled "不在设备周围" unless
     * card_state is "4".
     */
    private String mVeinMac;

    public BluetoothVeinAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setVeinMac(String mVeinMac) {
        this.mVeinMac = mVeinMac;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder holder, Finger item) {
        holder.addOnClickListener(R.id.tv_tongbu);
        holder.addOnClickListener(R.id.tv_update);
        holder.addOnClickListener(R.id.tv_del);
        String menpai = item.getMenpai();
        if (!TextUtils.isEmpty(menpai)) {
            // A menpai containing a comma is shown unchanged; otherwise it is split on "-" and
            // rebuilt from mc and roomNick. For menpai "3-12-05", mc "A" with roomNick "R1" gives
            // "A-R1", mc "A" alone gives "A-05", roomNick "R1" alone gives "3-12-R1", and with
            // neither the raw "3-12-05" is kept.
            if (menpai.contains(",")) {
                holder.setText(R.id.tv_zw_number, menpai);
            } else {
                String[] split = menpai.split("-");
                if (!TextUtils.isEmpty(item.getMc()) && !TextUtils.isEmpty(item.getRoomNick())) {
                    // 楼栋号楼层识别码门牌显示
                    holder.setText(R.id.tv_zw_number, item.getMc()
                            + "-" + item.getRoomNick());
                } else if (!TextUtils.isEmpty(item.getMc()) && split.length > 2) {
                    // 楼栋号楼层识别码门牌显示
                    holder.setText(R.id.tv_zw_number, item.getMc()
                            + "-" + split[2]);
                } else if (!TextUtils.isEmpty(item.getRoomNick()) && split.length > 2) {
                    // 门牌：单元-楼层-识别码
                    holder.setText(R.id.tv_zw_number, split[0]
                            + "-" + split[1]
                            + "-" + item.getRoomNick());
                } else {
                    // Also reached when the value has fewer than three "-" parts, so split[2] is
                    // never read on a short value.
                    holder.setText(R.id.tv_zw_number, menpai);
                }
            }

        } else {
            holder.setText(R.id.tv_zw_number, "");
        }
        holder.setText(R.id.tv_dt_number, item.getUser_name())
                .setText(R.id.vein_index, (holder.getAdapterPosition() + 1) + "");

        // The zw number view is hidden and cleared when the value is empty, so a reused row does
        // not keep an older number.
        if (TextUtils.isEmpty(item.getZw_number())) {
            holder.setVisible(R.id.tv_zhiwen_number, false).setText(R.id.tv_zhiwen_number, "");
        } else {
            holder.setVisible(R.id.tv_zhiwen_number, true)
                    .setText(R.id.tv_zhiwen_number, item.getZw_number());
        }
        // tv_del stays hidden in every state below, and only tv_tongbu and tv_update change.
        holder
                .setVisible(R.id.tv_tongbu, true)
                .setVisible(R.id.tv_update, false)
                .setVisible(R.id.tv_del, false);

        if ("4".equals(item.getCard_state())) {
            holder
                    .setText(R.id.tv_tongbu, "不需要同步")
                    .setBackgroundRes(R.id.tv_tongbu, R.color.online_green);
            holder.getView(R.id.tv_tongbu).setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(mVeinMac)) {
                holder
                        .setText(R.id.tv_tongbu, "已同步");
                holder.getView(R.id.tv_tongbu).setEnabled(false);
                holder.setBackgroundRes(R.id.tv_tongbu, R.color.online_green);
                // The break stops at the first matching entry. With no match, the row stays a
                // disabled green "已同步".
                for (Finger.FingerDev veinDev : item.getDt_list()) {
                    if (veinDev.getFinger_mac().equals(mVeinMac)) {
                        // reg_state "1" means synced. A reg_state of "2" hides tv_tongbu and shows
                        // a "需更新" tv_update tagged with the MAC. Any other value makes tv_tongbu
                        // an enabled "需同步" button tagged with the MAC.
                        if ("1".equals(veinDev.getReg_state())) {
                            holder.setText(R.id.tv_tongbu, "已同步")
                                    .setBackgroundRes(R.id.tv_tongbu, R.color.online_green)
                                    .setVisible(R.id.tv_update, false)
                                    .setVisible(R.id.tv_tongbu, true);
                            holder.getView(R.id.tv_tongbu).setEnabled(false);
                        } else if ("2".equals(veinDev.getReg_state())) {
                            holder.setText(R.id.tv_update, "需更新")
                                    .setBackgroundRes(R.id.tv_update, R.drawable.selector_button_default)
                                    .setVisible(R.id.tv_update, true)
                                    .setVisible(R.id.tv_tongbu, false);
                            holder.setTag(R.id.tv_update, mVeinMac);
                        } else {
                            holder.setText(R.id.tv_tongbu, "需同步")
                                    .setBackgroundRes(R.id.tv_tongbu, R.drawable.selector_button_default)
                                    .setVisible(R.id.tv_update, false)
                                    .setVisible(R.id.tv_tongbu, true);
                            holder.getView(R.id.tv_tongbu).setEnabled(true);
                            holder.setTag(R.id.tv_tongbu, mVeinMac);
                        }
                        break;
                    }
                }
            } else {
                holder.setText(R.id.tv_tongbu, "不在设备周围");
                holder.getView(R.id.tv_tongbu).setEnabled(false);
                holder.setBackgroundRes(R.id.tv_tongbu, R.color.offline_red);
            }
        }
    }
}
