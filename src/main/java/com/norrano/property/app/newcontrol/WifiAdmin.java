package com.norrano.property.app.newcontrol;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Description:WiFi管理
 * <p>
 * Lets the controller screens find the controllers' hotspots (JT_8000C, JT_7000B, the face
 * terminal) by a Wi-Fi scan, move the phone onto one of them and read the current network.
 * Every call goes to the system WifiManager.
 */
public class WifiAdmin {

    /**
     * Security type for CreateWifiInfo: WPA/WPA2 with a password.
     */
    private static final int TYPE_WPA = 3;

    private final WifiManager mWifiManager;

    public WifiAdmin(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 打开WiFi: switches Wi-Fi on if it is off.
     */
    public void openWifi() {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    /**
     * 开始扫描: asks the system for a new scan. The results are read later with getWifiList, once
     * the scan has had time to run.
     *
     * @param context the screen's context; the scan runs on this admin's WifiManager
     */
    public void startScan(Context context) {
        mWifiManager.startScan();
    }

    /**
     * 扫描结果: the networks found by the last scan.
     */
    public List<ScanResult> getWifiList() {
        return mWifiManager.getScanResults();
    }

    /**
     * 当前连接的WiFi名称, as the system gives it: in double quotes, e.g. "\"JT_8000C\"".
     */
    public String getCurrentWifiSSID() {
        return mWifiManager.getConnectionInfo().getSSID();
    }

    /**
     * 当前连接的网络ID, -1 when there is none.
     */
    public int getNetworkId() {
        return mWifiManager.getConnectionInfo().getNetworkId();
    }

    /**
     * 本机在当前WiFi中的IP, dotted, e.g. "192.168.2.100"; "0.0.0.0" when not connected.
     */
    public String getIP() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        int ip = info.getIpAddress();
        // The address is stored with its first octet in the lowest byte.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * 断开网络: disables the network with this id and drops the current connection.
     */
    public void disconnectWifi(int netId) {
        mWifiManager.disableNetwork(netId);
        mWifiManager.disconnect();
    }

    /**
     * 删除网络: drops the current connection and forgets the network with this id.
     */
    public void removeWifi(int netId) {
        disconnectWifi(netId);
        mWifiManager.removeNetwork(netId);
    }

    /**
     * 添加并连接网络: adds the configuration and connects to it.
     */
    public void addNetwork(WifiConfiguration configuration) {
        int netId = mWifiManager.addNetwork(configuration);
        mWifiManager.enableNetwork(netId, true);
    }

    /**
     * 创建WiFi配置.
     *
     * @param SSID     network name, with or without the surrounding double quotes
     * @param password password of the network
     * @param type     3 for WPA/WPA2 with the password; any other value gives an open network
     */
    public WifiConfiguration CreateWifiInfo(String SSID, String password, int type) {
        WifiConfiguration config = new WifiConfiguration();
        // The system keeps SSIDs in double quotes; the callers pass names both with and without them.
        if (SSID.startsWith("\"") && SSID.endsWith("\"") && SSID.length() > 1) {
            config.SSID = SSID;
        } else {
            config.SSID = "\"" + SSID + "\"";
        }
        if (type == TYPE_WPA) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        return config;
    }
}
