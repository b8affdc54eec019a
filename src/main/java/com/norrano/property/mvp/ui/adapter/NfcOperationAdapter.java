package com.norrano.property.mvp.ui.adapter;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;
import com.norrano.property.mvp.model.entity.NFCOperationEntity;

/**
 * Shows NFC operations as checkboxes where only the row at selectedItem is checked.
 */
public class NfcOperationAdapter extends BaseQuickAdapter<NFCOperationEntity, BaseViewHolder> {
    /**
     * Position of the checked row, starting at the first. A change shows only after the affected
     * rows are bound again.
     */
    public int selectedItem = 0;

    public NfcOperationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NFCOperationEntity entity) {
        helper.setText(R.id.cb_name, entity.getName()).addOnClickListener(R.id.cb_name)
                .setVisible(R.id.cb_name, entity.isVisiable());
        // The check state is written into the entity as well as the view, so the data list matches
        // the selection on screen.
        if (helper.getPosition() == selectedItem) {
            entity.setCheck(true);
            helper.setChecked(R.id.cb_name, true);
        } else {
            entity.setCheck(false);
            helper.setChecked(R.id.cb_name, false);
        }
    }
}
