/*
 * Lets the user find an RS485-named Bluetooth device, pair with it, open an RFCOMM serial socket,
 * send hex command strings and see the hex bytes it returns. startSearch fills a dialog with
 * bonded devices and with devices that BTReceive reports during discovery. Tapping one either
 * connects at once through clientThread or pairs first through bondBT, and the bond-state
 * broadcast then starts clientThread. clientThread stores the socket in BTSocket, relabels the
 * disconnect button and starts readThread, which appends incoming bytes to lBuffer. The auto check
 * sends Config.CHECK_DATA entries on an RxJava interval, and onDestroy unregisters the receiver,
 * disposes the interval and closes the socket.
 */
package com.norrano.property.mvp.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.utils.ReadNFCutil;
import com.norrano.property.app.utils.TtsUtil;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.alertview.OnItemClickListener;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemChildClickListener;
import com.norrano.property.mvp.ui.adapter.CheckedBluetoothAdapter;
import com.norrano.property.mvp.ui.adapter.OtherBluetoothAdapter;

import common.Config;
import common.MyActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class CheckDataActivity extends MyActivity {


    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.et_commond)
    EditText mEtCommond;
    /**
     * Bound to bt_disconnect; its label doubles as the connection state, since onViewClicked
     * treats the device as connected only while the text contains "断开", which clientThread sets
     * after connect succeeds.
     */
    @BindView(R.id.bt_disconnect)
    Button mBtconnect;
    private BluetoothDevice device;
    private BluetoothAdapter BTAdapter;
    /**
     * Shared by the UI thread, clientThread and readThread; each clientThread run replaces it, and
     * closeBTSocket or a failed connect sets it to null, which sendMessage reads as "not
     * connected".
     */
    private BluetoothSocket BTSocket = null;
    private RecyclerView checkedBluetooth;//已配对蓝牙
    private RecyclerView otherBluetooth;//其他蓝牙
    private OtherBluetoothAdapter mOtherBluetoothAdapter;
    private CheckedBluetoothAdapter mCheckedBluetoothAdapter;
    private AlertView searchBluetoothAlert;

    /**
     * Bonded devices whose name matches bluetoothName; startSearch rebuilds it only when at least
     * one device is bonded, otherwise the previous value (null before the first match) goes to the
     * adapter.
     */
    private List<BluetoothDevice> lBluetoothDevices;
    /**
     * Compared with equals against getName(), so the match is exact and case-sensitive; only
     * paired devices are filtered this way, discovered ones are not.
     */
    private String bluetoothName = "RS485";

    /**
     * readThread shows lBuffer only while both this and checkDataing are false, so replies during
     * an auto check stay hidden.
     */
    private boolean isAutoCheck;
    /**
     * Every received byte as two hex digits plus a space; readThread appends to it and only the
     * clear button empties it, so the shown text grows across reads.
     */
    private StringBuffer lBuffer = new StringBuffer();


    @OnClick({R.id.bt_search, R.id.bt_disconnect, R.id.bt_start_check,
            R.id.bt_end_check, R.id.bt_clear_data, R.id.bt_send
    })
    public void onViewClicked(View view) {
        // Disconnect and start check act only while the button label shows a live connection;
        // start check refuses a second run while checkDataing is set.
        switch (view.getId()) {
            case R.id.bt_search:
                startSearch();
                break;
            case R.id.bt_disconnect:
                if (mBtconnect.getText().toString().contains("断开")) {
                    closeBTSocket();
                    showConnect("未连接");
                }
                break;
            case R.id.bt_start_check:
                // Set before the connection test, so readThread's display stays suppressed even
                // when the check does not start.
                isAutoCheck = true;
                if (mBtconnect.getText().toString().contains("断开")) {

                    if (!checkDataing) {
                        mTvResult.setText("开始检测...");
                        showMyToast("开始自动检测");
                        checkdata(1);
                    } else {
                        showMyToast("正在检测中...");

                    }
                } else {
                    showMyToast("设备未连接");
                }
                break;
            case R.id.bt_clear_data:

                mTvResult.setText("");
                // Without emptying the buffer, the next display would repeat all earlier bytes.
                lBuffer.setLength(0);
                break;
            case R.id.bt_send:
                // Clearing the flag lets readThread show the reply once lBuffer holds 30
                // characters, i.e. ten bytes at three characters each.
                isAutoCheck = false;
                sendMessage(mEtCommond.getText().toString().trim());
                break;
            case R.id.bt_end_check:
                endCheckDate();
                break;


        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering BTReceive here pairs with unregisterReceiver in onDestroy; checkBT only
        // prompts and does not wait for Bluetooth to come on.
        initTitleBar(this).setTitleText("数据检测").setLeftImage(R.mipmap.ic_arrow_back_white_24dp).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //检查蓝牙
        checkBT(this);
        //注册蓝牙广播
        registerBTReceiver();
    }

    //自动检测的变量
    private boolean checkDataing = false;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_check_data;
    }


    /**
     * Lives as long as one connection: blocks on the socket's input stream, turns each chunk to
     * hex and appends it to lBuffer one byte at a time. The loop ends only when read throws, as
     * when closeBTSocket closes the socket.
     */
    private class readThread extends Thread {
        @Override
        public void run() {
            InputStream is = null;
            int bytes = -1;
            byte[] read_buffer = new byte[1024];
            try {
                is = BTSocket.getInputStream();
                KLog.e("is" + is);

            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                while (true) {
                    bytes = is.read(read_buffer);
                    if (bytes > 0) {
                        // Copying just the bytes read keeps leftovers from an earlier, longer read
                        // out of the conversion; a -1 at end of stream skips this block.
                        byte[] data_buffer = new byte[bytes];
                        for (int i = 0; i < bytes; i++) {
                            data_buffer[i] = read_buffer[i];
                        }

                        String read_string = ReadNFCutil.byteArrayToHexString(data_buffer);

                        //如果长度大于2 按字节拆分
                        if (read_string.length() > 2) {
                            // Splits the hex string into two-character pairs, e.g. "0A1B03"
                            // becomes "0A 1B 03 "; this relies on byteArrayToHexString giving two
                            // characters per byte.
                            for (int i = 0; i < read_string.length(); ) {
                                lBuffer.append(read_string.substring(i, i + 2)).append(" ");
                                i = i + 2;
                            }
                        } else {
                            lBuffer.append(read_string).append(" ");
                        }
                        // The whole accumulated buffer is shown, not just the new chunk, and show
                        // posts it to the UI thread.
                        if (lBuffer.length() >= 30 && (!isAutoCheck) && (!checkDataing)) {
                            show("返回的数据：" + lBuffer.toString());
                        }
                    }
                }
            } catch (IOException e) {
                try {
                    is.close();
                } catch (IOException e1) {
                }
                try {
                    is.close();
                } catch (IOException e1) {
                }
            }
        }
    }


    /**
     * Connect blocks, so this runs off the UI thread: it closes any earlier socket, opens one for
     * the standard Serial Port Profile UUID, and starts readThread only once connect returns. On
     * failure the socket is closed and nulled so sendMessage reports no connection.
     */
    private class clientThread extends Thread {
        @Override
        public void run() {
            try {
                if (BTSocket != null) {
                    try {
                        BTSocket.close();
                    } catch (IOException e) {
                    }
                }
                BTSocket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                showConnect("与" + device.getName() + "连接中...");
                BTSocket.connect();
                // This label contains "断开", which is what onViewClicked checks to treat the device
                // as connected.
                showConnect("断开" + device.getName());
                new readThread().start();
            } catch (IOException e) {
                if (BTSocket != null) {
                    try {
                        BTSocket.close();
                    } catch (IOException e1) {
                    }
                    BTSocket = null;
                }
                showConnect("连接失败");
            }
        }
    }

    /**
     * Called from readThread and the receiver as well, so the text is posted to the UI thread; the
     * null check covers the time after the binding has cleared mTvResult.
     */
    public void show(final String value) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (mTvResult != null) {
                    mTvResult.setText(value);
                }
            }
        });
    }

    //处理搜索到的设备和配对状态变化
    private BroadcastReceiver BTReceive = new BroadcastReceiver() {
        // Holds the last device reported by ACTION_FOUND.
        private BluetoothDevice mDevice;

        // Of the five registered actions only two are handled: ACTION_FOUND adds the device to the
        // "other" list, and ACTION_BOND_STATE_CHANGED starts clientThread once the device picked
        // for pairing is BOND_BONDED.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (mDevice != null) {
                    KLog.e("----mDevice" + mDevice.getAddress());
                    // Results that arrive before startSearch has created the adapter are dropped.
                    if (mOtherBluetoothAdapter == null) {
                        return;
                    }
                    // The first result seeds the adapter with lList through setNewData; later
                    // results go through addData.
                    if (mOtherBluetoothAdapter.getData() != null && mOtherBluetoothAdapter.getData().size() > 0) {
                        mOtherBluetoothAdapter.addData(mDevice);
                    } else {
                        KLog.e("----刚发现" + mDevice.getAddress());
                        lList.add(mDevice);
                        mOtherBluetoothAdapter.setNewData(lList);
                    }
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                KLog.e("----配对的");
                // The device tapped for bonding, which clientThread connects to.
                if (device != null && device.equals(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        try {
                            show("客户端:开始连接:");
                            new clientThread().start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    };
    /**
     * Backing list for the "other devices" adapter; startSearch clears it each time the dialog
     * opens.
     */
    List<BluetoothDevice> lList = new ArrayList<>();

    /**
     * Closes and nulls the socket only when it reports connected; closing it makes readThread's
     * blocked read throw, which ends that thread.
     */
    private void closeBTSocket() {
        if (BTSocket != null) {
            if (BTSocket.isConnected()) {
                try {
                    BTSocket.close();
                    BTSocket = null;
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first means no late bond broadcast can start a new clientThread while the
        // check and the socket are being shut down.
        unregisterReceiver(BTReceive);
        endCheckDate();
        closeBTSocket();
    }

    private void bondBT(BluetoothDevice mDevice) {
        KLog.e("deviceName)" + mDevice.getAddress());
        show("客户端:配对蓝牙开始");
        // Discovery is stopped before pairing or connecting. BOND_NONE starts pairing and leaves
        // the connect to BTReceive's bond branch; BOND_BONDED connects now; BOND_BONDING matches
        // no case and does nothing.
        BTAdapter.cancelDiscovery();
        int connectState = mDevice.getBondState();
        KLog.e("connectState" + "10/12=" + connectState);
        switch (connectState) {
            // 未配对
            case BluetoothDevice.BOND_NONE:
                showMyToast("客户端:开始配对");
                try {
                    // createBond is looked up by reflection and any exception is swallowed, so a
                    // failed pairing shows only the earlier toast.
                    Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                    createBondMethod.invoke(mDevice);
                } catch (Exception e) {

                }
                break;
            // 已配对
            case BluetoothDevice.BOND_BONDED:
                try {
                    KLog.e("已配对");
                    new clientThread().start();
                } catch (Exception e) {
                }
                break;
        }
    }

    //自动检测的订阅
    public static Disposable lDisposable;

    //手动结束自动检测
    private void endCheckDate() {
        // Stops speech even when no check is running.
        TtsUtil.stop();
        // Only a live subscription is disposed and checkDataing reset, so the repeat calls from
        // onDestroy, a send failure or the end button do no harm.
        if (lDisposable != null && !lDisposable.isDisposed()) {
            if (mTvResult != null) {
                mTvResult.setText("");
                showMyToast("停止自动检测了");
            }
            lDisposable.dispose();
            checkDataing = false;

        }

    }

    /**
     * Each tick n (0, 1, 2, … every time seconds, handled on the main thread) sends the formatted
     * Config.CHECK_DATA[n], shows "第 n+1 次" and speaks n+1. Errors reach the empty consumer and
     * are dropped.
     */
    private void checkdata(int time) {
        checkDataing = true;
        lDisposable = Observable.interval(time, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    public void accept(final Long arg0) {

                        // A tick above 55 disposes the interval through endCheckDate, so no later
                        // ticks arrive.
                        if (arg0 > 55) {
                            endCheckDate();
                        }

                        String key = String.valueOf(arg0);
                        String showkey = String.valueOf(arg0 + 1);
                        KLog.e(key);
                        // An entry like "0x01,0x03" becomes "0X01 0X03" after upper-casing and
                        // replacing commas, then "01 03" once "0X" is removed: the spaced hex form
                        // sendMessage accepts.
                        String data = Config.CHECK_DATA[Integer.valueOf(key)].toUpperCase().replaceAll(",", " ");
                        data = data.replaceAll("0X", "");
                        mTvResult.setText(" 第 " + showkey + " 次");
                        TtsUtil.read(CheckDataActivity.this, showkey);
                        sendMessage(data);
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable arg0) throws Exception {

                    }
                });
    }

    /**
     * Each call makes new adapters and clears lList, so the receiver feeds the list in the dialog
     * now showing. Tapping a bonded device connects directly; tapping a discovered one goes
     * through bondBT. Cancel stops discovery.
     */
    private void startSearch() {
        BTAdapter.startDiscovery();
        Set<BluetoothDevice> pairedDevices = BTAdapter.getBondedDevices();
        // If there are paired devices
        if (pairedDevices.size() > 0) {
            lBluetoothDevices = new ArrayList<>();
            // Loop through paired devices
            for (BluetoothDevice device : pairedDevices) {
                if (bluetoothName.equals(device.getName())) {
                    lBluetoothDevices.add(device);
                }
            }
        }
        mCheckedBluetoothAdapter = new CheckedBluetoothAdapter(R.layout.item_bluetooth);
        mOtherBluetoothAdapter = new OtherBluetoothAdapter(R.layout.item_bluetooth);
        // With lList empty, the receiver's first ACTION_FOUND starts a fresh list through
        // setNewData.
        lList.clear();
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alert_find_bluetooth, null);
        checkedBluetooth = extView.findViewById(R.id.rv_checked_bluetooth);
        otherBluetooth = extView.findViewById(R.id.rv_other_bluetooth);
        checkedBluetooth.setLayoutManager(new LinearLayoutManager(this));
        checkedBluetooth.addItemDecoration(new AdvanceDecoration(this, 0));
        checkedBluetooth.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The field must be set before clientThread starts, because the thread reads
                // device rather than taking a parameter.
                device = mCheckedBluetoothAdapter.getItem(position);
                searchBluetoothAlert.dismissImmediately();
                new clientThread().start();
            }
        });
        checkedBluetooth.setAdapter(mCheckedBluetoothAdapter);
        mCheckedBluetoothAdapter.setNewData(lBluetoothDevices);
        otherBluetooth.setLayoutManager(new LinearLayoutManager(this));
        otherBluetooth.addItemDecoration(new AdvanceDecoration(this, 0));
        otherBluetooth.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This also becomes the device BTReceive compares against when the bond state
                // changes.
                device = mOtherBluetoothAdapter.getItem(position);
                bondBT(device);
                searchBluetoothAlert.dismissImmediately();
            }
        });
        otherBluetooth.setAdapter(mOtherBluetoothAdapter);

        searchBluetoothAlert = new AlertView("附件的蓝牙设备", "", "取消", null, null,
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                BTAdapter.cancelDiscovery();
            }
        }).addExtView(extView);
        searchBluetoothAlert.show();
    }

    /**
     * clientThread calls this from its own thread, hence the post to the UI thread.
     */
    private void showConnect(final String value) {
        runOnUiThread(new Runnable() {
            public void run() {
                mBtconnect.setText(value);
            }
        });
    }

    public void checkBT(Context context) {
        // With no adapter, BTAdapter stays null and the Bluetooth settings screen opens; with an
        // adapter that is off, the user is asked to turn it on.
        BTAdapter = BluetoothAdapter.getDefaultAdapter();
        if (BTAdapter != null) {
            if (!BTAdapter.isEnabled()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 500);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intent);
        }
    }


    public void registerBTReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothDevice.ACTION_FOUND); // 用BroadcastReceiver来取得搜索结果
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED); // 搜索开始
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED); // 搜索结束
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED); // 状态改变
        intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // onReceive acts only on ACTION_FOUND and ACTION_BOND_STATE_CHANGED; the other three
        // actions reach it but are ignored.
        registerReceiver(BTReceive, intent);
    }

    /**
     * 发送消息
     *
     * @param msg
     */
    public void sendMessage(String msg) {
        if (BTSocket == null) {
            showMyToast("没有连接");
            return;
        }

        try {
            // The command must hold a space: "01 03 00" splits into three tokens for
            // hexStringtoBytes, while a single token such as "01" is rejected as a bad format.
            if (!"".equals(msg) && msg.contains(" ")) {
                OutputStream os = BTSocket.getOutputStream();
                os.write(ReadNFCutil.hexStringtoBytes(msg.split(" ")));
                os.flush();
            } else {
                showMyToast("数据格式不对");
            }

        } catch (IOException e) {
            showMyToast("发送失败");
            // A failed write also ends the auto check, so the interval stops sending to a dead
            // socket.
            endCheckDate();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
