/*
 * Lists BluetoothDevice objects by name and hardware address, and registers rl_blue for child
 * clicks on every bind. BluetoothDevice.getName may return null when the device's name is not
 * known.
 */
package com.norrano.property.mvp.ui.adapter;

import android.bluetooth.BluetoothDevice;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;

public class CheckedBluetoothAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {
    public CheckedBluetoothAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BluetoothDevice item) {
        holder.setText(R.id.tv_blue_name, item.getName())
                .setText(R.id.tv_blue_mac, item.getAddress())
                .addOnClickListener(R.id.rl_blue);
    }
}
