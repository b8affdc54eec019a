/*
 * Static helpers that read the device Wi-Fi MAC address, convert between date strings and epoch
 * milliseconds, and parse hex-text log dumps into EELog and OperatorLog lists. getMacAddress tries
 * three sources in turn and returns the first result that is not the placeholder
 * "02:00:00:00:00:00". getEELogBySB slices fixed 20-character records. getOperatorLogBySB consumes
 * variable-length frames from the front of the caller's StringBuilder, so the builder is changed
 * by the call. It then hands each frame's order name, looked up through UdpSendUtils.getOrder, to
 * getOperatorLog, which fills in the display labels. No state is kept between calls.
 */
package com.alroza.newcontrol.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ShellUtils;
import com.alroza.newcontrol.udp.UdpSendUtils;
import com.selnedex.wan.demo.entity.EELog;
import com.selnedex.wan.demo.entity.OperatorLog;

import java.net.NetworkInterface;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Utils {

    //获取Mac地址,
    public static String getMacAddress(Context context) {
        // The WifiInfo lookup is the only source that can return null, because getMacAddress() is
        // passed straight through, so only this first result needs the null check.
        String strMac = getMacAddressByWifiInfo(context);
        if (strMac != null && !"02:00:00:00:00:00".equals(strMac)) {
            return strMac;
        }
        strMac = getMacAddressByNetworkInterface();
        // No null check here, since this helper returns either a built string or the placeholder.
        if (!"02:00:00:00:00:00".equals(strMac)) {
            return strMac;
        }
        strMac = getMacAddressByFile();
        if (!"02:00:00:00:00:00".equals(strMac)) {
            return strMac;
        }
        // Reached only when all three sources gave the placeholder, so callers always get a
        // non-null string.
        return "02:00:00:00:00:00";
    }

    /**
     * 根据 Wifi 信息获取本地Mac.
     *
     * @return 本地Mac, 获取失败返回 “02:00:00:00:00:00”
     */
    private static String getMacAddressByWifiInfo(Context context) {
        try {
            // The lookup goes through the application context, so any Context the caller passes
            // works the same way.
            final WifiManager wifi = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                final WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    return info.getMacAddress();
                }
            }
        } catch (Exception e) {
            // Any failure falls through to the placeholder, letting getMacAddress try the next
            // source.
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 根据 NetworkInterface 获取本地Mac.
     *
     * @return 本地Mac, 获取失败返回 “02:00:00:00:00:00”
     */
    private static String getMacAddressByNetworkInterface() {
        try {
            List<NetworkInterface> nis = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : nis) {
                // Only the interface named wlan0 is examined; if none exists or it has no hardware
                // address, the placeholder is returned.
                if (ni.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            // With %x, a negative byte is printed as its unsigned value, so each
                            // byte becomes two lowercase hex digits. For example, bytes 0x0A and
                            // 0xFF build "0a:ff:".
                            res1.append(String.format("%02x:", b));
                        }
                        // Drops the trailing colon left by the loop, turning "0a:ff:" into
                        // "0a:ff".
                        return res1.deleteCharAt(res1.length() - 1).toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 文件读取来获取本地mac.
     *
     * @return 本地mac, 获取失败返回 “02:00:00:00:00:00”
     */
    private static String getMacAddressByFile() {
        // Asks the system property for the Wi-Fi interface name, without root, and only continues
        // on exit code 0.
        ShellUtils.CommandResult result = ShellUtils.execCmd("getprop wifi.interface", false);
        if (result.result == 0) {
            String name = result.successMsg;
            if (name != null) {
                // The interface name from the first command is put into the sysfs path, and the
                // address file's content is returned as printed.
                result = ShellUtils.execCmd("cat /sys/class/net/" + name + "/address", false);
                if (result.result == 0) {
                    if (result.successMsg != null) {
                        return result.successMsg;
                    }
                }
            }
        }
        return "02:00:00:00:00:00";
    }



    /**
     * Parses with the caller's format, so the time zone and pattern come from that format. A
     * ParseException yields -1, while other runtime exceptions from parse propagate.
     */
    public static long string2Millis(final String time, final DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }


    //EE_LOG 每条记录 20 个字符, 遇到 20 个 F 结束
    public static List<EELog> getEELogBySB(StringBuilder sb){
        // An empty list is returned, never null, for null, empty or too-short input.
        List<EELog> tempList = new ArrayList<>();

        if (sb == null || sb.length() ==0){
            return tempList;
        }

        // preIndex is the fixed record width, and index is the exclusive end of the current
        // record, so each step reads [index-20, index).
        int preIndex = 20;
        int index = 20;

        int len = sb.length();

        // Input shorter than one record yields no entries. A trailing fragment under 20 characters
        // is also never read, because the loop needs index <= len.
        if (len < index) return tempList;

        String typeAndTime;

        // Formats in the device's default time zone.
        SimpleDateFormat   sdf = new SimpleDateFormat  ("yyyy-MM-dd HH:mm:ss");

        // A single Date is reused for every record. This works because it is formatted into a
        // String right after setTime.
        Date cardTime = new Date();
        while (index <= len){
            typeAndTime = sb.substring(index-preIndex, index);
            // A record of twenty F characters marks the end of valid data, and anything after it
            // is ignored.
            if ("FFFFFFFFFFFFFFFFFFFF".equals(typeAndTime)){
                break;
            }

            EELog tempEELog = new EELog();
            // Record layout in hex: type in chars 0-2, card number in 2-8, seconds since epoch in
            // 8-16, count in 16-20. Non-hex text throws NumberFormatException out of this method.
            String cardType = "" + Integer.parseInt(typeAndTime.substring(0, 2), 16);
            String cardNo = "" + Integer.parseInt(typeAndTime.substring(2, 8), 16);
            // The 8-digit time is parsed as a long and then scaled from seconds to milliseconds.
            // For example, "01" "00012C" "5F5E1000" "0003" gives type "1", card "300", time
            // 1600000000 s and count "3".
            cardTime.setTime(Long.parseLong(typeAndTime.substring(8, 16), 16) * 1000);
            String time = sdf.format(cardTime);
            String count;
            String countStr = typeAndTime.substring(16, 20);

            // A count of FFFF is reported as "0" rather than 65535.
            if ("FFFF".equals(countStr)) {
                count = "0";
            }else{
                count = "" + Integer.parseInt(countStr, 16);
            }

            tempEELog.setCardNO(cardNo);
            tempEELog.setCardTime(time);
            tempEELog.setCount(count);
            tempEELog.setType(cardType);
            tempList.add(tempEELog);
            index += preIndex;
        }

        return tempList;
    }

    //获取操作日志
    public static List<OperatorLog> getOperatorLogBySB (StringBuilder sb){

        List<OperatorLog> list = new ArrayList<>();

        // At least 10 characters are needed, because the marker at 4-6 and the code or length at
        // 6-10 are read before anything else.
        if (sb == null || sb.length() <  10){
            return list;
        }

        int len = sb.length();

        int baseFrameLen = 20;
        int effectiveDataIndex = 10;// 从这个索引开始是有效命令


        OperatorLog tempLog;
        int forLen;
        // Each pass deletes the consumed frame from the front of sb, so every frame is read from
        // index 0. len tracks the remaining length alongside sb.
        while (len > 0 && sb.length() >= effectiveDataIndex){
            // Chars 4-6 select the frame kind. "FF" ends parsing, "EA" marks a fixed-size command,
            // and any other value is an order code with a length field.
            String checkFF = sb.substring(4, 6); // FF 表示没有更多数据
            if ("FF".equals(checkFF)){
                break;
            }else if ("EA".equals(checkFF)){
                //活体的命令
                String  code = sb.substring(6, 10);
                tempLog = new OperatorLog();
                // A-codes A001 and A004 carry a 24-character frame and the rest 22. If the builder
                // is shorter, the list collected so far is returned and the leftover text stays in
                // sb.
                if (sb.length() < ("A001".equals(code) || "A004".equals(code) ? 24 : 22)){
                    return list;
                }
                forLen = 22;
                switch (code){
                    case "4F4C": // 检查设备是否在线
                        // For the 22-character frames, the timestamp is the 8 hex digits at
                        // absolute chars 12-20, read as timeStr.substring(2, 10).
                        String timeStr0 = sb.substring(10, 22);
                        tempLog.setOrder("检查设备是否在线");
                        String timestampStr0 = timeStr0.substring(2, 10);
                        tempLog.setTimestamp(Long.parseLong(timestampStr0, 16));
                        break;
                    case "A001": // FTP开关
                        forLen = 24;
                        String timeStr3 = sb.substring(10, 24);
                        // For A001 and A004, chars 10-12 hold the on/off flag, where only "01"
                        // counts as on, and the timestamp sits at absolute chars 14-22.
                        String ftpOpen = timeStr3.substring(0, 2);
                        tempLog.setOrderT(ftpOpen);
                        if ("01".equals(ftpOpen)) {
                            tempLog.setInfo("开启");
                        }else{
                            tempLog.setInfo("关闭");
                        }
                        tempLog.setOrder("FTP开关");
                        String timestampStr3 = timeStr3.substring(4, 12);
                        tempLog.setTimestamp(Long.parseLong(timestampStr3, 16));
                        break;
                    case "A003": // 获取人脸版本号
                        String timeStr2 = sb.substring(10, 22);
                        tempLog.setOrder("获取人脸版本号");
                        String timestampStr2 = timeStr2.substring(2, 10);
                        tempLog.setTimestamp(Long.parseLong(timestampStr2, 16));
                        break;
                    case "A004": // 设置活体开关
                        forLen = 24;
                        String timeStr = sb.substring(10, 24);
                        tempLog.setOrderT(timeStr.substring(0, 2));
                        if ("01".equals(timeStr.substring(0, 2))) {
                            tempLog.setInfo("开启");
                        }else{
                            tempLog.setInfo("关闭");
                        }
                        tempLog.setOrder("设置活体开关");
                        String timestampStr = timeStr.substring(4, 12);
                        tempLog.setTimestamp(Long.parseLong(timestampStr, 16));
                        break;
                    case "A005": // 获取活体状态
                        String timeStr1 = sb.substring(10, 22);
                        tempLog.setOrder("获取活体状态");
                        String timestampStr1 = timeStr1.substring(2, 10);
                        tempLog.setTimestamp(Long.parseLong(timestampStr1, 16));
                        break;
                    // An unknown EA code still consumes 22 characters and adds an OperatorLog with
                    // no order or timestamp set.
                    default:
                        break;
                }
                len -= forLen;
                sb.delete(0, forLen);
                list.add(tempLog);
                continue;
            }

            // 如果不是FF或EA开头的数据就按照正常的处理
            String order= UdpSendUtils.getOrder(checkFF);
            // Chars 6-10 give the payload length in bytes as 4 hex digits, and each byte takes two
            // characters.
            int dataLen = Integer.parseInt(sb.substring(effectiveDataIndex-4, effectiveDataIndex), 16);

            // 帧结构: 头部 | 数据(dataLen 字节) | 2 | 时间戳(8) | 2
            int dataEnd = effectiveDataIndex + (dataLen * 2);
            int timeStart = dataEnd + 2;
            int timeEnd = timeStart + 8;
            forLen = timeEnd + 2;

            len -= forLen;
            // A truncated last frame stops parsing and returns what was gathered, leaving that
            // frame unconsumed in sb.
            if (sb.length() < forLen){
                return list;
            }

            String logData = sb.substring(0, forLen);
            sb.delete(0, forLen);
            String mac = logData.substring(effectiveDataIndex, dataEnd);
            String infoStr = "";
            String orderT;
            // The first 12 payload characters, 6 bytes, are taken as the MAC and the rest as the
            // sub-type text. A payload shorter than 12 characters leaves both empty.
            if (mac.length() > 12) {
                orderT = mac.substring(12);
                mac = mac.substring(0, 12);
            } else if (mac.length() == 12) {
                orderT = "";
            } else {
                mac = "";
                orderT = "";
            }
            String time = logData.substring(timeStart, timeEnd);

            long timestamp = Long.parseLong(time, 16);
            // Frames whose order code is not recognised are already deleted from sb, so they are
            // skipped without producing an entry.
            if (TextUtils.isEmpty(order)) {
                continue;
            }

            tempLog = new OperatorLog();
            tempLog.setTimestamp(timestamp);
            tempLog.setMac(mac);
            // Only the first two characters are kept as the sub-type. The rest becomes info only
            // when the payload is at most 20 bytes. For example, dataLen 8 gives mac of 12
            // characters and "01AB", which splits into orderT "01" and info "AB".
            if (!TextUtils.isEmpty(orderT) && orderT.length() > 2) {
                if (dataLen <= baseFrameLen) {
                    infoStr = orderT.substring(2);
                }
                orderT = orderT.substring(0, 2);
            }
            tempLog.setInfo(infoStr);
            tempLog.setOrderT(orderT);
            // Runs after setInfo and setOrderT, so for some orders the labels chosen there
            // overwrite those fields.
            getOperatorLog(tempLog, order, orderT);
            list.add(tempLog);
        }

        return list;
    }

    /**
     * Maps the order name to a display label. For some orders, orderT also chooses a more specific
     * info text. Both strings must be non-null for the switch; the caller ensures this by
     * rejecting empty orders and always setting orderT.
     */
    private static void getOperatorLog(OperatorLog item, String order, String orderT) {

        switch (order) {
            case "ORDER_Query": {
                item.setOrder("设备参数");
            }break;

            case "ORDER_Reset": {
                item.setOrder("恢复出厂");
            }break;

            case "ORDER_GetInfo": {
                item.setOrder("获取版本");
            }break;

            case "ORDER_Reboot": {
                item.setOrder("重启设备");
            }break;
            case "ORDER_SetInfo_Name": {
                item.setOrder("设置设备名称");
            }break;
            case "ORDER_Search": {
                item.setOrder("广播搜索");
            }break;
            case "HT_SET_OPEN": {
                item.setOrder("活体开关");
            }break;
            case "HT_GET_STATE": {
                item.setOrder("活体状态");
            }break;
            case "ORDER_SET_Time": { // 这里要获取一下type, 设置时间/获取时间

                item.setOrder("设置时间");
                // Only "01" and "02" change the info; any other sub-type keeps the info the caller
                // set from the payload.
                switch (orderT){
                    case "01":
                        item.setInfo("获取时间");break;
                    case "02":
                        item.setInfo("设置时间");break;
                    default:
                        break;
                }
            }break;
            case "ORDER_WriteSN": {
                item.setOrder("写SN码");
            }break;

            case "ORDER_Run": {
                item.setOrder("丽人卡");
            }break;
            case "ORDER_SendData": {
                item.setOrder("下发指纹/人脸");
            }break;
            case "ORDER_GET_LogOne": {
                item.setOrder("读取日志信息");
            }break;
            case "ORDER_GET_EE_LogOne": {
                item.setOrder("读取用梯记录");
            }break;
            case "ORDER_SET_ShanQuPwd": {
                item.setOrder("设定控制器扇区密码");
            }break;
            case "ORDER_SendUserCardDataOne": {
                item.setOrder("下发用户卡数据");
                // Sub-types "01", "03" and "04" mark the start, middle and end of a transfer. "02"
                // and other values leave info as set by the caller.
                switch (orderT){
                    case "01":
                        item.setInfo("开始");break;
                    case "03":
                        item.setInfo("传输中");break;
                    case "04":
                        item.setInfo("结束");break;
                    default:
                        break;
                }
            }break;

            case "ORDER_DEL_CARD": {
                item.setOrder("删除卡号");
            }break;
            case "ORDER_SET_RLC": {
                item.setOrder("下发控制楼层");
            }break;
            case "ORDER_Get_No_Rooms": {
                item.setOrder("获取屏蔽的房间号");
            }break;
            case "ORDER_SET_STATE_FenCeng": {
                item.setOrder("分层状态");
            }break;
            case "ORDER_LC_OUT_DEBUG": {
                item.setOrder("楼层输出调试");
            }break;
            case "ORDER_SET_STATE_KaiFang": {
                item.setOrder("远程开放楼层");
            }break;
            case "ORDER_GET_GZ_Code": {
                item.setOrder("读取故障代码");
            }break;
            case "ORDER_SET_STATE_NoCardNum": {
                item.setOrder("屏蔽Card号");
                switch (orderT){
                    // This order uses "AA" and "55" as its enable and disable values instead of
                    // "01" and "02".
                    case "AA":
                        item.setInfo("启用");break;
                    case "55":
                        item.setInfo("屏蔽");break;
                    default:
                        break;
                }
            }break;
            case "ORDER_SET_STATE_NoRoomNum": {
                item.setOrder("屏蔽房间号");
                switch (orderT){
                    case "01":
                        item.setInfo("启用");break;
                    case "02":
                        item.setInfo("屏蔽");break;
                    default:
                        break;
                }
            }break;
            case "ORDER_SET_VisitorTime": {
                item.setOrder("设置访客时间");
            }break;

            case "ORDER_SET_KEY_Time":{
                item.setOrder("设置按键时间");
                // Unlike the other sub-type switches, this one replaces orderT with a label and
                // leaves info as it was.
                switch (orderT){
                    case "01":
                        item.setOrderT("直达");break;
                    case "02":
                        item.setOrderT("手动");break;
                    case "03":
                        item.setOrderT("人脸");break;
                    default:
                        break;
                }
            }break;

            case "ORDER_SET_VisitorRS485":{
                item.setOrder("设置访客RS485");
            }break;

            case "ORDER_SET_FingerRS485":{
                item.setOrder("设置指纹RS485");
            }break;
            case "ORDER_SET_STATE_Stop":{
                item.setOrder("设备停用");
            }break;
            case "ORDER_SET_STATE_Auto":{
                item.setOrder("自动运行");
            }break;
            case "ORDER_SET_STATE_Sys_Stop":{
                item.setOrder("系统关停");
            }break;
            case "ORDER_SET_STATE_YuYin":{
                item.setOrder("语音设置");

                switch (orderT) {
                    case "01":
                        item.setInfo("设置语速");
                        break;
                    case "02":
                        item.setInfo("设置音量");
                        break;
                    case "03":
                        item.setInfo("设置人声");
                        break;
                    case "04":
                        item.setInfo("设置语音内容 ");
                        break;
                    case "05":
                        item.setInfo("语音开关");
                        break;
                    case "06":
                        item.setInfo("获取语音参数");
                        break;
                    default:
                        break;
                }
            }break;

            case "ORDER_UserCardRecharge":{
                item.setOrder("用户卡远程充值");
            }break;
            case "ORDER_ManagerCardRecharge":{
                item.setOrder("管理人员卡远程充值");
            }break;

            case "ORDER_ID_DEBUG":{
                item.setOrder("ID调试");
            }break;
            case "ORDER_Firm_Update_One":{
                item.setOrder("固件升级");
            }break;
            case "ORDER_Arg_Inport":{
                item.setOrder("参数导入");
            }break;
            case "ORDER_SET_Storage":{
                item.setOrder("存储器测试");
            }break;
            case "ORDER_SET_StorageInit":{
                item.setOrder("存储器初始化/清空");
            }break;
            case "ORDER_FACE_CODE":{
                item.setOrder("下发人脸");
            }break;
            case "ORDER_FACE_VERSION":{
                item.setOrder("获取人脸版本号");
            }break;
            case "ORDER_FACE_FTP_OPENED":{
                item.setOrder("人脸升级FTP");
            }break;
            case "ORDER_FACE_CODE_DEL":{
                item.setOrder("ID删除");
            }break;
            // An unknown order name leaves the item unchanged, so its order label stays unset.
            default:
                break;
        }
    }

    //毫秒转化成时间字符串
    public static String millis2String(final long millis, final DateFormat format) {
        // The output uses the pattern and time zone of the caller's format. The caller is
        // responsible for sharing, since one SimpleDateFormat should not be used by several
        // threads at once.
        return format.format(new Date(millis));
    }
}
