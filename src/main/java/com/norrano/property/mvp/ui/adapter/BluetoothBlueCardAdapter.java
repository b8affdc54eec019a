/*
 * Binds card entries into rows whose tv_tongbu, tv_update and tv_del views show each card's sync
 * state against one selected device MAC. The host sets that MAC with setBlueMac, which redraws
 * every row. It sets a type string with setType, which does not redraw, so setType should come
 * first or be followed by a data change before it shows. Each bind first resets all three views to
 * a red, disabled "不在设备周围" default. Then card_state and the dt_list entry whose MAC matches the
 * selected one override that default.
 */
package com.norrano.property.mvp.ui.adapter;

import android.text.TextUtils;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.KouKaListEntity;

public class BluetoothBlueCardAdapter extends BaseQuickAdapter<KouKaListEntity.KouKa, BaseViewHolder> {

    /**
     * The selected device MAC. Null or empty means no device is selected, and rows then keep the
     * red "不在设备周围" state unless card_state is 4.
     */
    private String mVeinMac;

    public BluetoothBlueCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setBlueMac(String blueMac) {
        this.mVeinMac = blueMac;
        notifyDataSetChanged();
    }

    /**
     * Compared only with "2". Any other value, null included, takes the other set of reg_state
     * rules, the ones keyed on "1".
     */
    private String devType;

    public void setType(String type) {
        devType = type;
    }


    @Override
    protected void convert(BaseViewHolder holder, KouKaListEntity.KouKa item) {
        // The three action views are registered for child clicks on every bind, whatever state is
        // shown afterwards.
        holder.addOnClickListener(R.id.tv_tongbu);
        holder.addOnClickListener(R.id.tv_update);
        holder.addOnClickListener(R.id.tv_del);
        String userName = item.getUser_name();
        String menpai = item.getMenpai();
        // Null or empty name and menpai values are written as "", so a reused row never keeps the
        // previous card's text.
        if (!TextUtils.isEmpty(userName)) {
            holder.setText(R.id.tv_zw_number, userName);
        } else {
            holder.setText(R.id.tv_zw_number, "");
        }
        if (!TextUtils.isEmpty(menpai)) {
            holder.setText(R.id.tv_dt_number, menpai);

        } else {
            holder.setText(R.id.tv_dt_number, "");
        }
        // These defaults apply before any branch. The index is one-based, so adapter position 0
        // shows "1". tv_tongbu is red, disabled and reads "不在设备周围", tv_update is hidden and tv_del
        // is shown.
        holder.setText(R.id.vein_index, (holder.getAdapterPosition() + 1) + "")
                .setText(R.id.tv_tongbu, "不在设备周围")
                .setVisible(R.id.tv_tongbu, true)
                .setVisible(R.id.tv_update, false)
                .setBackgroundRes(R.id.tv_tongbu, R.color.offline_red)
                .setVisible(R.id.tv_del, true);
        holder.getView(R.id.tv_tongbu).setEnabled(false);
        // card_state 4 stops here as a green, disabled "不需要同步" that still offers delete. A state
        // of 5 checks for deletion, and every other value checks sync against the selected device.
        if (item.getCard_state() == 4) {
            holder.setText(R.id.tv_tongbu, "不需要同步")
                    .setVisible(R.id.tv_del, true)
                    .setBackgroundRes(R.id.tv_tongbu, R.color.online_green);
            holder.getView(R.id.tv_tongbu).setEnabled(false);
        } else if (item.getCard_state() == 5) {

            // Because of the break, only the first dt_list entry whose MAC equals the selected one
            // is used. If none matches, the row keeps the red default.
            for (KouKaListEntity.Dt veinDev : item.getDt_list()) {
                if (veinDev.getDt_mac().equals(mVeinMac)) {
                    // With type "2", reg_state "5" turns tv_tongbu into an enabled "需删除" button
                    // and hides delete. A reg_state of "4" shows a green "不需要同步" with delete, and
                    // any other value shows it without delete.
                    if ("2".equals(devType)) {
                        if ("5".equals(veinDev.getReg_state())) {
                            holder.setText(R.id.tv_tongbu, "需删除")
                                    .setBackgroundRes(R.id.tv_tongbu, R.drawable.selector_button_default)
                                    .setVisible(R.id.tv_update, false)
                                    .setVisible(R.id.tv_del, false)
                                    .setVisible(R.id.tv_tongbu, true);
                            holder.getView(R.id.tv_tongbu).setEnabled(true);
                        } else if ("4".equals(veinDev.getReg_state())) {
                            holder.setText(R.id.tv_tongbu, "不需要同步")
                                    .setVisible(R.id.tv_del, true)
                                    .setVisible(R.id.tv_update, false)
                                    .setVisible(R.id.tv_tongbu, true)
                                    .setBackgroundRes(R.id.tv_tongbu, R.color.online_green);
                            holder.getView(R.id.tv_tongbu).setEnabled(false);
                        } else {
                            holder.setText(R.id.tv_tongbu, "不需要同步")
                                    .setVisible(R.id.tv_del, false)
                                    .setVisible(R.id.tv_update, false)
                                    .setVisible(R.id.tv_tongbu, true)
                                    .setBackgroundRes(R.id.tv_tongbu, R.color.online_green);
                            holder.getView(R.id.tv_tongbu).setEnabled(false);
                        }
                    } else {
                        // For other types, reg_state "1" is the one that asks for deletion. Every
                        // other value gives a disabled "不需要同步" with delete hidden.
                        if ("1".equals(veinDev.getReg_state())) {
                            holder.setText(R.id.tv_tongbu, "需删除")
                                    .setBackgroundRes(R.id.tv_tongbu, R.drawable.selector_button_default)
                                    .setVisible(R.id.tv_update, false)
                                    .setVisible(R.id.tv_del, false)
                                    .setVisible(R.id.tv_tongbu, true);
                            holder.getView(R.id.tv_tongbu).setEnabled(true);
                        } else {
                            holder.setText(R.id.tv_tongbu, "不需要同步")
                                    .setVisible(R.id.tv_del, false)
                                    .setVisible(R.id.tv_update, false)
                                    .setVisible(R.id.tv_tongbu, true)
                                    .setBackgroundRes(R.id.tv_tongbu, R.color.online_green);
                            holder.getView(R.id.tv_tongbu).setEnabled(false);
                        }

                    }
                    break;
                }
            }
            // Runs whether or not a matching entry was found, so tv_update carries the selected
            // MAC even while it is hidden. The tag is null when no device is selected.
            holder.setTag(R.id.tv_update, mVeinMac);
        } else {
            // Starts from a disabled green "已同步" with delete hidden, and that is what shows when
            // no dt_list entry matches the selected MAC.
            if (!TextUtils.isEmpty(mVeinMac)) {//存在该设备
                holder.setText(R.id.tv_tongbu, "已同步");
                holder.getView(R.id.tv_tongbu).setEnabled(false);
                holder.setBackgroundRes(R.id.tv_tongbu, R.color.online_green)
                        .setVisible(R.id.tv_del, false);
                // There is no break here, so every matching entry is applied in turn and the last
                // one decides the row.
                for (KouKaListEntity.Dt veinDev : item.getDt_list()) {
                    if (veinDev.getDt_mac().equals(mVeinMac)) {


                        // For type "2", reg_state "4" means synced. A reg_state of "2" swaps
                        // tv_tongbu for a "需更新" tv_update button tagged with the MAC. Any other
                        // value makes tv_tongbu an enabled "需同步" button tagged with the MAC.
                        if ("2".equals(devType)) {
                            if ("4".equals(veinDev.getReg_state())) {
                                holder.setText(R.id.tv_tongbu, "已同步")
                                        .setVisible(R.id.tv_del, true)
                                        .setBackgroundRes(R.id.tv_tongbu, R.color.online_green)
                                        .setVisible(R.id.tv_update, false)
                                        .setVisible(R.id.tv_tongbu, true);
                                holder.getView(R.id.tv_tongbu).setEnabled(false);
                            } else if ("2".equals(veinDev.getReg_state())) {
                                // tv_tongbu is hidden here rather than re-enabled, so it keeps the
                                // disabled state set above.
                                holder.setText(R.id.tv_update, "需更新")
                                        .setBackgroundRes(R.id.tv_update, R.drawable.selector_button_default)
                                        .setVisible(R.id.tv_update, true)
                                        .setVisible(R.id.tv_del, true)
                                        .setVisible(R.id.tv_tongbu, false);
                                holder.setTag(R.id.tv_update, mVeinMac);
                            } else {
                                holder.setText(R.id.tv_tongbu, "需同步")
                                        .setVisible(R.id.tv_del, true)
                                        .setBackgroundRes(R.id.tv_tongbu, R.drawable.selector_button_default)
                                        .setVisible(R.id.tv_update, false)
                                        .setVisible(R.id.tv_tongbu, true);
                                holder.getView(R.id.tv_tongbu).setEnabled(true);
                                holder.setTag(R.id.tv_tongbu, mVeinMac);
                            }
                        } else {
                            // Same mapping as for type "2", except that reg_state "1", not "4",
                            // counts as synced.
                            if ("1".equals(veinDev.getReg_state())) {
                                holder.setText(R.id.tv_tongbu, "已同步")
                                        .setVisible(R.id.tv_del, true)
                                        .setBackgroundRes(R.id.tv_tongbu, R.color.online_green)
                                        .setVisible(R.id.tv_update, false)
                                        .setVisible(R.id.tv_tongbu, true);
                                holder.getView(R.id.tv_tongbu).setEnabled(false);
                            } else if ("2".equals(veinDev.getReg_state())) {
                                holder.setText(R.id.tv_update, "需更新")
                                        .setBackgroundRes(R.id.tv_update, R.drawable.selector_button_default)
                                        .setVisible(R.id.tv_update, true)
                                        .setVisible(R.id.tv_del, true)
                                        .setVisible(R.id.tv_tongbu, false);
                                holder.setTag(R.id.tv_update, mVeinMac);
                            } else {
                                holder.setText(R.id.tv_tongbu, "需同步")
                                        .setVisible(R.id.tv_del, true)
                                        .setBackgroundRes(R.id.tv_tongbu, R.drawable.selector_button_default)
                                        .setVisible(R.id.tv_update, false)
                                        .setVisible(R.id.tv_tongbu, true);
                                holder.getView(R.id.tv_tongbu).setEnabled(true);
                                holder.setTag(R.id.tv_tongbu, mVeinMac);
                            }
                        }
                    }
                }
            } else {
                // With no selected device, the row falls back to a red, disabled "不在设备周围" with
                // delete available.
                holder.setText(R.id.tv_tongbu, "不在设备周围");
                holder.getView(R.id.tv_tongbu).setEnabled(false);
                holder.setBackgroundRes(R.id.tv_tongbu, R.color.offline_red)
                        .setVisible(R.id.tv_del, true);
            }
        }
    }
}
