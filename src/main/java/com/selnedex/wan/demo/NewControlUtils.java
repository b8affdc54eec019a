/*
 * Builds the byte frames for commands sent to a controller and to a face module. Each public
 * method follows the same path: MainActivity returns the command as a hex string,
 * Utils.hexStringToBytes turns it into bytes, and one byte from Utils.byteCheckout, computed over
 * every byte before it, is appended at the end. Some methods first reshape their arguments: they
 * clamp numbers into ranges, pack dotted addresses into hex fields, copy lists into arrays, or pad
 * strings to fixed widths. Two methods append a raw payload before the check byte, so that byte
 * covers the payload too. The class holds no fields and keeps no state between calls, so the
 * methods can be called in any order.
 */
package com.selnedex.wan.demo;

import android.text.TextUtils;

import com.selnedex.wan.demo.common.CType;
import com.selnedex.wan.demo.common.DoorType;
import com.selnedex.wan.demo.common.TimeType;
import com.selnedex.wan.demo.entity.AutoData;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static builders. Depending on the method, empty or bad input gives a zero-length
 * array, a null, or a frame carrying null data, so callers must check each case.
 */
public class NewControlUtils {

    /**
     * 72.查找设备
     */
    public static byte[] newControlSearchDev(String aim, int aimModel, String sourceMac) {
        // This is the shared pattern: temp is the command body and result is temp plus one
        // trailing check byte, so result.length is always temp.length + 1.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSearchDev(aim, aimModel, sourceMac));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 74.查询设备信息(硬件版本)
     */
    public static byte[] newControlGetInfo(String aim) {
        // Only aim goes into the frame, and aim is passed exactly as given.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlGetInfo(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 76.重启设备
     */
    public static byte[] newControlReboot(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlReboot(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 78.恢复出厂
     */
    public static byte[] newControlReset(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlReset(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 80.设置设备名称
     */
    public static byte[] newControlSetName(String aim, String name) {
        // The name is encoded at width 20 and sent through the shared device-info builder with
        // update class "01" and length value 27.
        byte[] bytes = newControlSetDevInfo(aim, "01", 27, Utils.stringToHexString(name, 20));
        return bytes;
    }

    /**
     * 80.设置设备参数
     *
     * @param updateClass 01 名称 02 网卡 03 WiFi
     */
    private static byte[] newControlSetDevInfo(String aim, String updateClass, final int paramLong, String param) {
        // Used by the name, network-card and WiFi setters. Each one supplies its own class code,
        // length value and already-hex-encoded parameter string.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSetDevInfo(aim, updateClass, paramLong, param));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 80.设置设备参数 设置网卡
     */
    public static byte[] newControlSetNetCard(String aim, String ip, String port, String mask, String net) {
        StringBuilder builder = new StringBuilder();
        try {
            String[] ipArr = ip.split("\\.");
            for (String str : ipArr) {
                // Integer.parseInt throws on a part that is not a number, such as "a" or an empty
                // part. The catch below handles that case.
                builder.append(Utils.intToHexByOneByte(Integer.parseInt(str)));
            }
            builder.append(Utils.intToHexByTwoByte(Integer.parseInt(port)));

            ipArr = mask.split("\\.");
            for (String str : ipArr) {
                builder.append(Utils.intToHexByOneByte(Integer.parseInt(str)));
            }

            ipArr = net.split("\\.");
            for (String str : ipArr) {
                builder.append(Utils.intToHexByOneByte(Integer.parseInt(str)));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
        // Update class "02" marks network-card settings and is sent with length value 21.
        byte[] bytes = newControlSetDevInfo(aim, "02", 21, builder.toString());
        return bytes;
    }

    /**
     * 80.设置设备参数 设置wifi
     */
    public static byte[] newControlSetWifi(String aim, String ip, String mask, String net, String wifi_name, String wifi_pwd) {
        // Packs the address fields the same way as the network-card setter but with no port, then
        // appends the WiFi name and password at width 32 each.
        StringBuilder builder = new StringBuilder();
        try {
            String[] ipArr = ip.split("\\.");
            for (String str : ipArr) {
                builder.append(Utils.intToHexByOneByte(Integer.parseInt(str)));
            }
            ipArr = mask.split("\\.");
            for (String str : ipArr) {
                builder.append(Utils.intToHexByOneByte(Integer.parseInt(str)));
            }
            ipArr = net.split("\\.");
            for (String str : ipArr) {
                builder.append(Utils.intToHexByOneByte(Integer.parseInt(str)));
            }
            builder.append(Utils.stringToHexString(wifi_name, 32));
            builder.append(Utils.stringToHexString(wifi_pwd, 32));
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
        // Update class "03" marks WiFi settings and is sent with length value 83.
        byte[] bytes = newControlSetDevInfo(aim, "03", 83, builder.toString());
        return bytes;
    }

    /**
     * 82.查询设备版本号
     */
    public static byte[] newControlGetVerInfo(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlGetVerInfo(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 84.写入SN码
     */
    public static byte[] newControlWriteSN(String aim, String sn) {
        // The SN is cut to its first 30 characters before encoding. A null sn throws here.
        if (sn.length() > 30) {
            sn = sn.substring(0, 30);
        }
        // Colons are removed from aim first, so "AA:BB" becomes "AABB". Only this method and the
        // key-time setter strip colons; the rest pass aim unchanged.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlWriteSN(aim.replace(":", ""), sn));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 86.停止开锁
     */
    public static byte[] newControlStop(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlStop(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 88.急停
     */
    public static byte[] newControlSysStop(String aim) {
        // Same frame pattern as the stop command above, built from a different MainActivity
        // command.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSysStop(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 90.权限设置
     */
    public static byte[] newControlStateAuto(String aim, List<AutoData> list, int fun, int enable) {
        // A null or empty list returns null rather than an empty array. This differs from the room
        // and card setters, so callers must check for null.
        if (list != null && !list.isEmpty()) {
            // The list is copied into an AutoData array of the same size for MainActivity.
            byte[] temp = Utils.hexStringToBytes(MainActivity.newControlStateAuto(aim, list.toArray(new AutoData[list.size()]), fun, enable));
            byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
            return result;
        } else {
            return null;
        }
    }

    /**
     * 92.分层设置
     */
    public static byte[] newControlFenCengState(String aim, List<Integer> list, int fun, int enable) {
        // A null or empty list leaves data as null, and the frame is still built with null passed
        // to MainActivity.
        int[] data = null;
        if (list != null && !list.isEmpty()) {
            data = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                // Each Integer is unboxed here, so a null element throws NullPointerException.
                data[i] = list.get(i);
            }
        }
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlFenCengState(aim, data, fun, enable));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 94.开放层
     */
    public static byte[] newControlKaiFangLc(String aim, List<Integer> data, int fun, int enable) {
        // Same handling as the layer setter: an empty or null list passes null data on, but a
        // frame is still returned.
        int[] data_t = null;
        if (data != null && !data.isEmpty()) {
            data_t = new int[data.size()];
            for (int i = 0; i < data.size(); i++) {
                data_t[i] = data.get(i);
            }
        }
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlKaiFangLc(aim, data_t, fun, enable));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 96.房号设置
     */
    public static byte[] newControlNoRooms(String aim, String no, List<String> rooms, int fun, int enable) {
        // A null or empty rooms list returns a zero-length array and builds no frame.
        if (rooms != null && rooms.size() != 0) {
            String[] data = rooms.toArray(new String[rooms.size()]);
            byte[] temp = Utils.hexStringToBytes(MainActivity.newControlNoRooms(aim, no, data, fun, enable));
            byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
            return result;
        } else {
            return new byte[0];
        }
    }

    /**
     * 98.卡号权限设置
     */
    public static byte[] newControlNoCards(String aim, String no, List<Integer> cards, int fun, int enable) {
        // A null or empty card list returns a zero-length array. Otherwise each card is unboxed
        // into an int array, and a null element throws.
        if (cards != null && cards.size() != 0) {
            int[] cards_1 = new int[cards.size()];
            for (int i = 0; i < cards.size(); i++) {
                cards_1[i] = cards.get(i);
            }
            byte[] temp = Utils.hexStringToBytes(MainActivity.newControlNoCards(aim, no, cards_1, fun, enable));
            byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
            return result;
        } else {
            return new byte[0];
        }
    }

    /**
     * 100.读取时间
     */

    public static byte[] newControlGetTime(String aim) {
        // Reading the time reuses the set-time command with class "01", length value 7 and an
        // empty parameter.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSetTime(aim, "01", 7, ""));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 100.设置时间(当前系统时间)
     */

    public static byte[] newControlSetTime(String aim) {
        // Writes the current time in whole seconds as hex, with class "02" and length value 11.
        // Long.toHexString does not pad, so 255 seconds gives "ff" and 256 gives "100"; the number
        // of digits follows the value.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSetTime(aim, "02", 11, Long.toHexString(System.currentTimeMillis() / 1000)));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 102.设置按键时间
     */
    public static byte[] newControlSetKeyTime(String aim, TimeType timeType, int time) {
        // class_t starts at "01", so any TimeType not listed below is sent as "01" with time left
        // unclamped. A null timeType makes the switch throw.
        String class_t = "01";
        switch (timeType) {
            case ZhiDa:
                class_t = "01";
                // Each type clamps time to its own range: ZhiDa 300 to 1500, ShouDong 1000 to
                // 9000, Face 1000 to 60000. For example, Face with 500 is sent as 1000, and
                // ShouDong with 12000 is sent as 9000.
                if (time < 300) {
                    time = 300;
                } else if (time > 1500) {
                    time = 1500;
                }
                break;
            case ShouDong:
                class_t = "02";
                if (time < 1000) {
                    time = 1000;
                } else if (time > 9000) {
                    time = 9000;
                }
                break;
            case Face:
                class_t = "03";
                if (time < 1000) {
                    time = 1000;
                } else if (time > 60000) {
                    time = 60000;
                }
                break;
        }
        // As in the SN writer, colons are stripped from aim before the frame is built.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSetKeyTime(aim.replace(":", ""), class_t, time));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 104.设置访客按钮时间
     */
    public static byte[] newControlSetVisitorTime(String aim, int time) {
        // The time is clamped to 30 to 300, so 10 becomes 30 and 400 becomes 300.
        if (time < 30) {
            time = 30;
        } else if (time > 300) {
            time = 300;
        }
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSetVisitorTime(aim, time));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 106.设置访客按钮RS485类型
     */
    public static byte[] newControlSetVisitorRS485Type(String aim, int type) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSetVisitorRS485Type(aim, type));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }


    /**
     * 108.设置访客机RS485 ID号
     */
    public static byte[] newControlSetVisitorRS485(String aim, int rs) {
        // The ID is clamped to 1 to 255, so 0 becomes 1 and 300 becomes 255.
        if (rs < 1) {
            rs = 1;
        } else if (rs > 255) {
            rs = 255;
        }
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSetVisitorRS485(aim, rs));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 110.设置指纹 RS485 模块ID号
     */

    public static byte[] newControlSetFingerRS485(String aim, int rs) {
        // Same 1 to 255 clamp as the visitor-machine ID.
        if (rs < 1) {
            rs = 1;
        } else if (rs > 255) {
            rs = 255;
        }
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSetFingerRS485(aim, rs));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 112.存储空间查询
     */
    public static byte[] newControlStorage(String aim, String class_t) {
        // class_t goes through unchanged; it is expected to be hex text ready for MainActivity.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlStorage(aim, class_t));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 114.存储空间初始化
     */
    public static byte[] newControlStorageInit(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlStorageInit(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 116.读取工作站编号
     */
    public static byte[] newControlReadGZCode(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlReadGZCode(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 118.读取4个IP地址
     */
    public static byte[] newControlReadIDInfo(String aim, int type) {
        // type is passed straight to MainActivity with no range check.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlReadIDInfo(aim, type));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 120.固件升级第一步：下发WiFi升级程序下载地址
     */
    public static byte[] newControlFirmUpdateOne(String aim, String wfUrl, int wfByte) {
        // The URL and byte count are passed as given, with no length limit applied here.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlFirmUpdateOne(aim, wfUrl, wfByte));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 122.固件升级第二步：下发单片机升级程序下载地址
     */
    public static byte[] newControlFirmUpdateTwo(String aim, String mcUrl, int mcByte) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlFirmUpdateTwo(aim, mcUrl, mcByte));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 124.固件升级第三步：获取WiFi升级程序CRC码
     */
    public static byte[] newControlFirmUpdateThree(String aim, int wfSize, byte[] bytes) {
        // The header is told bytes.length, then the raw bytes are appended after it, and only then
        // is the check byte computed over header plus payload. A null bytes array throws at
        // bytes.length.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlFirmUpdateThree(aim, wfSize, bytes.length));
        byte[] result = Utils.byteMerger(temp, bytes);
        result = Utils.byteMerger(result, new byte[]{Utils.byteCheckout(result)});
        return result;
    }

    /**
     * 126. 固件升级第四步： 开启升级
     */

    public static byte[] newControlFirmUpdateFour(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlFirmUpdateFour(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 128.读取错误日志第一步
     */
    public static byte[] newControlReadLogOne(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlReadLogOne(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 130.读取错误日志第二步
     */
    public static byte[] newControlReadLogTwo(String aim, int type) {
        // type selects what is read in this step; it is passed on without checks.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlReadLogTwo(aim, type));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 132.读取错误日志第三步
     */
    public static byte[] newControlReadLogThree(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlReadLogThree(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }


    /**
     * 134.读取刷卡日志第一步
     */
    public static byte[] newControlReadDtLogOne(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlReadDtLogOne(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 136.读取刷卡日志第二步
     */
    public static byte[] newControlReadDtLogTwo(String aim, int type) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlReadDtLogTwo(aim, type));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 138.读取刷卡日志第三步
     */
    public static byte[] newControlReadDtLogThree(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlReadDtLogThree(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 140.钥匙卡注册
     */
    public static byte[] newControlUserRechange(String aim, String card) {
        // The card text goes to MainActivity unchanged, with no width padding at this level.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlUserRechange(aim, card));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 142.管理卡注册
     */
    public static byte[] newControlManagerRechanger(String aim, String card) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlManagerRechanger(aim, card));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 144.设置防拆密码
     */
    public static byte[] newControlSetShanQuPwd(String aim, int type, String pwd) {
        // The password is encoded to width 6 before it is placed in the frame.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSetShanQuPwd(aim, type, Utils.stringToHexString(pwd, 6)));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 146. 用户信息下放
     */
    public static byte[] newControlImportInfo(String aim, String code, String userName, String ip, String gateway, String mask, int value6, int value7, int value8
            , String wifiName, String wifiPwd, int sector, String sectorPwd, CType cType, DoorType doorType, int areaNum) {
        // The code is passed with width 15. The wifiName and wifiPwd values are passed with width 32
        // each.
        String temp_1 = Utils.stringToHexString(code, 15);
        // The current time in whole seconds is sent as the time argument.
        long time = System.currentTimeMillis() / 1000;
        // Both name and password are the same fixed literal, each encoded at width 25.
        String name = Utils.stringToHexString("admin", 25);
        String pwd = Utils.stringToHexString("admin", 25);
        String temp2 = Utils.stringToHexString(wifiName, 32);
        String temp3 = Utils.stringToHexString(wifiPwd, 32);
        // userName is re-encoded through the GB2312 helper at width 20, replacing the parameter
        // value.
        userName = Utils.stringToHexStringByGb2312(userName, 20);

        // Door type maps to a number: LOU gives 3, BIG gives 1, AREA gives 2, and any other value
        // leaves 0. A null doorType makes the switch throw.
        int type = 0;
        switch (doorType) {
            case LOU:
                type = 3;
                break;
            case BIG:
                type = 1;
                break;
            case AREA:
                type = 2;
                break;
        }
        // CType.NEIHU is sent as "AA", and every other value, null included, as "55". The
        // remaining network and sector values pass through unchanged.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlImportInfo(aim, temp_1, userName, ip, gateway, mask, value6, value7, value8, temp2, temp3, sector, sectorPwd, cType == CType.NEIHU ? "AA" : "55", type, areaNum, name, pwd, time));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 148.发送用户卡号
     */
    public static byte[] newControlSendUserCard(String aim, int total, String card) {
        // total and card are passed as given. This frame is sent between the start and end frames
        // built by the two methods below.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSendUserCard(aim, total, card));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 150.发送用户卡号开始
     */
    public static byte[] newControlSendUserCardStart(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSendUserCardStart(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 152.发送用户卡号结束
     */

    public static byte[] newControlSendUserCardEnd(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSendUserCardEnd(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 154.下载用户房号
     */

    public static byte[] newControlGetNoRooms(String aim, int type) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlGetNoRooms(aim, type));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 156.运单
     */
    public static byte[] newControlSendRun(String aim, int value1, int value2, int value3, int value4) {
        // The four values are passed straight through with no range checks.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSendRun(aim, value1, value2, value3, value4));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 158.轿内显示
     */
    public static byte[] newControlLcOutDebug(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlLcOutDebug(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 160. 设置电动机运行速度
     */
    public static byte[] newControlSetSpeed(String aim, int speed) {
        // speed is not clamped, unlike the time and ID setters above.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSetSpeed(aim, speed));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 162. 设置语音音量
     */
    public static byte[] newControlSetSound(String aim, int sound) {
        // sound is passed through unchanged, with no volume range enforced here.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSetSound(aim, sound));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 164.设置当前语音
     */
    public static byte[] newControlSetSoundType(String aim, int type) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSetSoundType(aim, type));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 166.设置单句语音
     */
    public static byte[] newControlSetSoundContent(String aim, int type, String url) {
        // The URL text goes to MainActivity as given, with no encoding or width applied here.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlSetSoundContent(aim, type, url));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 168.语音遮罩
     */
    public static byte[] newControlOpenOrCloseSound(String aim, int type) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlOpenOrCloseSound(aim, type));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * Takes only aim and uses the same single-check-byte frame pattern.
     */
    public static byte[] newControlGetVoiceParameter(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlGetVoiceParameter(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * type is forwarded unchanged to pick what MainActivity builds.
     */
    public static byte[] newControlGetVoiceContent(String aim, int type) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlGetVoiceContent(aim, type));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 导入和转换楼层信息
     *
     * @param jp         1表示按非平层规则转换 0表示按平层规则转换
     * @param rvceilList 楼层列表，空、含"-"或含字母的项按0处理
     */
    public static byte[] newControlPutRlc(String aim, int rceil, int jp, List<String> rvceilList) {
        // A null or empty floor list returns a zero-length array and builds no frame.
        if (rvceilList == null || rvceilList.size() == 0) {
            return new byte[0];
        }
        int[] rvceilnum = new int[rvceilList.size()];
        for (int i = 0; i < rvceilList.size(); i++) {
            try {
                String s = rvceilList.get(i);
                // An entry that is empty or contains "-" becomes 0. For example, "-1" and "" both
                // give 0.
                if (!TextUtils.isEmpty(s) && !s.contains("-")) {
                    // 字符串含有字母
                    String regex = ".*[a-zA-Z]+.*";
                    // The regex is compiled again for every entry. Any entry with a letter, such
                    // as "B1", becomes 0.
                    Matcher m = Pattern.compile(regex).matcher(s);
                    if (m.matches()) {
                        rvceilnum[i] = 0;
                    } else {
                        // Plain digits such as "12" become 12. Text like "1.5" or " 3" makes
                        // parseInt throw, and the catch sets 0.
                        rvceilnum[i] = Integer.parseInt(s);
                    }
                } else {
                    rvceilnum[i] = 0;
                }

            } catch (Exception e) {
                rvceilnum[i] = 0;
            }
        }

        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlPutRlc(aim, rceil, jp, rvceilnum));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;


    }

    /**
     * 删除卡
     */
    public static byte[] newControlDelCard(String aim, int code1, int code2, int code3, int code4) {

        // The four codes are passed as separate ints with no checks.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlDelCard(aim, code1, code2, code3, code4));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 7.1.人脸机-模块联网
     */
    public static byte[] faceSendOnline() {
        // Takes no target argument, so the frame body comes entirely from MainActivity.
        byte[] temp = Utils.hexStringToBytes(MainActivity.faceSendOnline());
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 下发人脸机信息，参数按字节转为十六进制字符串
     *
     * @param code "0000001"
     */
    public static byte[] setFaceInfo(String code) {
        // The code is converted by the local hex helper, which applies no fixed width, so
        // "0000001" becomes seven bytes written as fourteen hex digits.
        byte[] temp = Utils.hexStringToBytes(MainActivity.setFaceInfo(stringToHexString(code)));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * Turns each byte of the platform default charset encoding into two uppercase hex digits, high
     * nibble first, so "01" becomes "3031".
     */
    private static String stringToHexString(String strPart) {
        String hexString = "0123456789ABCDEF";
        char[] hexChars = hexString.toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bytes = strPart.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            int bit;
            // Masking with 0x0f0 before the shift removes sign extension, so a byte of 0x80 or
            // above still gives an index from 8 to 15.
            bit = (bytes[i] & 0x0f0) >> 4;
            sb.append(hexChars[bit]);
            bit = bytes[i] & 0x0f;
            sb.append(hexChars[bit]);
        }
        return sb.toString().trim();
    }

    /***7.2.人脸机-获取人脸机固件版本号**/
    public static byte[] getFaceFirmVersion() {
        byte[] temp = Utils.hexStringToBytes(MainActivity.getFaceFirmVersion());
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 7.3.人脸机-人脸机恢复出厂设置
     */
    public static byte[] setFaceReset(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.setFaceReset(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }





    /**
     * 7.4.人脸机2-开/关互体验功能
     */
    public static byte[] setHTOpenClose(boolean open) {
        // The open flag is passed to MainActivity as a boolean for it to encode.
        byte[] temp = Utils.hexStringToBytes(MainActivity.setHTOpenClose(open));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /** 7.5.人脸机2-获取互体验功能状态  */
    
    public static byte[] getHTState() {
        byte[] temp = Utils.hexStringToBytes(MainActivity.getHTState());
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    

    /**
     * 8.1.人脸机-模块联网
     */
    public static byte[] newControlFaceSendOnline() {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlFaceSendOnline());
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 8.2.人脸同步上传模块 新协议
     *
     * @param will 暂时传0，下发时加1
     * @param type 0x01卡片 0x02用户 0x03动产信息 0x04房产信息
     */
    public static byte[] newControlFaceSync(int will, int aim, int type, int action, String info) {
        // will is sent as will + 1, so the documented 0 goes out as 1.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlFaceSync(will + 1, aim, type, action, info));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 8.2.人脸同步上传模块 匹配旧协议
     *
     * @param will 暂时传0，下发时加1
     * @param type 0x01卡片 0x02用户 0x03动产信息 0x04房产信息
     */
    public static byte[] newControlFaceSync226(int will, int type, int action, String info) {
        // This is the older-protocol form of the sync command. It has no aim argument but applies
        // the same will + 1 rule.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlFaceSync226(will + 1, type, action, info));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 8.5.删除单个人脸
     */
    public static byte[] newControlFaceDelById(int code) {
        // code is forwarded as an int with no check.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlFaceDelById(code));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 8.6.删除所有人脸
     */
    public static byte[] newControlFaceDelAll(String aim) {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlFaceDelAll(aim));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 人脸同步状态上报，will 下发时加1
     */
    public static byte[] newControlFaceUpSync(int will, int aim, int action, String status) {
        // Applies the same will + 1 rule as the sync builders before building the frame.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlFaceUpSync(will + 1, aim, action, status));
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 8.8.开始上传人脸
     */
    public static byte[] newControlOpenFTPFace() {
        // This frame and the one below take no arguments and bracket the face upload built by the
        // last method.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlOpenFTPFace());
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 8.9.结束上传人脸
     */
    public static byte[] newControlCloseFTPFace() {
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlCloseFTPFace());
        byte[] result = Utils.byteMerger(temp, new byte[]{Utils.byteCheckout(temp)});
        return result;
    }

    /**
     * 8.10.将人脸数据上传FTP模块
     *
     * @param aim 人脸字符串
     */
    public static byte[] newControlUpdateFace(String aim) {
        // The header is built from aim, then aim's own bytes (default charset) are appended as
        // payload. The check byte is computed last, over header plus payload.
        byte[] temp = Utils.hexStringToBytes(MainActivity.newControlUpdateFace(aim));
        byte[] pic = aim.getBytes();
        byte[] result = Utils.byteMerger(temp, pic);
        result = Utils.byteMerger(result, new byte[]{Utils.byteCheckout(result)});
        return result;
    }


}
