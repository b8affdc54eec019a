/*
 * Encodes and decodes the hex-string fields of a UDP command protocol, and holds a table of two-
 * and four-character command codes that getOrder maps back to symbolic names. Number helpers turn
 * integers into fixed-width hex of one, two, three or four bytes, and text helpers convert between
 * strings and hex in the platform charset, UTF-8 or GB2312. The card builders choose a layout from
 * the controller version string: any version containing "V3", or one matching neither branch, uses
 * the in-class 512-hex-character layout, and a version containing "V4" hands the fields to
 * MainActivity. Every member is static and the class keeps no state, but the V4 user-card path can
 * rewrite a field on the card object it is given.
 */
package com.alroza.newcontrol.udp;

import android.content.Context;
import android.text.TextUtils;

import com.alroza.newcontrol.utils.Utils;
import com.selnedex.wan.demo.MainActivity;
import com.selnedex.wan.demo.common.DoorType;
import com.selnedex.wan.demo.entity.ManagerCard;
import com.selnedex.wan.demo.entity.UserCard;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * UDP指令的封装类
 */
public class UdpSendUtils {

    //搜索数据
    static final String ORDER_Search = "10";
    //查询状态
    static final String ORDER_Query = "11";
    //重启
    static final String ORDER_Reboot = "12";
    //恢复出厂设置
    static final String ORDER_Reset = "13";
    //设置信息
    static final String ORDER_SetInfo = "14";
    //获取设备基本信息
    static final String ORDER_GetInfo = "15";
    //写编号到设备
    static final String ORDER_WriteSN = "16";
    //设置状态为手动模式关机
    static final String ORDER_SET_STATE_Stop = "17";
    //设置状态为手动模式开机
    static final String ORDER_SET_STATE_Sys_Stop = "18";
    //设置状态为自动模式
    static final String ORDER_SET_STATE_Auto = "19";
    //设置状态为手动开放分层模式
    static final String ORDER_SET_STATE_FenCeng = "1A";
    //设置状态为手动开放不分层模式
    static final String ORDER_SET_STATE_NoRoomNum = "1B";
    //设置系统时间
    static final String ORDER_SET_Time = "1C";
    //设置门禁继电器吸合时间
    static final String ORDER_SET_KEY_Time = "1D";
    //设置访客卡开卡后有效时间
    static final String ORDER_SET_VisitorTime = "1E";
    //设置访客卡刷卡后RS485信号时常
    static final String ORDER_SET_VisitorRS485 = "1F";
    //设置指纹模块RS485生效时间
    static final String ORDER_SET_FingerRS485 = "20";
    //设置编号库
    static final String ORDER_SET_Storage = "21";
    //初始化控制器编号库
    static final String ORDER_SET_StorageInit = "22";
    //获取刷卡记录
    static final String ORDER_GET_GZ_Code = "23";
    //操作厂商结果返回
    static final String ORDER_Arg_Inport = "24";
    //设置状态为手动无卡开放不分层模式
    static final String ORDER_SET_STATE_NoCardNum = "25";
    //获取没有信息的房号列表
    static final String ORDER_Get_No_Rooms = "26";
    //JAVA程序运行状态
    static final String ORDER_Run = "27";
    //全层禁用功能指令
    static final String ORDER_LC_OUT_DEBUG = "2A";
    //删除卡号
    static final String ORDER_DEL_CARD = "2D";
    //获取上传控制器上次刷卡记录
    static final String ORDER_GET_ID_INFO = "2E";
    //设置指件语音提示
    static final String ORDER_SET_STATE_YuYin = "33";
    //设置梯禁主板反向级别
    static final String ORDER_SET_RLC = "34";
    //设置手动开放指令
    static final String ORDER_SET_STATE_KaiFang = "31";
    //升级
    static final String ORDER_Firm_Update = "80";
    //发送用户卡数据
    static final String ORDER_SendUserCardData = "81";
    //获取设备日志
    static final String ORDER_GET_Log = "82";
    //删除设备日志
    static final String ORDER_GET_EE_Log = "83";
    //服务器推送数据
    static final String ORDER_SendData = "84";
    //心跳包
    static final String ORDER_HEARTBEAT_CODE = "E0";
    //用户卡充值指令
    static final String ORDER_UserCardRecharge = "92";
    //管理员卡刷卡后设置扇区数据
    static final String ORDER_ManagerCardRecharge = "93";
    //设置扇区权限密码
    static final String ORDER_SET_ShanQuPwd = "94";
    //人脸
    static final String ORDER_FACE_CODE = "EB";
    //获取人脸程序版本
    static final String ORDER_FACE_VERSION = "A003";
    //开启人脸升级ftp功能
    static final String FTP_STATE = "0153";
    //红外设置开放时间
    static final String HT_SET_OPEN = "A004";
    //红外查询开放时间
    static final String HT_GET_STATE = "A005";

    /**
     * No case in getOrder matches this code, so getOrder returns an empty name for it, as it does
     * for ORDER_HEARTBEAT_CODE.
     */
    static final String ORDER_Error = "00";


    // 将十六进制转换为IP字符串
    static String ipHexStringToIp(String hexString) {
        if (hexString.length() < 8) {
            return "0.0.0.0";
        }
        return hexStringToInt(hexString.substring(0, 2)) + "." +
                hexStringToInt(hexString.substring(2, 4)) + "." +
                hexStringToInt(hexString.substring(4, 6)) + "." +
                hexStringToInt(hexString.substring(6, 8));
    }

    //将long类型数据用16进制字符串表示，不足8位前端补0
    private static String intToHexByFourByte(long n) {
        // Long.toHexString gives lowercase digits with no padding, and the loop left-pads them to
        // 8. For example, 300 becomes "12c" and then "0000012c". A value above 0xFFFFFFFF keeps
        // all of its digits and is not cut to 8.
        StringBuilder s = new StringBuilder(Long.toHexString(n));
        int length = s.length();
        for (int i = length; i < 8; i++) {
            s.insert(0, "0");
        }
        return s.toString();
    }

    /**
     * 将10进制转换为16进制字符串，不足6位高位补零
     *
     * @param num 要转换的10进制数值
     * @return 转换后的16进制字符串
     */
    private static String intToHexByThreeByte(int num) {
        // Left-pads lowercase hex to 6 digits. For example, 3600 becomes "e10" and then "000e10".
        // Values needing more than six digits are returned whole.
        StringBuilder s = new StringBuilder(Integer.toHexString(num));
        int length = s.length();
        for (int i = length; i < 6; i++) {
            s.insert(0, "0");
        }
        return s.toString();
    }

    /**
     * 将int类型数据用16进制字符串表示，不足4位前端补0
     *
     * @param data int类型的数据
     * @return 16进制字符串, 至少4位
     */
    private static String intToHexByTwoByte(int data) {
        // For example, 258 becomes "102" and then "0102". Longer results are not truncated.
        StringBuilder s = new StringBuilder(Integer.toHexString(data));
        int length = s.length();
        for (int i = length; i < 4; i++) {
            s.insert(0, "0");
        }
        return s.toString();
    }

    /**
     * 将10进制转换为2位16进制字符串，高位补零，超出一个字节时返回"00"
     *
     * @param num 要转换的10进制数值
     * @return 转换后的16进制字符串
     */
    private static String intToHexByOneByte(int num) {
        // A negative int produces eight hex digits and a value above 255 produces three or more,
        // so both fall to the final branch and give "00". For example, 10 gives "0a" and 300 gives
        // "00".
        String res = "00";
        String hexString = Integer.toHexString(num);
        if (hexString.length() == 2) {
            res = hexString;
        } else if (hexString.length() == 1) {
            res = "0" + hexString;
        } else {
            res = "00";
        }
        return res;
    }

    /**
     * 将int类型的数据转换为16进制字符串
     */
    private static String intToHexString(int data) {
        // Lowercase and unpadded, so the width depends on the value.
        return Integer.toHexString(data);
    }

    /**
     * 将16进制字符串转换为int类型
     */
    static int hexStringToInt(String hexString) {
        // Accepts either letter case and throws NumberFormatException on any non-hex character.
        // ipHexStringToIp relies on it for each octet.
        return Integer.parseInt(hexString, 16);
    }

    /**
     * Masking with 0xFF maps negative bytes to 128–255, which keeps both nibble indexes within
     * 0–15. The output is uppercase with two characters per byte, so {(byte) 0xA5} gives "A5".
     */
    public static String byteToHexStringBySB(byte[] byte_arr) {
        String[] Rtable = {"0", "1", "2", "3", "4", "5", "6", "7",
                "8", "9", "A", "B", "C", "D", "E", "F"};
        StringBuilder sb = new StringBuilder();
        int bt;
        for (int i = 0; i < byte_arr.length; i++) {
            bt = byte_arr[i] & 0xFF;
            sb.append(Rtable[(bt >> 4) & 0xF]);
            sb.append(Rtable[bt & 0xF]);
        }
        return sb.toString();
    }

    /**
     * 16进制字符串转换成byte数组
     *
     * @param hexString 要转换的16进制字符串
     * @return 返回转换后的byte数组
     */
    private static byte[] hexStringToBytes(String hexString) {
        // Null or empty input returns null. Uppercasing lets lowercase digits match charToByte's
        // table. With an odd length the last character is dropped, so "1a2" gives {0x1A}.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * char类型转换为byte类型
     */
    private static byte charToByte(char c) {
        // indexOf returns -1 for any character outside the uppercase digit table.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 进行异或运算(校验和)
     *
     * @param str 需要校验的byte数据
     * @return 返回校验后的结果
     */
    private static byte byteCheckout(byte[] str) {
        // Folds every byte together with XOR. An empty array throws because element 0 is read
        // unconditionally. For example, {0x01, 0x02, 0x03} gives 0x00.
        byte checkout = str[0];
        for (int i = 1, len = str.length; i < len; i++) {
            checkout ^= str[i];
        }
        return checkout;
    }

    /**
     * byte数组合并
     *
     * @param array1 第一个byte数组
     * @param array2 第二个byte数组
     * @return 返回合并后的byte数组
     */
    private static byte[] byteMerger(byte[] array1, byte[] array2) {
        // The result is array1 followed by array2, and the lengths of the two inputs set its size.
        byte[] array3 = new byte[array1.length + array2.length];
        System.arraycopy(array1, 0, array3, 0, array1.length);
        System.arraycopy(array2, 0, array3, array1.length, array2.length);
        return array3;
    }

    /**
     * 字符串转合适指定长度的hexString，不足长度在后面补零，超出长度做截取，使用平台默认编码
     */
    private static String stringToHexString(String s, int length) {
        // length is given in bytes and doubled here to count hex characters. The text is encoded
        // in the platform default charset, so non-ASCII output depends on the device. For example,
        // ("AB", 4) gives "41420000", and a longer encoding is cut, possibly through a multibyte
        // character.
        length *= 2;
        String str = "0123456789ABCDEF";
        char[] hexChars = str.toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = s.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(hexChars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(hexChars[bit]);
        }
        int length1 = sb.length();
        if (length1 <= length) {
            for (int i1 = length1; i1 < length; i1++) {
                sb.append("0");
            }
            str = sb.toString();
        } else {
            str = sb.substring(0, length);
        }
        return str;
    }

    /**
     * 字符串转合适指定长度的hexString，不足长度在后面补零，超出长度做截取，汉字转化成Gb2312格式,一个汉字转为2个字节
     */
    static String stringToHexStringByGb2312(String s, int length) {
        // If GB2312 is unsupported the exception is only logged, bs stays empty, and the result is
        // length bytes of zeros. Each Chinese character takes two bytes, so it takes four hex
        // digits of the requested width.
        length *= 2;
        String str = "0123456789ABCDEF";
        char[] hexChars = str.toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = new byte[0];
        try {
            bs = s.getBytes("gb2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int bit;
        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(hexChars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(hexChars[bit]);
        }
        int length1 = sb.length();
        if (length1 <= length) {
            for (int i1 = length1; i1 < length; i1++) {
                sb.append("0");
            }
            str = sb.toString();
        } else {
            str = sb.substring(0, length);
        }
        return str;
    }

    //string转hexString，不足指定长度不会在后面补零，超出长度也不会做截取，使用平台默认编码
    private static String stringToHexString(String s) {
        // Unlike the two-argument overload, the result width follows the encoded byte count
        // exactly.
        String str = "0123456789ABCDEF";
        char[] hexChars = str.toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = s.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(hexChars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(hexChars[bit]);
        }
        return sb.toString().trim();
    }

    /**
     * @param hexStr 十六进制Bytes格式字符串
     * @return 字符串
     * @Description 16进制UTF-8转换成String
     */
    static String hexStringToString(String hexStr) {
        // Null or empty input returns null, and spaces are stripped first. A pair that fails to
        // parse is logged and left as byte 0. A trailing odd character is ignored. For example,
        // "4142" decodes as UTF-8 to "AB".
        if (hexStr == null || hexStr.equals("")) {
            return null;
        }
        hexStr = hexStr.replace(" ", "");
        int len = hexStr.length() / 2;
        byte[] bytes = new byte[len];
        int high;

        for (int i = 0; i < len; i++) {
            try {
                high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
                bytes[i] = (byte) (high & 0xFF);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            hexStr = new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hexStr;
    }

    /**
     * @param hexStr 十六进制Bytes格式字符串
     * @return 字符串
     * @Description 16进制GB2312转换成String
     */
    static String hexStringToStringByGb2312(String hexStr) {
        // Same steps as hexStringToString but decodes as GB2312. If decoding throws, the
        // space-stripped hex input is returned unchanged, because hexStr is reassigned only on
        // success.
        if (hexStr == null || hexStr.equals("")) {
            return null;
        }
        hexStr = hexStr.replace(" ", "");
        int len = hexStr.length() / 2;
        byte[] bytes = new byte[len];
        int high;

        for (int i = 0; i < len; i++) {
            try {
                high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
                bytes[i] = (byte) (high & 0xFF);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            hexStr = new String(bytes, "gb2312");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hexStr;
    }

    /**
     * 将IP转化为十六进制字符串
     *
     * @param ipString IP字符串
     */
    private static void ipToHexString(String ipString, StringBuilder builder) {
        String[] ipStrings = ipString.split("\\.");
        for (String s : ipStrings) {
            int i = Integer.parseInt(s);
            builder.append(intToHexByOneByte(i));
        }
    }

    /**
     * Utils.getMacAddress is called twice, once for the emptiness check and once for the value. An
     * empty or null result is replaced by a zero placeholder in the same colon format, and a real
     * value is uppercased.
     */
    static String getPhoneMac(Context context) {
        String macAddress = "";
        if (TextUtils.isEmpty(Utils.getMacAddress(context))) {
            macAddress = "00:00:00:00:00:00";
        } else {
            macAddress = Utils.getMacAddress(context).toUpperCase();
        }
        return macAddress;
    }

    /**
     * Produces the same uppercase two-characters-per-byte output as byteToHexStringBySB, using
     * string concatenation. The card builders use it to render their single week byte.
     */
    private static String byteArrayToHexString(byte[] b) {
        String[] Rtable = {"0", "1", "2", "3", "4", "5", "6", "7"
                , "8", "9", "A", "B", "C", "D", "E", "F"};
        String result = "";
        int bt;
        for (byte aByte : b) {
            bt = aByte & 0xFF;
            result += Rtable[(bt >> 4) & 0xF];
            result += Rtable[bt & 0xF];
        }
        return result;
    }

    //按控制器版本拼接用户卡数据
    static String getCardHexString(UserCard card, int menpaiId, int louhao, int shanquId, DoorType doorType,
                                   String controllerVersion) {
        // "V3" is tested first, so a version string containing both tags takes the V3 layout, and
        // any other string also falls back to it. Only the V4 branch uses louhao, shanquId and
        // doorType.
        if (controllerVersion.contains("V3")) {
            return getCardHexString226(card, menpaiId);
        } else if (controllerVersion.contains("V4")) {
            return getCardHexString300(card, menpaiId, louhao, shanquId, doorType);
        }
        return getCardHexString226(card, menpaiId);
    }

    //拼接用户卡数据V3
    private static String getCardHexString226(UserCard card, int menpaiId) {
        // Every failure path returns "", including a missing data list, no entry whose dtid equals
        // menpaiId, and any exception caught at the end.
        if (card.getData() == null) return "";
        UserCard.Data currentDoorData = null;
        for (UserCard.Data datum : card.getData()) {
            if (menpaiId == datum.getDtid()) {
                currentDoorData = datum;
                break;
            }
        }
        if (currentDoorData == null) return "";
        StringBuilder builder = new StringBuilder();
        try {
            // The sector number is written twice as the pair (n*4, 0xff - n*4). For example,
            // sector 3 gives "0cf30cf3". If n*4 exceeds 255, intToHexByOneByte turns that byte
            // into "00".
            int shanQuId = card.getFirstShanQu();
            //扇区权限头
            builder.append("0000FFFFFFFF00000000FFFF");
            builder.append(intToHexByOneByte(shanQuId * 4));
            builder.append(intToHexByOneByte(0xff - shanQuId * 4));
            builder.append(intToHexByOneByte(shanQuId * 4));
            builder.append(intToHexByOneByte(0xff - shanQuId * 4));

            // isCharge 2 sets this first flag to "55" and isCharge 1 sets the second flag to "55".
            // Any other value writes "AA" in both places.
            if (2 == currentDoorData.getIsCharge()) {
                builder.append("55");
            } else {
                builder.append("AA");
            }
            //卡编号
            builder.append(intToHexByThreeByte(card.getNewid()));
            builder.append("5555");
            builder.append(intToHexByOneByte(card.getRepair_time()));
            if (1 == currentDoorData.getIsCharge()) {
                builder.append("55");
            } else {
                builder.append("AA");
            }

            // "HH:mm" is converted to seconds since midnight, and the end time adds 59 so its last
            // minute is included. For example, start "08:30" gives 30600, written "007788", and
            // end "18:00" gives 64859, written "00fd5b". A string without a colon throws and the
            // record becomes "".
            String timeStart = currentDoorData.getTime_start();
            String[] time = timeStart.split(":");
            int startSeconds = Integer.parseInt(time[0]) * 60 * 60 + Integer.parseInt(time[1]) * 60;
            builder.append(intToHexByThreeByte(startSeconds));
            String timeEnd = currentDoorData.getTime_end();
            time = timeEnd.split(":");
            int endSeconds = Integer.parseInt(time[0]) * 60 * 60 + Integer.parseInt(time[1]) * 60 + 59;
            builder.append(intToHexByThreeByte(endSeconds));
            // An empty week string gives binary 11111110, written "FE". Otherwise the first
            // character is dropped, "1" is appended, and the result is parsed in base 2. For
            // example, "1010101" becomes "0101011", which is 0x2B. Any character other than 0 or 1
            // throws.
            if (TextUtils.isEmpty(currentDoorData.getYxq_week())) {
                StringBuilder stringBuilder = new StringBuilder("11111110");
                byte[] bytes = new byte[1];
                bytes[0] = (byte) Integer.parseInt(stringBuilder.toString(), 2);
                builder.append(byteArrayToHexString(bytes));
            } else {
                String weekStr = currentDoorData.getYxq_week().substring(1) + "1";
                byte[] bytes = new byte[1];
                bytes[0] = (byte) Integer.parseInt(new StringBuilder(weekStr).toString(), 2);
                builder.append(byteArrayToHexString(bytes));
            }
            // A two-byte charge tag is followed by four zero bytes, written as two separate
            // appends.
            builder.append(intToHexByTwoByte(card.getChargeTag()));
            builder.append("000000");
            builder.append("00");

            //楼栋号
            int louDong = Integer.parseInt(currentDoorData.getMenpai()[0].split("-")[0]);
            builder.append(intToHexByOneByte(louDong));
            //一共有多少门派
            int menPaiSize = card.getData().size();
            builder.append(intToHexByOneByte(menPaiSize));
            builder.append("00");
            for (UserCard.Data datum : card.getData()) {
                String[] menpai = datum.getMenpai();
                // Any entry with an empty menpai array discards the whole record.
                if (menpai.length == 0) return "";
                String[] dataMenpai = menpai[0].split("-");

                //房间号
                builder.append(intToHexByOneByte(Integer.parseInt(dataMenpai[1])));
                if (1 == datum.getIsCharge()) {
                    builder.append("55");
                } else {
                    builder.append("AA");
                }
                // 结束时间(秒级时间戳)
                if (TextUtils.isEmpty(datum.getYxq_end()))
                    builder.append("00000000");
                else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // The end is parsed as "yyyy-MM-dd HH:mm" in the default time zone and written
                    // as epoch seconds in 8 hex digits. A parse failure reaches the outer catch
                    // and yields "". An empty end writes four zero bytes.
                    long end = simpleDateFormat.parse(datum.getYxq_end()).getTime() / 1000;
                    builder.append(intToHexByFourByte(end));
                }

                // 呼叫方式
                builder.append(intToHexByOneByte(datum.getCall_method()));

                //单元号
                builder.append(intToHexByOneByte(Integer.parseInt(dataMenpai[2].substring(0, dataMenpai[2].length() - 2))));
                //楼层号
                builder.append(intToHexByOneByte(Integer.parseInt(dataMenpai[2].substring(dataMenpai[2].length() - 2))));
            }

            // Pads the room table to 8 slots of 9 zero bytes each, which is 18 hex characters per
            // slot. With more than 8 entries nothing is padded and the table grows.
            int menpaiSize2;
            if (menPaiSize < 8)
                menpaiSize2 = 8 - menPaiSize;
            else
                menpaiSize2 = 0;
            for (int k1 = menpaiSize2; k1 > 0; k1--) {
                builder.append("000000000000000000");
            }


            // Second pass over all entries. Each entry writes a 15-byte floor bitmap plus one
            // reverse-floor byte, which is 32 hex characters and matches the padding block further
            // down. The floor list is split on spaces if it contains one, otherwise on commas.
            // Blank items are skipped, and non-numeric items are logged and skipped.
            for (UserCard.Data datum : card.getData()) {
                String[] lcqxList;
                if (datum.getLcqx().contains(" "))
                    lcqxList = datum.getLcqx().split(" ");
                else
                    lcqxList = datum.getLcqx().split(",");
                List<Integer> ints = new ArrayList<>();
                for (String s : lcqxList) {
                    try {
                        if (TextUtils.isEmpty(s))
                            continue;
                        int s1 = Integer.parseInt(s);
                        ints.add(s1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                builder.append(getHexLcsByIntLc120(ints));
                // The reverse list is searched for the entry's unit number, and the floor at the
                // same position in ints is written. For example, floors "1,2,3", reverse "11,12"
                // and unit 12 give index 1 and write "02". The position counts blanks in the
                // reverse list, but ints has already dropped blank and invalid floors. A missing
                // match, a too-short floor list, a null reverse list or fewer than three menpai
                // parts all write "00".
                String[] menpai = datum.getMenpai()[0].split("-");
                if (menpai.length >= 3) {
                    if (datum.getRlcqx() == null) {
                        builder.append("00");
                        continue;
                    }
                    //反向楼层以逗号或空格分隔
                    int index = -1;
                    String[] menpaiReverse;
                    if (datum.getRlcqx().contains(","))
                        menpaiReverse = datum.getRlcqx().split(",");
                    else
                        menpaiReverse = datum.getRlcqx().split(" ");
                    int dy = Integer.parseInt(menpai[2].substring(0, menpai[2].length() - 2));
                    for (int i = 0; i < menpaiReverse.length; i++) {
                        if (TextUtils.isEmpty(menpaiReverse[i]))
                            continue;
                        try {
                            if (Integer.parseInt(menpaiReverse[i]) == dy) {
                                index = i;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (index != -1 && index < menpaiReverse.length) {
                        if (ints.size() > index) {
                            builder.append(intToHexByOneByte(ints.get(index)));
                        } else {
                            builder.append("00");
                        }
                        continue;
                    }
                    builder.append("00");
                } else {
                    builder.append("00");
                }
            }

            // Pads the floor section to 8 slots of 16 zero bytes each, mirroring the room-table
            // padding.
            int menpaiSize1;
            if (menPaiSize < 8)
                menpaiSize1 = 8 - menPaiSize;
            else
                menpaiSize1 = 0;
            for (int j1 = menpaiSize1; j1 > 0; j1--) {
                builder.append("00000000000000000000000000000000");
            }


            // Zero-fills up to 512 hex characters, which is 256 bytes. A longer record is returned
            // unshortened.
            int length = builder.length();
            for (int k = length; k < 512; k++) {
                builder.append("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return builder.toString();
    }

    //拼接用户卡数据V4
    private static String getCardHexString300(UserCard card, int menpaiId, int louhao, int shanquId, DoorType doorType) {
        // The entry is chosen by door type. BIG and AREA take the first entry, LOU takes the first
        // entry whose area equals shanquId and whose building equals louhao, and every other type
        // matches dtid like the V3 layout. No match returns "".
        if (card.getData() == null) return "";
        UserCard.Data currentDoorData = null;
        switch (doorType) {
            case BIG:
            case AREA:
                currentDoorData = null;
                List<UserCard.Data> data = card.getData();
                if (data.size() > 0) {
                    currentDoorData = data.get(0);
                    // With several entries, the first entry's yxq_end is replaced on the card's
                    // own data object by the latest end date among all entries. If any date fails
                    // to parse, the exception is logged and the field may already be partly
                    // updated.
                    if (data.size() > 1) {
                        try {
                            String toServiceTimeStr = currentDoorData.getYxq_end();
                            long toServiceTime;
                            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date parse = simpleDateFormat1.parse(toServiceTimeStr);
                            toServiceTime = parse.getTime();
                            for (UserCard.Data datum : data) {
                                String yxq_end = datum.getYxq_end();
                                long time = simpleDateFormat1.parse(yxq_end).getTime();
                                if (time > toServiceTime) {
                                    toServiceTime = time;
                                    toServiceTimeStr = yxq_end;
                                }
                            }
                            currentDoorData.setYxq_end(toServiceTimeStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case LOU:
                currentDoorData = null;
                for (UserCard.Data datum : card.getData()) {
                    // Reads part 0 of the first menpai string of each entry, so an entry with an
                    // empty menpai array throws out of this method uncaught.
                    String[] menpai = datum.getMenpai()[0].split("-");
                    if (shanquId == datum.getArea()) {
                        if (louhao == Integer.parseInt(menpai[0])) {
                            currentDoorData = datum;
                            break;
                        }
                    }
                }
                break;
            default:
                currentDoorData = null;
                for (UserCard.Data datum : card.getData()) {
                    if (menpaiId == datum.getDtid()) {
                        currentDoorData = datum;
                        break;
                    }
                }
                break;
        }
        if (currentDoorData == null) return "";
        // The week byte is derived exactly as in the V3 builder. The whole entry list, not only
        // the selected entry, goes to MainActivity.getCardData along with the selected entry's
        // times and charge flag.
        UserCard.Data[] dataArray = card.getData().toArray(new UserCard.Data[0]);
        String weekList;
        if (TextUtils.isEmpty(currentDoorData.getYxq_week())) {
            StringBuilder stringBuilder = new StringBuilder("11111110");
            byte[] bytes = new byte[1];
            bytes[0] = (byte) Integer.parseInt(stringBuilder.toString(), 2);
            weekList = byteArrayToHexString(bytes);
        } else {
            String weekStr = currentDoorData.getYxq_week().substring(1) + "1";
            byte[] bytes = new byte[1];
            bytes[0] = (byte) Integer.parseInt(new StringBuilder(weekStr).toString(), 2);
            weekList = byteArrayToHexString(bytes);
        }
        return MainActivity.getCardData(
                card.getNewid(),
                currentDoorData.getIsCharge(), card.getDownload_time(), card.getRepair_time(),
                currentDoorData.getTime_start(), currentDoorData.getTime_end(), weekList,
                card.getChargeTag(), shanquId, dataArray, card.getIsDisabled());
    }

    /**
     * The week byte defaults to "FE" unless yxq_week is set. The first sector arrives as a string
     * and is parsed to int, and the validity dates are converted to epoch seconds. Any parse
     * failure returns "".
     */
    private static String getManagerCardHexString300(ManagerCard card) {
        String empettyWeek = byteArrayToHexString(new byte[]{(byte) Integer.parseInt(new StringBuilder("11111110").toString(), 2)});
        String weekList = empettyWeek;
        if (!TextUtils.isEmpty(card.getYxq_week())) {
            String weekStr = card.getYxq_week().substring(1) + "1";
            byte[] bytes = new byte[1];
            bytes[0] = (byte) Integer.parseInt(new StringBuilder(weekStr).toString(), 2);
            weekList = byteArrayToHexString(bytes);
        }

        try {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date1 = simpleDateFormat1.parse(card.getYxq_start());
            Date date2 = simpleDateFormat1.parse(card.getYxq_end());
            return MainActivity.getManagerCard(Integer.parseInt(card.getFirstShanQu()), card.getIsCharge(), card.getNewid(),
                    card.getRepair_time(), card.getTime_start(), card.getTime_end(), weekList,
                    card.getChargeTag(), date1.getTime() / 1000, date2.getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same sector header, flags, time window, week byte and charge tag as the V3 user
     * card. After them come only the building and floor from a two-part menpai, a charge flag, and
     * start and end epoch seconds, padded to 512 hex characters. Any exception, including a
     * missing menpai part, returns "".
     */
    private static String getManagerCardHexString226(ManagerCard card) {
        StringBuilder builder = new StringBuilder();
        try {
            int shanQuId = Integer.parseInt(card.getFirstShanQu());
            //管理卡扇区权限头
            builder.append("0000FFFFFFFF00000000FFFF");

            builder.append(intToHexByOneByte(shanQuId * 4));
            builder.append(intToHexByOneByte(0xff - shanQuId * 4));
            builder.append(intToHexByOneByte(shanQuId * 4));
            builder.append(intToHexByOneByte(0xff - shanQuId * 4));

            if (2 == card.getIsCharge()) {
                builder.append("55");
            } else {
                builder.append("AA");
            }

            //卡编号
            builder.append(intToHexByThreeByte(card.getNewid()));
            builder.append("5555");
            builder.append(intToHexByOneByte(card.getRepair_time()));
            if (1 == card.getIsCharge()) {
                builder.append("55");
            } else {
                builder.append("AA");
            }

            String timeStart = card.getTime_start();
            String[] time = timeStart.split(":");
            int startSeconds = Integer.parseInt(time[0]) * 60 * 60 + Integer.parseInt(time[1]) * 60;
            builder.append(intToHexByThreeByte(startSeconds));
            String timeEnd = card.getTime_end();
            time = timeEnd.split(":");
            int endSeconds = Integer.parseInt(time[0]) * 60 * 60 + Integer.parseInt(time[1]) * 60 + 59;
            builder.append(intToHexByThreeByte(endSeconds));
            if (TextUtils.isEmpty(card.getYxq_week())) {
                StringBuilder stringBuilder = new StringBuilder("11111110");
                byte[] bytes = new byte[1];
                bytes[0] = (byte) Integer.parseInt(stringBuilder.toString(), 2);
                builder.append(byteArrayToHexString(bytes));
            } else {
                String weekStr = card.getYxq_week().substring(1) + "1";
                byte[] bytes = new byte[1];
                bytes[0] = (byte) Integer.parseInt(new StringBuilder(weekStr).toString(), 2);
                builder.append(byteArrayToHexString(bytes));
            }
            builder.append(intToHexByTwoByte(card.getChargeTag()));
            builder.append("000000");
            builder.append("00");

            //楼栋号,楼层号
            String[] menpai = card.getMenpai()[0].split("-");
            int louDong = Integer.parseInt(menpai[0]);
            builder.append(intToHexByOneByte(louDong));
            int louCeng = Integer.parseInt(menpai[1]);
            builder.append(intToHexByOneByte(louCeng));
            builder.append("00");

            if (1 == card.getIsCharge()) {
                builder.append("55");
            } else {
                builder.append("AA");
            }
            // 起止时间(秒级时间戳)
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date1 = simpleDateFormat1.parse(card.getYxq_start());
            Date date2 = simpleDateFormat1.parse(card.getYxq_end());
            builder.append(intToHexByFourByte(date1.getTime() / 1000));
            builder.append(intToHexByFourByte(date2.getTime() / 1000));

            int length = builder.length();
            for (int k = length; k < 512; k++) {
                builder.append("0");
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return builder.toString();
    }

    /**
     * Dispatches in the same way as getCardHexString: "V3" or an unrecognised version uses the V3
     * layout, and "V4" uses MainActivity.
     */
    static String getManagerCardHexString(ManagerCard card, String controllerVersion) {
        if (controllerVersion.contains("V3")) {
            return getManagerCardHexString226(card);
        } else if (controllerVersion.contains("V4")) {
            return getManagerCardHexString300(card);
        }
        return getManagerCardHexString226(card);
    }

    /**
     * Builds a 128-floor bitmap of 16 bytes. Position j-1 holds floor j, and the string is
     * reversed, so the last 8 characters hold floors 1–8. Walking 8-character groups from the end
     * puts floors 1–8 in the first byte, with floor 1 as the lowest bit. For example, {1, 10}
     * gives "0102" followed by 28 zeros, and floors outside 1–128 are ignored.
     */
    private static String getHexLcsByIntLc(List<Integer> lcList){
		StringBuilder builder = new StringBuilder();
		for (int j = 1; j <= 128; j++) {
			if (lcList.contains(j)) {
				builder.append("1");
			} else {
				builder.append("0");
			}
		}
		builder.reverse();
		StringBuilder stringBuilder = new StringBuilder();
		for (int j = builder.length() - 8; j >= 0; j = j - 8) {
			StringBuilder stringBuilder1 = new StringBuilder(builder.substring(j, j + 8));
            byte[] bytes = new byte[1];
            bytes[0] = (byte) Integer.parseInt(stringBuilder1.toString(), 2);
            stringBuilder.append(byteArrayToHexString(bytes));
		}
		return stringBuilder.toString();
	}
    /**
     * Same bit order as getHexLcsByIntLc but only 120 floors, so it yields 15 bytes (30 hex
     * characters). The V3 user-card layout depends on that width.
     */
    private static String getHexLcsByIntLc120(List<Integer> lcList){
        StringBuilder builder = new StringBuilder();
        for (int j = 1; j <= 120; j++) {
            if (lcList.contains(j)) {
                builder.append("1");
            } else {
                builder.append("0");
            }
        }
        builder.reverse();
        StringBuilder stringBuilder = new StringBuilder();
        for (int j = builder.length() - 8; j >= 0; j = j - 8) {
            StringBuilder stringBuilder1 = new StringBuilder(builder.substring(j, j + 8));
            byte[] bytes = new byte[1];
            bytes[0] = (byte) Integer.parseInt(stringBuilder1.toString(), 2);
            stringBuilder.append(byteArrayToHexString(bytes));
        }
        return stringBuilder.toString();
    }

    /**
     * Matching is exact and case-sensitive, so "1a" does not match ORDER_SET_STATE_FenCeng. A null
     * order throws NullPointerException from the string switch. Some returned names differ from
     * the constant names, for example ORDER_GET_ID_INFO gives "ORDER_ID_DEBUG".
     */
    public static String getOrder(String order) {
        switch (order) {
            case ORDER_Search:
                return "ORDER_Search";
            case ORDER_Query:
                return "ORDER_Query";
            case ORDER_Reboot:
                return "ORDER_Reboot";
            case ORDER_Reset:
                return "ORDER_Reset";
            case ORDER_SetInfo:
                return "ORDER_SetInfo_Name";
            case ORDER_GetInfo:
                return "ORDER_GetInfo";
            case ORDER_WriteSN:
                return "ORDER_WriteSN";
            case ORDER_SET_STATE_Stop:
                return "ORDER_SET_STATE_Stop";//点击停用
            case ORDER_SET_STATE_Auto:
                return "ORDER_SET_STATE_Auto";//点击启用
            case ORDER_SET_STATE_FenCeng:
                return "ORDER_SET_STATE_FenCeng";//点击分层
            case ORDER_SET_STATE_NoRoomNum:
                return "ORDER_SET_STATE_NoRoomNum";//点击不分层
            case ORDER_SET_STATE_Sys_Stop:
                return "ORDER_SET_STATE_Sys_Stop";
            case ORDER_SET_STATE_NoCardNum:
                return "ORDER_SET_STATE_NoCardNum";//点击无卡
            case ORDER_SET_STATE_KaiFang:
                return "ORDER_SET_STATE_KaiFang";//设置手动开放指令
            case ORDER_SET_STATE_YuYin:
                return "ORDER_SET_STATE_YuYin";//点击语音
            case ORDER_SET_Time:
                return "ORDER_SET_Time";
            case ORDER_SET_KEY_Time:
                return "ORDER_SET_KEY_Time";
            case ORDER_SET_VisitorTime:
                return "ORDER_SET_VisitorTime";
            case ORDER_SET_VisitorRS485:
                return "ORDER_SET_VisitorRS485";
            case ORDER_SET_FingerRS485:
                return "ORDER_SET_FingerRS485";
            case ORDER_SET_StorageInit:
                return "ORDER_SET_StorageInit";
            case ORDER_SET_Storage:
                return "ORDER_SET_Storage";
            case ORDER_DEL_CARD:
                return "ORDER_DEL_CARD";
            case ORDER_GET_ID_INFO:
                return "ORDER_ID_DEBUG";
            case ORDER_GET_Log:
                return "ORDER_GET_LogOne";
            case ORDER_GET_GZ_Code:
                return "ORDER_GET_GZ_Code";
            case ORDER_GET_EE_Log:
                return "ORDER_GET_EE_LogOne";
            case ORDER_Arg_Inport:
                return "ORDER_Arg_Inport";
            case ORDER_SendUserCardData:
                return "ORDER_SendUserCardDataOne";
            case ORDER_Firm_Update:
                return "ORDER_Firm_Update_One";
            case ORDER_Get_No_Rooms:
                return "ORDER_Get_No_Rooms";
            case ORDER_Run:
                return "ORDER_Run";
            case ORDER_SendData:
                return "ORDER_SendData";
            case ORDER_SET_RLC:
                return "ORDER_SET_RLC";
            case ORDER_LC_OUT_DEBUG:
                return "ORDER_LC_OUT_DEBUG";
            case ORDER_UserCardRecharge:
                return "ORDER_UserCardRecharge";
            case ORDER_ManagerCardRecharge:
                return "ORDER_ManagerCardRecharge";
            case ORDER_SET_ShanQuPwd:
                return "ORDER_SET_ShanQuPwd";
            case ORDER_FACE_CODE:
                return "ORDER_FACE_CODE";
            case ORDER_FACE_VERSION:
                return "ORDER_FACE_VERSION";
            case FTP_STATE:
                return "ORDER_FACE_FTP_OPENED";
            case HT_SET_OPEN:
                return "HT_SET_OPEN";
            case HT_GET_STATE:
                return "HT_GET_STATE";
            default:
                return "";
        }
    }

    /**
     * Writes the low 8 bits with the most significant bit first, ignoring higher bits. For
     * example, 5 gives "00000101" and 261 also gives "00000101".
     */
    static String toFullBinaryString(int n) {
        char[] result = new char[8];
        for (int i = 0; i < 8; i++) {
            int bit = (n >> i) & 1;
            result[8 - i - 1] = (char) (bit + '0');
        }
        return new String(result);
    }

}
