/*
 * Lists Bluetooth devices by name and hardware address. The row layout rl_blue is a child-click
 * target, so the host can tell which device was tapped.
 */
package com.norrano.property.mvp.ui.adapter;

import android.bluetooth.BluetoothDevice;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;

public class OtherBluetoothAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {
    public OtherBluetoothAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        helper.setText(R.id.tv_blue_name,item.getName())
                .setText(R.id.tv_blue_mac,item.getAddress()).addOnClickListener(R.id.rl_blue);
    }
}
