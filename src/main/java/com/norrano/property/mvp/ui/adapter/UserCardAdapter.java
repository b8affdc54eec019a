/*
 * Binds each user card to a row with a room label, the card id and the user name. The room label
 * depends on the entries in getData() and, once setCurrentNewControl has supplied a controller
 * with a unit, on which entry's menpai belongs to that unit. getMc() and getRoomNick() are always
 * taken from the first entry, even when another entry matches.
 */
package com.norrano.property.mvp.ui.adapter;

import android.text.TextUtils;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.UserCard;

public class UserCardAdapter extends BaseQuickAdapter<UserCard, BaseViewHolder> {
    /**
     * Null until setCurrentNewControl is called; setting it does not notify the adapter, so rows
     * already bound keep their label until rebound.
     */
    private NewControlEntity mCurrentNewControl;

    public UserCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setCurrentNewControl(NewControlEntity mCurrentNewControl) {
        this.mCurrentNewControl = mCurrentNewControl;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCard item) {
        // With no entries the label keeps only its prefix, while card id and name are still set
        // below.
        if (item.getData() == null || item.getData().isEmpty()) {
            helper.setText(R.id.tv_card_room, "门牌:  ");
        } else {
            UserCard.Data data = item.getData().get(0);
            if (mCurrentNewControl == null) {
                if (TextUtils.isEmpty(data.getMc()) || TextUtils.isEmpty(data.getRoomNick())) {
                    helper.setText(R.id.tv_card_room, "门牌: " + data.getMenpai());
                } else {
                    helper.setText(R.id.tv_card_room, "门牌: " + data.getMc() + "-" + data.getRoomNick());
                }
            } else {
                String unit = mCurrentNewControl.getUnit();
                if (!TextUtils.isEmpty(unit)) {
                    String str = "";
                    for (UserCard.Data menpaiItem : item.getData()) {
                        String menpai = menpaiItem.getMenpai();
                        //判断包含几个“-”
                        String[] split = menpai.split("-");
                        // An entry matches when its first two dash parts equal unit, so unit "3-2"
                        // matches "3-2-1501"; the first match wins and entries with fewer than two
                        // parts are skipped.
                        if (split.length >= 2 && unit.equals(split[0] + "-" + split[1])) {
                            str = menpai;
                            break;
                        }
                    }

                    // Both getMc() and getRoomNick() present always win; with only roomNick the
                    // label is unit plus roomNick; with neither, the first entry's menpai is shown
                    // since no entry matched.
                    if (TextUtils.isEmpty(str)) {
                        if (TextUtils.isEmpty(data.getMc()) || TextUtils.isEmpty(data.getRoomNick())) {
                            if (!TextUtils.isEmpty(data.getRoomNick())) {
                                helper.setText(R.id.tv_card_room, "门牌: " + unit + "-" + data.getRoomNick());
                            } else {
                                helper.setText(R.id.tv_card_room, "门牌: " + data.getMenpai());
                            }
                        } else {
                            helper.setText(R.id.tv_card_room, "门牌: " + data.getMc() + "-" + data.getRoomNick());
                        }
                    } else {
                        // Same order, but the fallback is the matched menpai: unit "3-2", entries
                        // "1-1-101" then "3-2-1501", and no getMc() or roomNick give "门牌:
                        // 3-2-1501".
                        if (TextUtils.isEmpty(data.getMc()) || TextUtils.isEmpty(data.getRoomNick())) {
                            if (!TextUtils.isEmpty(data.getRoomNick())) {
                                helper.setText(R.id.tv_card_room, "门牌: " + unit + "-" + data.getRoomNick());
                            } else {
                                helper.setText(R.id.tv_card_room, "门牌: " + str);
                            }
                        } else {
                            helper.setText(R.id.tv_card_room, "门牌: " + data.getMc() + "-" + data.getRoomNick());
                        }

                    }
                } else {
                    // An empty unit falls back to the same rule as having no controller.
                    if (TextUtils.isEmpty(data.getMc()) || TextUtils.isEmpty(data.getRoomNick())) {
                        helper.setText(R.id.tv_card_room, "门牌: " + data.getMenpai());
                    } else {
                        helper.setText(R.id.tv_card_room, "门牌: " + data.getMc() + "-" + data.getRoomNick());
                    }
                }
            }


        }
        helper.setText(R.id.tv_card_number, "ID: " + item.getNewid())
                .setText(R.id.tv_card_name, "姓名: " + item.getUser_name())
        ;

    }
}
