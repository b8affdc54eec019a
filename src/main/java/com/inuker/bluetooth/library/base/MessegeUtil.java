/*
 * Builds the byte frames and text orders that the phone app exchanges with lift and door
 * controller boards, and the QR-code strings those boards scan. Binary commands go through
 * makeCommand, which adds a head byte, a length byte, the command byte, the data, a one-byte sum
 * and a foot byte. Text orders are framed as "$payload*XX\r\n", where XX is the XOR of all payload
 * characters, computed by newCheckSum or checkSum. Floor lists run from getFloorQx into one of the
 * two bitSecret overloads to become bitmaps. QR hex strings are scrambled by xorString or
 * scretString using the static psw and passWd tables. Every member is static, and the only shared
 * state is those tables plus the public, non-final CMD_HEAD and CMD_FOOT.
 */
package com.inuker.bluetooth.library.base;

import android.text.TextUtils;
import android.util.Log;

import com.example.administrator.myapplicationmd5.test;
import com.socks.library.KLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 关于消息类
 */
public class MessegeUtil {
    /**
     * Public and not final, so any assignment changes the first byte of every frame built by the
     * two-argument makeCommand from then on.
     */
    public static byte CMD_HEAD = (byte) 0xe1;// 消息头
    /**
     * Same as CMD_HEAD, but for the last byte of each frame.
     */
    public static byte CMD_FOOT = (byte) 0xe2;// 消息尾
    /**
     * 分隔符
     */
    private static final String ONE_BALACK = " ";
    /**
     * getFloorQx splits a floor list on spaces first and uses this comma only when no space is
     * present. Text orders also use it as their field delimiter.
     */
    private static final String ONE_DOUHAO = ",";

    /**
     * scretString uses this as its key table. Each entry is parsed as hex and XORed with one
     * middle byte of a frame. The index starts at a nibble taken from the frame and wraps after
     * 15, so the table must keep sixteen entries.
     */
    private static String[] psw = {
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "",
            "",
            "",
            "",
            "00"};


    /**
     * The same kind of sixteen-entry table, used by xorString. xorString is used both to scramble
     * codes this class generates and, in spotQRcodeData, to read a scanned code back.
     */
    private static String[] passWd = {
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "00",
            "",
            "",
            "",
            "",
            "00"};

    /**
     * Reverses the weeks string before getWeekByHex, so its last character becomes day 1. For
     * example, "0000011" becomes "1100000", which gives days {1,2}. UTCTime.substring(2, 16) drops
     * the first two characters and passes fourteen on, so UTCTime needs at least sixteen
     * characters.
     */
    public static byte[] Registered(Register register) {
        String str = new StringBuilder(register.weeks).reverse().toString();
        return RegisteredData(register.PhoneMac, getFloorQx(register.floors), register.isSjxz, register.isDirect, register.isManager, register.yxqStart, register.yxqEnd, register.timeStart, register.timeEnd, getWeekByHex(str), register.roomnum, register.UTCTime.substring(2, 16));
    }

    /**
     * Parses the colon-separated phone MAC into six bytes and sends them in a 0x4A frame through
     * getFullDelete.
     */
    public static byte[] delete(Register register) {
        return getFullDelete(bitBluetoothMac(register.getPhoneMac()));
    }

    /**
     * The new phone MAC goes first and the old one second, as the twelve data bytes of a 0x48
     * frame.
     */
    public static byte[] ReportLoss(Register register) {
        return getFullReportGuShi(bitBluetoothMac(register.getPhoneMac()), bitBluetoothMac(register.getOldPhoneMac()));
    }

    /**
     * Returns the UTF-8 bytes of a scrambled hex text, not the raw frame. The 0x5B frame is
     * hex-encoded and passed through xorString. xorString keeps the leading "E1" and the trailing
     * checksum and foot unchanged, and takes its key from the checksum's low nibble.
     */
    public static byte[] DirectlybyLadder(Register register) {
        try {
            int[] floorQx = getFloorQx(register.floors);
            byte[] bytes = DirectlybyLadderData(floorQx);
            String replace = bytesToHexString(bytes).toUpperCase().replace("", "");

            String qx = xorString(replace);
            byte[] bb = qx.getBytes("UTF-8");
            return bb;
        } catch (Exception ignored) {

        }
        // Reached only when an exception is swallowed, so callers must handle a null result.
        return null;
    }

    /**
     * 录入用户信息
     *
     * @param macAddress 手机mac地址（6）
     */
    public static byte[] RegisteredData(String macAddress, int[] secrets, Boolean LINE, Boolean direct, Boolean Local, String Right, String RegisterRule,
                                        String startTime, String stopTime, int[] week, String time, String time1) {
        // The MAC becomes six bytes, the floors a seven-byte bitmap (floors 1 to 56), and the
        // weekdays one byte (days 1 to 8). A number outside those ranges makes bitSecret throw
        // StringIndexOutOfBoundsException.
        byte[] bitBluetoothMac = bitBluetoothMac(macAddress);
        byte[] bitSecret = bitSecret(secrets, 7);
        byte[] bitSecret1 = bitSecret(week, 1);
        // The data is 41 bytes, so the frame is 46. Right and RegisterRule supply five pairs each
        // from characters 2 to 12, and every pair is parsed as decimal and sent as a binary value,
        // so "24" becomes 0x18. Local is inverted relative to the other two flags: true maps to
        // 0x02. The last byte is a single weekday bit from getWeekByNumber.
        return makeCommand((byte) 0x41, new byte[]{
                bitBluetoothMac[0], bitBluetoothMac[1], bitBluetoothMac[2], bitBluetoothMac[3], bitBluetoothMac[4], bitBluetoothMac[5],
                bitSecret[0], bitSecret[1], bitSecret[2], bitSecret[3], bitSecret[4], bitSecret[5], bitSecret[6],
                (byte) (LINE ? 0x01 : 0x02),
                (byte) (direct ? 0x01 : 0x02),
                (byte) (Local ? 0x02 : 0x01),
                (byte) Integer.parseInt(Right.substring(2, 4)),
                (byte) Integer.parseInt(Right.substring(4, 6)),
                (byte) Integer.parseInt(Right.substring(6, 8)),
                (byte) Integer.parseInt(Right.substring(8, 10)),
                (byte) Integer.parseInt(Right.substring(10, 12)),
                (byte) Integer.parseInt(RegisterRule.substring(2, 4)),
                (byte) Integer.parseInt(RegisterRule.substring(4, 6)),
                (byte) Integer.parseInt(RegisterRule.substring(6, 8)),
                (byte) Integer.parseInt(RegisterRule.substring(8, 10)),
                (byte) Integer.parseInt(RegisterRule.substring(10, 12)),
                (byte) Integer.parseInt(startTime.substring(0, 2)),
                (byte) Integer.parseInt(startTime.substring(2, 4)),
                (byte) Integer.parseInt(stopTime.substring(0, 2)),
                (byte) Integer.parseInt(stopTime.substring(2, 4)),
                bitSecret1[0],
                (byte) Integer.parseInt(time.substring(0, 2)),
                (byte) Integer.parseInt(time.substring(2, 4)),
                0x00,
                (byte) Integer.parseInt(time1.substring(0, 2)),
                (byte) Integer.parseInt(time1.substring(2, 4)),
                (byte) Integer.parseInt(time1.substring(4, 6)),
                (byte) Integer.parseInt(time1.substring(6, 8)),
                (byte) Integer.parseInt(time1.substring(8, 10)),
                (byte) Integer.parseInt(time1.substring(10, 12)),
                (byte) getWeekByNumber(Integer.parseInt(time1.substring(12, 14)))
        });
    }

    /**
     * 已通过手机登陆APP更新固实参数
     *
     * @param macAddress   YES  接入系统的手机mac地址，（6）
     * @param individualMC YES  个人MC版本号 (6)
     * @param individualSC YES  个人SC版本号 (6)
     * @param teamMC       YES  梯控板MC版本号  (6)
     * @param teamSC       YES  梯控板SC版本号  (6)
     * @param time         YES  时间 (6)
     */
    public static byte[] getFullRecordGuShi(byte[] macAddress, byte[] individualMC, byte[] individualSC, byte[] teamMC, byte[] teamSC, byte[] time) {
        // The 37 data bytes are six six-byte blocks followed by a zero byte. Any argument shorter
        // than six bytes throws ArrayIndexOutOfBoundsException.
        return makeCommand((byte) 0x47, new byte[]{
                macAddress[0], macAddress[1], macAddress[2], macAddress[3], macAddress[4], macAddress[5],
                individualMC[0], individualMC[1], individualMC[2], individualMC[3], individualMC[4], individualMC[5],
                individualSC[0], individualSC[1], individualSC[2], individualSC[3], individualSC[4], individualSC[5],
                teamMC[0], teamMC[1], teamMC[2], teamMC[3], teamMC[4], teamMC[5],
                teamSC[0], teamSC[1], teamSC[2], teamSC[3], teamSC[4], teamSC[5],
                time[0], time[1], time[2], time[3], time[4], time[5],
                0x00
        });
    }

    /**
     * 已更换手机或遗失手机更新固实参数
     *
     * @param macAddress1 YES  新手机mac地址，（6）
     * @param macAddress2 YES  旧手机mac地址 (6)
     */
    public static byte[] getFullReportGuShi(byte[] macAddress1, byte[] macAddress2) {
        // Only the first six bytes of each MAC are read, which gives twelve data bytes.
        return makeCommand((byte) 0x48, new byte[]{
                macAddress1[0], macAddress1[1], macAddress1[2], macAddress1[3], macAddress1[4], macAddress1[5],
                macAddress2[0], macAddress2[1], macAddress2[2], macAddress2[3], macAddress2[4], macAddress2[5]
        });
    }



    /**
     * 删除用户信息
     *
     * @param macAddress YES  接入系统的手机mac地址，（6）
     */
    public static byte[] getFullDelete(byte[] macAddress) {
        // Six MAC bytes followed by two zero pad bytes, for eight data bytes and a 13-byte frame.
        return makeCommand((byte) 0x4a, new byte[]{macAddress[0], macAddress[1], macAddress[2], macAddress[3], macAddress[4], macAddress[5], 0x00, 0x00});
    }

    /**
     * 若远程呼叫，则发送更新信息到梯控板
     *
     * @param macAddress y mac地址（6）
     */
    public static byte[] getCallLiftCMD(String macAddress) {
        // The MAC must have at least six colon-separated hex fields, or bitBluetoothMac throws.
        byte[] bitBluetoothMac = bitBluetoothMac(macAddress);
        return makeCommand((byte) 0x42, new byte[]{bitBluetoothMac[0], bitBluetoothMac[1], bitBluetoothMac[2], bitBluetoothMac[3], bitBluetoothMac[4], bitBluetoothMac[5], 0x00});
    }

    /**
     * 要求直梯
     *
     * @param macAddress    y mac地址（6）
     * @param UpdownPicture y 上下图标
     */
    public static byte[] getCallLiftServiceCMD(String macAddress, byte UpdownPicture) {
        byte[] bitBluetoothMac = bitBluetoothMac(macAddress);
        // The eleven data bytes are the MAC, the fixed 0x02, the direction byte from the caller,
        // 0x01, and two zero bytes.
        return makeCommand((byte) 0x43, new byte[]{bitBluetoothMac[0], bitBluetoothMac[1], bitBluetoothMac[2], bitBluetoothMac[3], bitBluetoothMac[4], bitBluetoothMac[5], 0x02, UpdownPicture, 0x01, 0x00, 0x00
        });
    }

    /**
     * 设备状态安装
     *
     * @param command 8 命令
     * @param state   8 状态
     */
    public static byte[] setEquipment(int command, int state) {
        // The byte casts keep only the low eight bits, so command 300 is sent as 0x2C.
        return makeCommand((byte) 0x4b, new byte[]{(byte) command, (byte) state, 0x00, 0x00});
    }

    public static byte[] setOpenOrClose() {
        // Empty data gives a five-byte frame: head, length 0, 0x4C, checksum 0, foot.
        return makeCommand((byte) 0x4c, new byte[]{});
    }

    /**
     * 命令构成
     *
     * @param command 命令
     * @param data    y 数据
     */
    public static byte[] makeCommand(byte command, byte[] data) {
        // Reads CMD_HEAD and CMD_FOOT at call time, so a frame reflects their current values.
        return makeCommand(command, data, CMD_HEAD, CMD_FOOT);
    }


    /**
     * 命令构成：头 + 数据长度 + 命令 + 数据 + 校验和 + 尾
     *
     * @param command 命令
     * @param data    y 数据
     * @param head    消息头
     * @param foot    消息尾
     */
    public static byte[] makeCommand(byte command, byte[] data, byte head, byte foot) {
        // The result is data length plus five: head, length, command, data, sum, foot. The length
        // byte is a byte cast, so more than 255 data bytes wraps. For example, data {0x01,0x02}
        // with command 0x4B gives E1 02 4B 01 02 03 E2.
        byte[] result = new byte[data.length + 5];
        result[0] = head;
        result[1] = (byte) data.length;
        result[2] = command;
        // The sum covers only the data, not the head, length or command bytes. Only its low byte
        // is kept.
        byte[] temp = SumCheck(data, 1);
        result[result.length - 2] = temp[0];
        result[result.length - 1] = foot;
        System.arraycopy(data, 0, result, 3, data.length);
        return result;
    }


    /**
     * 生成二维码的时间 现在的时间+星期，每两位转成16进制
     */
    public static String getCurrentDateHexString(String time) {
        // Reads seven two-character decimal fields at positions 2 to 16, so the input needs at
        // least sixteen characters. Each field becomes lowercase hex; "18" becomes "12" and "59"
        // becomes "3b".
        StringBuffer buffer = new StringBuffer();
        buffer.append(getHexStr(time.substring(2, 4)));
        buffer.append(getHexStr(time.substring(4, 6)));
        buffer.append(getHexStr(time.substring(6, 8)));
        buffer.append(getHexStr(time.substring(8, 10)));
        buffer.append(getHexStr(time.substring(10, 12)));
        buffer.append(getHexStr(time.substring(12, 14)));
        buffer.append(getHexStr(time.substring(14, 16)));
        String hexString = buffer.toString();
        buffer.setLength(0);
        return hexString;

    }

    public static String getHexStr(String number) {
        // Values of 256 and above give three or more digits ("300" becomes "12c"). Non-digit input
        // throws NumberFormatException.
        String hexStr = Integer.toHexString(Integer.valueOf(number));
        if (hexStr.length() == 1) {
            hexStr = "0" + hexStr;
        }
        return hexStr;
    }

    /**
     * 设置电梯时产生二维码
     *
     * @param floorName  楼层名字
     * @param groupName  编号
     * @param elevator   类型：elevator 或 door
     * @param validState 有效状态
     */
    public static String produceQRCodeForSettingElevator(String floorName, String groupName,
                                                         String elevator, String validState) {
        // Depending on validState, the date field comes from getCurrentTimeWeek with a zero or
        // five minute offset, or is left blank.
        String time = "";
        String currentDateHexString = "";
        if ("".equals(validState)) {
            String currentTimeWeek = getCurrentTimeWeek(0);
            currentDateHexString = getCurrentDateHexString(currentTimeWeek);
        } else if ("".equals(validState)) {
            String currentTimeWeek = getCurrentTimeWeek(5);
            currentDateHexString = getCurrentDateHexString(currentTimeWeek);
        } else {
            currentDateHexString = "";
        }
        // Whichever of the two numbers does not match the type keeps "FFFF". The matching one
        // becomes little-endian hex, so group "300" becomes "2C 01" and then "2C01" once spaces
        // are removed.
        String elevatorNo = "FFFF";
        String doorNo = "FFFF";
        if ("elevator".equals(elevator)) {
            elevatorNo = getHexString(groupName).replaceAll(ONE_BALACK, "");
        } else if ("door".equals(elevator)) {
            doorNo = getHexString(groupName).replaceAll(ONE_BALACK, "");
        }
        // floorName must be hex text of even length, and so must the whole string, because
        // makeChecksum reads it two characters at a time. randomHexString(10) appends twenty
        // random hex digits.
        String mg = time + currentDateHexString + "000000000000000000" + floorName.replaceAll(ONE_BALACK, "").trim()
                + elevatorNo
                + doorNo
                + randomHexString(10).replaceAll(ONE_BALACK, "").trim();
        String sumCheck = makeChecksum(mg);
        // Wraps the payload as "02" + payload + sum + "03". scretString then leaves "02" and the
        // last four characters unchanged and takes its key from the sum's low digit.
        String frame = "02" + mg + sumCheck + "03";
        String tempQRcode = scretString(frame);
        String string = tempQRcode.toUpperCase();
        return string;

    }


    /**
     * 返回校验和的字节数组
     *
     * @param checkBytes 待计算的字节数组
     * @param len        校验和的字节数
     * @return 校验和字节数组
     */
    public static byte[] SumCheck(byte[] checkBytes, int len) {
        // Adds every byte as an unsigned value into a long, then writes the lowest len bytes of
        // the sum big-endian. For example, {0xFF,0x02} sums to 0x101, which gives {0x01} for len 1
        // and {0x01,0x01} for len 2.
        long sum = 0;
        byte[] buffer = checkBytes;
        for (byte b : buffer) {
            long mCheck = 0;
            mCheck = b;
            // Masking turns a signed byte such as 0xFF from -1 into 255 before it is added.
            mCheck &= 0xff;
            sum += mCheck;
        }
        byte[] returnbuffer = new byte[len];
        for (int i = 0; i < len; i++) {
            returnbuffer[len - i - 1] = (byte) ((sum >> (8 * i)) & 0xff);
        }
        return returnbuffer;
    }

    /**
     * 这是加密用到的
     */
    public static String scretString(String string) {
        // Only the middle of the frame is scrambled; the first two and last four characters pass
        // through. The key is the hex digit three places from the end. In a frame ending "5A03"
        // that digit is 'A', so the first middle byte is XORed with psw[10], the next with
        // psw[11], and so on.
        String first2 = string.substring(0, 2);
        String last4 = string.substring(string.length() - 4, string.length());
        String rest = string.substring(2, string.length() - 4);
        String key = string.substring(string.length() - 3, string.length() - 2);
        int keyc = Integer.parseInt(key, 16);
        String tempString = "";
        for (int i = 0; i < rest.length() / 2; i++) {
            String temp = "";
            String temp2 = rest.substring(i * 2, i * 2 + 2);
            // The key starts between 0 and 15 and rises by one per byte, so one subtraction of 16
            // keeps it in range, wrapping from 15 to 0.
            if (keyc > 16 - 1) {
                keyc -= 16;
            }
            temp = String.valueOf((Integer.parseInt(temp2, 16) ^ Integer.parseInt(psw[keyc], 16)));
            // The XOR result is 0 to 255, is cast back to one byte, and is printed as two hex
            // digits; 200 becomes "c8" and then "C8".
            temp2 = bytesToHexString(new byte[]{(byte) Integer.parseInt(temp)});
            temp2 = temp2.toUpperCase();
            temp2 = temp2.replace("", "");
            keyc++;
            tempString += temp2;
        }
        return first2 + tempString + last4;
    }

    /**
     * 得到二维码时要用到
     * 获取当前时间+星期+向后的时间
     *
     * @param min 分钟
     */
    public static String getCurrentTimeWeek(int min) {
        // Formats the current time, then turns it back into milliseconds with getDateLng, which
        // falls back to the current time when the text does not match its pattern.
        SimpleDateFormat formatter = new SimpleDateFormat("");
        Date curDate = new Date();// 获取当前时间
        String str = formatter.format(curDate);
        long l = getDateLng(str, "yyyy-MM-dd HH:mm:ss");
        // DAY_OF_WEEK minus one indexes this table, so Sunday (1) gives "07", Monday (2) gives
        // "01" and Saturday (7) gives "06".
        String[] time = {"07", "01", "02", "03", "04", "05", "06"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(l);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String week = time[dayOfWeek];
        String mTime = getLaterTime(str, min);
        return mTime + week;
    }

    /**
     * 获取后几分钟的时间
     *
     * @param mDate 获取的当前时间
     * @param min   分钟
     */
    public static String getLaterTime(String mDate, int min) {
        // Parses mDate and adds min minutes. The product min*60*1000 is int arithmetic, so min
        // must stay below 35792 to avoid overflow. A parse failure is logged and the fallback
        // string is returned.
        SimpleDateFormat format = new SimpleDateFormat("", Locale.CHINA);
        try {
            Long lTime = new SimpleDateFormat("").parse(mDate).
                    getTime();
            Long laterLongTime = lTime + min * 60 * 1000;
            Date laterDate = new Date(laterLongTime);
            Long time = laterDate.getTime();
            return format.format(time);

        } catch (Exception e) {
            Log.e("error", e.toString());
        }
        return "";
    }

    /**
     * 把16进制字符串每两位相加，并计算其校验和
     *
     * @param messageStr 待计算的字符串
     * @return 两位的校验和 例：FF
     */
    public static String makeChecksum(String messageStr) {
        // Adds the hex pairs and keeps the sum mod 256 as two lowercase digits. "0A0B" gives 21,
        // which is "15"; "FF02" gives 257, which is "01". Odd-length input throws at the last
        // substring, and each pair is also printed to standard output.
        if (messageStr == null || messageStr.equals("")) {
            return "";
        }
        int nBytes = messageStr.length();
        int sum = 0;
        for (int i = 0; i < nBytes; ) {
            String str = messageStr.substring(i, i += 2);
            System.out.println(str);
            sum += Integer.parseInt(str, 16);

        }
        String sumStr = Integer.toHexString(sum % 256);
        if (sumStr.length() < 2) {
            sumStr = "0" + sumStr;
        }
        return sumStr;
    }

    /**
     * 得到传递过来的蓝牙地址
     */
    public static byte[] bitBluetoothMac(String mac) {
        // Expects colons, as in "AA:BB:CC:DD:EE:FF". Fewer than six fields throw
        // ArrayIndexOutOfBoundsException, extra fields are ignored, and a field above FF is cut to
        // its low byte.
        byte[] bytes = new byte[6];
        String[] string = mac.split(":");
        for (int i = 0; i < 6; i++) {
            bytes[i] = (byte) Integer.parseInt(string[i], 16);
        }
        return bytes;
    }

    /**
     * Returns the 1-based positions of each '1' character and ignores every other character.
     * "1010000" gives {1,3}.
     */
    private static int[] getWeekByHex(String item) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < item.length(); i++) {
            if (item.charAt(i) == '1') {
                list.add(i + 1);
            }
        }
        int[] ints = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ints[i] = list.get(i);
        }
        return ints;
    }

    /**
     * Sets character item-1 of eight zeros, reverses it and parses it as binary, so the result
     * equals 1 << (item-1). For example, 3 gives "00000100", which is 4. An item outside 1 to 8
     * throws.
     */
    public static int getWeekByNumber(int item) {
        StringBuilder builder = new StringBuilder("00000000");
        builder.setCharAt(item - 1, '1');
        return Integer.parseInt(builder.reverse().toString(), 2);
    }

    /**
     * 获取时间戳，解析失败时返回当前时间
     *
     * @param mDate  时间字符串
     * @param format 格式 例：yyyy-MM-dd
     */
    public static long getDateLng(String mDate, String format) {
        // A parse failure returns the current time instead of an error, so callers cannot tell a
        // malformed date from now.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            Date date = formatter.parse(mDate);
            return date.getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * 扫描二维码时  时间推迟
     *
     * @param time 时间
     * @param min  分钟
     */
    public static String getEWMDateTime(String time, int min) {
        // Output is always formatted as yyyy-MM-dd HH:mm:ss, which is the pattern getFormatUTCTime
        // parses. The same int limit on min applies as in getLaterTime.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Long lTime = new SimpleDateFormat("").parse(time).
                    getTime();
            Long laterLongTime = lTime + min * 60 * 1000;
            Date laterDate = new Date(laterLongTime);
            Long mTime = laterDate.getTime();
            return format.format(mTime);

        } catch (Exception e) {
            Log.e("error", e.toString());
        }
        return "";
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null. Callers that chain toUpperCase on the result, such as
        // DirectlybyLadder and createQrcodeOther, would then throw.
        if (src == null || src.length <= 0) {
            return null;
        }
        char[] buffer = new char[2];
        for (int i = 0; i < src.length; i++) {
            // The unsigned shift sign-extends a negative byte, but the 0x0F mask keeps only the
            // high nibble, so (byte)0xC8 gives "c8".
            buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
            buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
            stringBuilder.append(buffer);
        }
        return stringBuilder.toString();
    }

    /**
     * 得到时间戳  时间格式化
     */
    public static String getDateTime(long lTime, String format) {
        SimpleDateFormat format1 = new SimpleDateFormat(format, Locale.CHINA);
        return format1.format(new Date(lTime));
    }


    /**
     * 生成二维码内容
     */
    public static String createQrcode(String time, String number, String realName, String num,
                                      String startTime, String endTime, String weeks, String card) {
        // Kept as a public entry point; all the work happens in createQrcodeOther.
        return createQrcodeOther(time, number, realName, num, startTime, endTime, weeks, card);
    }


    /**
     * 对比key 过滤非法开门
     */
    public static Boolean checkKey(String key) {
        // Accepts the key only when it exactly equals the uppercased digest string from
        // getInfoMD5. The comparison is case-sensitive, and any exception, including a null key,
        // yields false.
        try {
            test test = new test();
            String infoMD5 = test.getInfoMD5(Conf.STATE_PACKAGE);
            String upperCase = infoMD5.toUpperCase();
            if (key.equals(upperCase)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 时间每项转成16进制，以空格分隔，并追加星期
     *
     * @param time 时间
     */
    private static String getFormatUTCTime(String time) {
        // Parses the time, reformats it, converts each space-separated field with getHexStr, and
        // appends the weekday code ("07" for Sunday through "06" for Saturday). The result is
        // space-separated hex that byteForString can read back into bytes.
        long dateLng = getDateLng(time, "yyyy-MM-dd HH:mm:ss");
        String dateTime = getDateTime(dateLng, "");
        String[] weeks = dateTime.split(" ");
        StringBuffer buffer = new StringBuffer();
        for (int n = 0; n < weeks.length; n++) {
            buffer.append(getHexStr(weeks[n]));
            buffer.append(ONE_BALACK);
        }
        dateTime = buffer.toString().trim();
        buffer.setLength(0);
        String[] weekdayCodes = {"07", "01", "02", "03", "04", "05", "06"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateLng);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String week = weekdayCodes[dayOfWeek];
        dateTime = dateTime + ONE_BALACK + week;
        return dateTime;
    }

    /**
     * u2转字节数组
     */
    public static byte[] shortToByteArray(short n) {
        // Big-endian: 0x1234 gives {0x12,0x34}, and -1 gives {0xFF,0xFF}, because the mask keeps
        // only the low byte after the shift.
        byte[] b = new byte[2];
        for (int i = 0; i < 2; i++) {
            int offset = (b.length - 1 - i) * 8;
            b[i] = (byte) ((n >>> offset) & 0xff);
        }
        return b;
    }

    /**
     * 生成二维码内容
     *
     * @param realName 楼层
     */
    public static String createQrcodeOther(String time, String number, String realName, String num,
                                           String startTime, String endTime, String weeks, String card) {
        // number is the delay in minutes added to time, and must be numeric or Integer.valueOf
        // throws. The frame from getQRSecretInfoOther is hex-encoded, uppercased and scrambled by
        // xorString.
        int[] floorQx = getFloorQx(realName);
        byte[] bytes = getQRSecretInfoOther(getEWMDateTime(time, Integer.valueOf(number)),
                floorQx, card, num, startTime, endTime, weeks);


        String replace = bytesToHexString(bytes).toUpperCase().replace("", "");
        String qx = xorString(replace);

        return qx;
    }

    /**
     * Produces two little-endian bytes as hex text, low byte first and separated by a space. "5"
     * becomes "05 00", "300" becomes "2C 01" and "4660" becomes "34 12". Numbers above 65535 come
     * back unsplit.
     */
    private static String getHexString(String string) {
        String hexStr = Integer.toHexString(Integer.parseInt(string));
        if (hexStr.length() == 1) {
            // The padded result is five characters long, so the length checks below do not fire
            // again.
            hexStr = "0" + hexStr + " " + "00";
        }
        if (hexStr.length() == 2) {
            hexStr = hexStr + " " + "00";
        }
        if (hexStr.length() == 3) {
            hexStr = hexStr.substring(1, 3) + " " + "0" + hexStr.substring(0, 1);
        }
        if (hexStr.length() == 4) {
            hexStr = hexStr.substring(2, 4) + " " + hexStr.substring(0, 2);
        }

        hexStr = hexStr.toUpperCase();
        return hexStr;
    }

    /**
     * Splits an existing hex string into two bytes, high byte first. "5" gives "00 05", "1A" gives
     * "00 1A" and "ABCD" gives "AB CD". Any other length keeps the initial value.
     */
    private static String getFourStr(String siFen) {
        String mSiFen = "";
        if (siFen.length() == 1) {
            mSiFen = "00" + " " + "0" + siFen;
        } else if (siFen.length() == 2) {
            mSiFen = "00" + " " + siFen;
        } else if (siFen.length() == 3) {
            mSiFen = siFen.substring(0, 1) + " " + "0" + siFen.substring(1, 3);
        } else if (siFen.length() == 4) {
            mSiFen = siFen.substring(0, 2) + " " + siFen.substring(2, 4);
        }
        return mSiFen;
    }

    /**
     * 获得二维码内的信息
     *
     * @param time   扫描到的时间
     * @param floors 楼层
     */
    public static byte[] getQRSecretInfoOther(String time, int[] floors, String card, String num, String startTime, String endTime, String weeks) {
        // The optional fields are hex-formatted only when present: card through getFourStr
        // (big-endian), and endTime and each weeks item through getHexString (little-endian).
        String mNum = "";
        if ("".equals(startTime)) {
            mNum = "";
        } else {
            mNum = startTime;
        }
        String mDiscount = "";
        String mOther = "";
        String mSuffix = "";
        if ("".equals(card)) {
            mDiscount = "";
        } else {
            mDiscount = getFourStr(card);
        }
        if ("".equals(endTime)) {
            mOther = "";
        } else {
            mOther = getHexString(endTime);
        }
        if ("".equals(weeks)) {
            mSuffix = "";
        } else if (weeks.contains(",")) {
            String[] split = weeks.split(",");
            switch (split.length) {
                case 1:
                    mSuffix = getHexString(split[0]) + "";
                    break;
                case 2:
                    mSuffix = getHexString(split[0]) + " " + getHexString(split[1]) + "";
                    break;
                case 3:
                    mSuffix = getHexString(split[0]) + " " + getHexString(split[1]) + " " + getHexString(split[2]) + "";
                    break;
                case 4:
                    mSuffix = getHexString(split[0]) + " " + getHexString(split[1]) + " " + getHexString(split[2]) + " " + getHexString(split[3]);
                    break;
            }
        } else {
            mSuffix = getHexString(weeks) + "";
        }
        String time1 = getFormatUTCTime(time);
        // Four random bytes as space-separated hex, which byteForString turns into a four-byte
        // array.
        String s = randomHexString(4);
        byte[] cardB = bitSecret(floors, 7);
        byte[] BLETime = byteForString(time1);
        byte[] number = byteForString(mNum);
        byte[] years = byteForString(mDiscount);
        byte[] date = byteForString(mOther);
        byte[] day = byteForString(mSuffix);
        byte[] Splicing = byteForString(s);
        num.equals("01");
        byte[] bytes1 = {};
        // The buffer keeps 34 leading bytes ahead of the random tail, which starts at index 34.
        byte[] mSplicing = new byte[Splicing.length + 34];
        System.arraycopy(bytes1, 0, mSplicing, 0, 34);
        System.arraycopy(Splicing, 0, mSplicing, 34, Splicing.length);

        // The result is 0x02, the payload, a one-byte sum of the payload only, and 0x03, so it is
        // three bytes longer than mSplicing.
        byte[] bytes = new byte[mSplicing.length + 3];
        bytes[0] = 0x02;
        byte[] sumCheck = SumCheck(mSplicing, 1);
        bytes[bytes.length - 2] = sumCheck[0];
        bytes[bytes.length - 1] = 0x03;
        System.arraycopy(mSplicing, 0, bytes, 1, mSplicing.length);
        return bytes;
    }


    /**
     * 下梯直行 DirectlybyLadder
     */
    public static byte[] DirectlybyLadderData(int[] floors) {
        // A seven-byte floor bitmap plus one zero byte make eight data bytes, inside a 13-byte
        // 0x5B frame.
        byte[] bytes = bitSecret(floors, 7);
        byte[] bytes1 = makeCommand((byte) 0x5b, new byte[]{bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6], 0x00});
        return bytes1;
    }


    /**
     * 生成随机16进制的字符串
     *
     * @param count //随机字符串的个数
     */
    public static String randomHexString(int count) {
        try {
            StringBuffer buffer = new StringBuffer();
            String str = "";
            for (int n = 0; n < count; n++) {
                // Each of the two nibbles comes from its own Random and covers 0 to 15, so every
                // entry is exactly two hex digits.
                str = Integer.toHexString(new Random().nextInt(16)) +
                        Integer.toHexString(new Random().nextInt(16));
                buffer.append(str + ONE_BALACK);
            }
            // Every entry is followed by a space, so a non-empty result ends with one, as in "3F
            // A0 " for a count of 2.
            str = buffer.toString().toUpperCase();
            buffer.setLength(0);
            return str;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 根据以空格为间隔的16进制字符串生成字节数组
     */
    public static byte[] byteForString(String hexString) {
        // String.split drops trailing empty tokens, so randomHexString's trailing space adds no
        // byte. A token that does not parse stops the loop silently and leaves the remaining bytes
        // zero. "0A FF" gives {0x0A, (byte)0xFF}.
        String[] hexStrings = hexString.split(ONE_BALACK);
        byte[] bytes = new byte[hexStrings.length];
        try {
            for (int n = 0; n < hexStrings.length; n++) {
                bytes[n] = (byte) Integer.parseInt(hexStrings[n], 16);
            }
        } catch (Exception e) {
        }
        return bytes;
    }

    /**
     * 得到二维码了 两边的都是用来计算异或的
     */
    public static String xorString(String string) {
        // Same algorithm as scretString, but with passWd. In a frame made by makeCommand, the last
        // four characters are the sum byte and the foot, so the key is the low nibble of the
        // checksum.
        String first2 = string.substring(0, 2);
        String last4 = string.substring(string.length() - 4, string.length());
        String rest = string.substring(2, string.length() - 4);
        String key = string.substring(string.length() - 3, string.length() - 2);
        int keyc = Integer.parseInt(key, 16);
        String tempString = "";
        for (int i = 0; i < rest.length() / 2; i++) {
            String temp = "";
            String temp2 = rest.substring(i * 2, i * 2 + 2);
            if (keyc > 16 - 1) {
                keyc -= 16;
            }
            temp = String.valueOf((Integer.parseInt(temp2, 16) ^ Integer.parseInt(passWd[keyc], 16)));
            temp2 = bytesToHexString(new byte[]{(byte) Integer.parseInt(temp)});
            temp2 = temp2.toUpperCase();
            temp2 = temp2.replace("", "");
            keyc++;
            tempString += temp2;
        }

        return first2 + tempString + last4;
    }


    /**
     * Mixes the MAC salt and the secret through psw, digests the result, and keeps the first
     * sixteen hex characters.
     */
    public static String makePsw(String macAddress, String scret) {
        byte[] secret = psw(macAddress, scret);
        String s = md5(secret);
        String pswHex = s.substring(0, 16);
        return pswHex;
    }

    /**
     * bit位换成字节数组
     */
    public static byte[] bitSecret(int[] secret, int len) {
        // Fills len*8 zeros, marks floor n at index n-1, then reverses the whole string, which
        // makes the bitmap big-endian. Floor 1 lands in the lowest bit of the last byte, and floor
        // 9 in the lowest bit of the byte before it. A floor outside 1 to len*8 throws. Duplicates
        // do no harm, and an empty list gives all zero bytes.
        byte[] bytes = new byte[len];
        StringBuilder builder = new StringBuilder();
        int num = 0;
        for (int i = 0; i < len * 8; i++) {
            builder.append("0");
        }
        for (int i = 0; i < secret.length; i++) {
            builder.setCharAt(secret[i] - 1, '1');
        }
        builder.reverse();
        for (int i = 0; i < len; i++) {
            num = i + 1;
            String mydate = builder.substring(i * 8, num * 8);
            byte a = (byte) Integer.parseInt(mydate, 2);
            bytes[i] = a;
        }
        return bytes;
    }


    /**
     * 进行楼层的转换  可以转为字节
     *
     * @param floor 楼层
     */
    private static int[] getFloorQx(String floor) {
        // Returns an empty array for a null or empty string. A space takes priority over a comma,
        // so "1 2,3" throws NumberFormatException on "2,3". Duplicates and order are kept, so
        // "3,5,12" gives {3,5,12}.
        int[] ints;
        if (TextUtils.isEmpty(floor)) {
            return new int[]{};
        }

        if (floor.contains(ONE_BALACK)) {
            String[] split = floor.split(ONE_BALACK);
            ints = new int[split.length];
            for (int a = 0; a < split.length; a++) {
                ints[a] = Integer.parseInt(split[a]);
            }
        } else if (floor.contains(ONE_DOUHAO)) {
            String[] split = floor.split(ONE_DOUHAO);
            ints = new int[split.length];
            for (int a = 0; a < split.length; a++) {
                ints[a] = Integer.parseInt(split[a]);
            }
        } else {
            ints = new int[1];
            ints[0] = Integer.parseInt(floor);
        }
        return ints;
    }

    /**
     * 开门数据
     */
    private static String andOrData(String floor, String order, String macaddress, String psw) {
        // makeFloor is called with floor as its two-digit type prefix and order as its floor list.
        // The MAC with spaces removed plus "0000" is the salt for makePsw.
        String mFloor = makeFloor(floor, order);
        String mMacAddress = macaddress.replaceAll(ONE_BALACK, "") + "0000";
        String mPswData = makePsw(mMacAddress, psw);
        String number = "" + mFloor + "," + mPswData.toUpperCase();
        // XOR over every character, seeded with the first two, so the text needs at least two
        // characters. "AB" gives 0x41^0x42 = 0x03, which is "03".
        int xor = number.charAt(0) ^ number.charAt(1);

        for (int i = 2; i < number.length(); i++) {
            xor ^= number.charAt(i);
        }

        String checkSum = checkSum(xor);
        number += "*" + checkSum;
        return number;
    }

    /**
     * 开门锁
     */
    public static String openOrderStr(String floor, String order, String macAdress, String randomKey) {
        String openorder = "";

        // Both values are uppercased before use, so lowercase MACs and keys produce the same
        // order.
        macAdress = macAdress.toUpperCase();
        randomKey = randomKey.toUpperCase();
        openorder = "$" + andOrData(floor, order, macAdress, randomKey);
        String finalOrder = openorder + "\r\n";
        return finalOrder;
    }

    /**
     * 查询设备信息
     */
    public static String pswOrder(String floor) {
        String pswOrder = "";
        // Whatever checkPsw returns is framed with "$" and CRLF.
        pswOrder = checkPsw(floor);
        pswOrder = "$" + pswOrder + "\r\n";
        return pswOrder;
    }


    /**
     * 校正时间
     *
     * @param time 时间
     */
    public static String timeOrder(String time) {
        // The device time line comes from checkTime, which adds the phone's own date and weekday
        // ahead of the given time.
        time = checkTime(time);
        time = "$" + time + "\r\n";
        return time;
    }

    /**
     * 时间和密钥
     *
     * @param time 时间
     */
    public static String timeAndScritOrder(String time, int number, int changeMode, int card) {
        // The number, mode and card values are converted to hex in checkTimeScrit before framing.
        time = checkTimeScrit(time, number, changeMode, card);
        time = "$" + time + "\r\n";
        return time;
    }


    /**
     * 生成楼层位
     */
    public static String makeFloor(String type, String floor) {
        String hexFloor = "";
        // Uses the fixed seven-byte, big-endian bitmap, so floors must fall between 1 and 56.
        int[] floorSecret = getFloorQx(floor);
        byte[] floorBytes = bitSecret(floorSecret, 7);
        // Each byte is rendered as two strTable lookups, high nibble first.
        hexFloor = byteArrayToHexString(floorBytes);

        // A one-character type is padded, so "1" becomes "01".
        if (type.length() < 2) {
            type = "0" + type;
        }
        hexFloor = type + hexFloor;
        return hexFloor;
    }

    /**
     * 获得当前时间+日期
     */
    private static String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("");
        SimpleDateFormat formatterA = new SimpleDateFormat("");
        String str = formatter.format(new Date());
        String time = formatterA.format(new Date());
        return str + time;
    }

    /**
     * 获得当前日期+星期
     */
    private static String getChekTime() {
        SimpleDateFormat formatterA = new SimpleDateFormat("");
        String time = formatterA.format(new Date());
        Calendar calendar = Calendar.getInstance();
        System.out.println(calendar.get(Calendar.DAY_OF_WEEK));
        // The weekday digit is DAY_OF_WEEK minus one, so Sunday gives "00" and Saturday "06". This
        // differs from the "07" Sunday code used by getCurrentTimeWeek. The raw value is also
        // printed to standard output.
        time = time + "0" + String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1);
        return time;
    }

    private static String checkTime(String time) {
        String rightTime = getChekTime();
        time = "".equals(time) ? "" : time;
        // The order is "TIME,<phone date and weekday>,<time>", and its checksum is appended after
        // "*".
        String number = "TIME" + "," + rightTime + "," + time;
        int xor = number.charAt(0) ^ number.charAt(1);

        for (int i = 2; i < number.length(); i++) {
            xor ^= number.charAt(i);
        }

        String checkSum = checkSum(xor);
        number += "*" + checkSum;
        return number;
    }

    private static String checkTimeScrit(String time, int number, int changeMode, int card) {
        String rightTime = getChekTime();
        String enNumber = "";
        String enChangeMode = "";
        String enCard = "";
        String initScrit = "";
        // A blank time is replaced by twelve zeros.
        time = "".equals(time) ? "000000000000" : time;
        // Values become uppercase hex without padding, so 26 becomes "1A" and 5 becomes "5".
        enNumber = getNumToHexString(number);
        enChangeMode = getNumToHexString(changeMode);
        enCard = getNumToHexString(card);

        // Card 0 is sent as "FFFF" rather than "0".
        if (card == 0) {
            initScrit = "FFFF";
        } else {
            initScrit = enCard;

        }
        String number2 = "SETA" + "," + rightTime + "," + time + "," + enNumber + "," + enChangeMode + "," + initScrit;
        // The payload is uppercased before the XOR, so the checksum matches the text that is sent.
        number2 = number2.toUpperCase();
        int xor = number2.charAt(0) ^ number2.charAt(1);
        for (int i = 2; i < number2.length(); i++) {
            xor ^= number2.charAt(i);
        }
        String checkSum = checkSum(xor);
        number2 += "*" + checkSum;
        return number2;
    }


    /**
     * 生成新密钥
     */
    private static String privateScrit(String mDuoFangScrit) {
        String newPsw = "";
        byte[] bitPsw = new byte[12];
        for (int i = 0; i < bitPsw.length; i++) {
            byte a1 = (byte) mDuoFangScrit.charAt(i);
            bitPsw[i] = (byte) (a1 ^ newPsw.charAt(i));
        }
        String md5Scret = md5(bitPsw);
        md5Scret = md5Scret.substring(0, 12);
        md5Scret = md5Scret.toUpperCase();
        return md5Scret;
    }

    /**
     * 发送的是多方的密钥
     */
    public static String sendTimeAndScrit(String duofangScrit) {
        // The order is "SETC,<key derived by privateScrit>*XX", framed with "$" and CRLF.
        String initScrit = "SETC";
        initScrit += "," + privateScrit(duofangScrit).toUpperCase();
        int xor = initScrit.charAt(0) ^ initScrit.charAt(1);
        for (int i = 2; i < initScrit.length(); i++) {
            xor ^= initScrit.charAt(i);
        }
        String checkSum = checkSum(xor);
        initScrit += "*" + checkSum;
        initScrit = "$" + initScrit + "\r\n";
        return initScrit;
    }


    private static String checkSum(int xor) {
        String a;
        // XOR results above 0xFF are possible only with characters above U+00FF. They have three
        // or more digits and fall through to the final return.
        a = String.valueOf(Integer.toHexString(xor)).toUpperCase();
        if (a.length() == 2) {
            return a;
        } else if (a.length() == 1) {
            a = "0" + a;
            return a;
        }
        return "";
    }

    private static String checkPsw(String floor) {
        String str = "";
        // Only a twelve-character value produces an order; any other length returns the fallback.
        if (floor.length() == 12) {
            String number = str + floor;
            int xor = number.charAt(0) ^ number.charAt(1);
            for (int i = 2; i < number.length(); i++) {
                xor ^= number.charAt(i);
            }
            String checkSum = checkSum(xor);
            number += "*" + checkSum;
            return number;
        } else {
            return "";
        }
    }

    /**
     * 设置密钥
     */
    private static String randomData() {
        String[] randomData = new String[]{
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
        };
        Random random = new Random();
        // nextInt(19) yields indices 0 to 18.
        return randomData[random.nextInt(19)];
    }


    private static byte[] hexStringtoBytes(String[] hexStrings) {
        byte[] bytes = new byte[hexStrings.length];
        for (int i = 0; i < hexStrings.length; i++) {
            // Each string is parsed as base-16 and truncated by byteValue, so "FF" gives -1. An
            // empty or non-hex element throws NumberFormatException.
            bytes[i] = Integer.valueOf(hexStrings[i], 16).byteValue();
        }
        return bytes;
    }

    public static String stringToHexString(String a) {
        // Decimal text becomes lowercase hex padded to at least two digits. "26" gives "1a", "5"
        // gives "05" and "300" gives "12c".
        int b = Integer.parseInt(a);
        String hexString = Integer.toHexString(b);
        if (hexString.length() == 1) {
            hexString = "0" + hexString;
        }
        return hexString;
    }

    /**
     * 盐值  与时间的与
     *
     * @param saltValue 盐值
     */
    public static byte[] aAnda(String saltValue) {
        String time = getTime();
        StringBuffer buffer = new StringBuffer();
        // The array is sized by the time string, but only indices below saltValue.length() are
        // filled. saltValue must not be longer than getTime()'s text, and later positions stay
        // zero.
        byte[] bytes = new byte[time.length()];
        for (int i = 0; i < saltValue.length(); i++) {
            // Bitwise AND of the two characters; for example, 'A' (0x41) AND '3' (0x33) is 0x01.
            byte a = (byte) (time.charAt(i) & saltValue.charAt(i));
            bytes[i] = a;
        }
        for (int i = 0; i < bytes.length; i++) {
            String index = String.valueOf(bytes[i]);
            index = stringToHexString(index);
            buffer.append(index);
            buffer.append(ONE_BALACK);
        }
        // Each byte is printed as hex and parsed back, which rebuilds the same values for bytes
        // from 0 to 127.
        String[] s = buffer.toString().split(ONE_BALACK);
        buffer.setLength(0);
        byte[] a = hexStringtoBytes(s);
        return a;
    }

    /**
     * 蓝牙mac +随机密的
     *
     * @param bluetoothMac 蓝牙mac
     */
    public static byte[] bOrb(String bluetoothMac) {
        String b = "";
        if ("".equals(bluetoothMac)) {
            b = "";
        } else {
            b = bluetoothMac;
        }
        String randomData = randomData();
        StringBuffer buffer = new StringBuffer();
        byte[] bytes = new byte[b.length()];
        // Each MAC character is ORed with the character at the same index of the randomly chosen
        // entry, which must be at least as long as the MAC.
        for (int i = 0; i < b.length(); i++) {
            byte a = (byte) (randomData.charAt(i) | b.charAt(i));
            bytes[i] = a;
        }
        for (int i = 0; i < bytes.length; i++) {
            String index = String.valueOf(bytes[i]);
            index = stringToHexString(index);
            buffer.append(index);
            buffer.append(ONE_BALACK);
        }
        String[] s = buffer.toString().split(ONE_BALACK);
        buffer.setLength(0);
        return hexStringtoBytes(s);
    }

    public static byte[] psw(String saltValue, String secret) {
        /**
         *盐值
         */
        byte[] aAndaP = aAnda(saltValue);
        byte[] bOrbP = bOrb(secret);
        // The result has aAnda's length, so bOrb's output must be at least that long or the loop
        // throws ArrayIndexOutOfBoundsException.
        byte[] mixed = new byte[aAndaP.length];
        for (int i = 0; i < aAndaP.length; i++) {
            mixed[i] = (byte) (aAndaP[i] ^ bOrbP[i]);
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mixed.length; i++) {
            String index = String.valueOf(mixed[i]);
            index = stringToHexString(index);
            buffer.append(index);
            buffer.append(ONE_BALACK);
        }
        String[] s = buffer.toString().split(ONE_BALACK);
        buffer.setLength(0);
        return hexStringtoBytes(s);
    }


    public static String md5(byte[] bs) {
        try {
            // Each digest byte is masked to 0 to 255 and printed as two lowercase hex digits. A
            // NoSuchAlgorithmException yields the fallback string.
            MessageDigest md = MessageDigest.getInstance("");
            byte[] bytes = md.digest(bs);

            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }


    public static String byteArrayToHexString(byte[] b) {
        String[] strTable = {"0", "1", "2", "3", "4",
                "5", "6", "7", "8", "9", "", "", "", "",
                "", ""};

        int len = b.length;

        int tempInt = 0;
        String byteHexStr = "";
        String tempString = "";
        for (int i = 0; i < len; i++) {
            tempInt = b[i];

            // Adding 256 maps a negative byte to 128 to 255 before it is split into its high and
            // low nibbles.
            if (tempInt < 0) tempInt += 256;

            int strIndex = tempInt;
            strIndex = strIndex >> 4;
            strIndex &= 0x0F;

            byteHexStr = strTable[strIndex];

            strIndex = tempInt;
            strIndex &= 0x0F;

            byteHexStr += strTable[strIndex];

            tempString = tempString + byteHexStr;
        }

        return tempString;

    }

    /**
     * 16进制转2进制
     */
    public static String hexString2binaryString(String hexString) {
        // Null or odd-length input returns null. Each hex digit becomes four bits with leading
        // zeros, so "A5" gives "10100101".
        if (hexString == null || hexString.length() % 2 != 0)
            return null;
        String bString = "", tmp;
        for (int i = 0; i < hexString.length(); i++) {
            tmp = "0000"
                    + Integer.toBinaryString(Integer.parseInt(hexString
                    .substring(i, i + 1), 16));
            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;
    }

    /**
     * 获取二维码的数据值
     */
    public static String[] spotQRcodeData(String nativeQRcodeValeu) {
        String[] qrCodeValuesSet = new String[7];
        // Passing the scanned code through xorString reverses the scrambling. The fields below are
        // then read at fixed character offsets, so the decoded text needs at least 70 characters.
        String plain = xorString(nativeQRcodeValeu);
        // Seven hex bytes: year, month, day, hour, minute, second and weekday, each parsed to an
        // int.
        String date = plain.substring(6, 20);//时间数据
        int year = Integer.parseInt(date.substring(0, 2), 16);
        int mouth = Integer.parseInt(date.substring(2, 4), 16);
        int day = Integer.parseInt(date.substring(4, 6), 16);
        int hours = Integer.parseInt(date.substring(6, 8), 16);
        int minutes = Integer.parseInt(date.substring(8, 10), 16);
        int second = Integer.parseInt(date.substring(10, 12), 16);
        int week = Integer.parseInt(date.substring(12, 14), 16);
        // Seven bytes, or 56 bits, laid out big-endian as bitSecret(floors, 7) writes them.
        String allFloor = plain.substring(20, 34);//楼层数据
        StringBuffer sb = new StringBuffer();
        sb.append(hexString2binaryString(allFloor.substring(0, 2)));
        sb.append(hexString2binaryString(allFloor.substring(2, 4)));
        sb.append(hexString2binaryString(allFloor.substring(4, 6)));
        sb.append(hexString2binaryString(allFloor.substring(6, 8)));
        sb.append(hexString2binaryString(allFloor.substring(8, 10)));
        sb.append(hexString2binaryString(allFloor.substring(10, 12)));
        sb.append(hexString2binaryString(allFloor.substring(12, 14)));
        StringBuffer floorBuffer = new StringBuffer();
        // The loop walks from the last bit back to the first, and bit i means floor 56 - i. A
        // final byte "01" sets i = 55, which is floor 1, so floors are listed lowest first, each
        // followed by a space.
        for (int i = sb.length() - 1; i >= 0; i--) {
            if ("1".equals(String.valueOf(sb.toString().charAt(i)))) {
                floorBuffer.append(String.valueOf(56 - i));
                floorBuffer.append(ONE_BALACK);
            }
        }
        String typeField = plain.substring(50, 54);
        int firstType = Integer.parseInt(typeField.substring(2, 4), 16);
        int secondType = Integer.parseInt(typeField.substring(0, 2), 16);
        // The two bytes at offset 50 are added together, so "0102" gives 1 + 2 = 3.
        int third = firstType + secondType;
        String lengthOfUse = plain.substring(38, 50);
        String useNumer = plain.substring(34, 38);
        String qrCodeType = plain.substring(4, 6);
        String userPhone = plain.substring(54, 70);
        // Decimal values are joined with no separators, so 24, 5, 18, 9, 30, 0, 6 gives
        // "2451893006".
        qrCodeValuesSet[0] = year + "" + mouth + "" + day + "" + hours + "" + minutes + "" + second + "" + week;
        qrCodeValuesSet[1] = floorBuffer.toString();
        qrCodeValuesSet[2] = useNumer;
        qrCodeValuesSet[3] = lengthOfUse;
        qrCodeValuesSet[4] = String.valueOf(third);
        qrCodeValuesSet[5] = qrCodeType;
        qrCodeValuesSet[6] = userPhone;
        return qrCodeValuesSet;
    }


    /**
     * 截取梯控二维码
     */
    public static String getFloorOpenNumStr(String qrCode, String floor) {
        int[] floors = getFloorQx(floor);
        // The one-argument bitSecret sizes the bitmap to the highest floor and puts floor 1 in the
        // lowest bit of the first byte.
        byte[] bytes = bitSecret(floors);
        String hexString = "";
        // For type "03" or "3", the floor bitmap is ignored and the field is fixed at "0300". Any
        // other type is padded to two digits and prefixed to the bitmap hex.
        if (!"03".equals(qrCode) && !"3".equals(qrCode)) {
            hexString = byteArrayToHexString(bytes);
            if (qrCode.length() < 2) {
                qrCode = "0" + qrCode;
            }
            hexString = qrCode + hexString;
        } else {
            hexString = "03" + "00";
        }
        return hexString;

    }

    public static String getFloorRegNumStr(String floor) {
        int[] floors = getFloorQx(floor);
        byte[] bytes = bitSecret(floors);
        String s = byteArrayToHexString(bytes);
        return s;

    }

    public static String newOpenOrderStr(String qrCode, String floor, String cardNum,
                                         String macAdress, String randomKey) {
        macAdress = macAdress.toUpperCase();
        randomKey = randomKey.toUpperCase();
        String hex_mac_rand = getFloorOpenNumStr(qrCode, floor);
        String mac_rand = macAdress.replaceAll(ONE_BALACK, "") + "0000";
        // The payload is "OPEN,<type and floors>,<card>,<sixteen-character password>". The salt is
        // the MAC with spaces removed plus "0000".
        String str = "OPEN" + ONE_DOUHAO + hex_mac_rand + ONE_DOUHAO + cardNum + ONE_DOUHAO +
                makePsw(mac_rand, randomKey).toUpperCase();
        String openorder = "$" + str + "*" + newCheckSum(str);
        String finalOrder = openorder + "\r\n";
        return finalOrder;
    }

    public static byte[] l4OpenOrder(String qrCode, String floor, String macAdress, String randomKey) {
        macAdress = macAdress.toUpperCase();
        randomKey = randomKey.toUpperCase();
        String hex_mac_rand = getFloorRegNumStr(floor);
        // The floor hex is right-padded with '0' to thirty characters; longer hex is left
        // unchanged.
        if (hex_mac_rand.length() < 30) {
            for (int i = hex_mac_rand.length(); i < 30; i++) {
                hex_mac_rand = hex_mac_rand + "0";
            }
        }
        KLog.e("" + hex_mac_rand);
        String mac_rand = macAdress.replaceAll(ONE_BALACK, "") + "0000";
        // Appends the first six characters of the makePsw result, then a mode digit: "2" for QR
        // type "02" or "2", otherwise "1".
        String str = "" + hex_mac_rand + makePsw(mac_rand, randomKey).substring(0, 6).toUpperCase();
        if ("02".equals(qrCode) || "2".equals(qrCode)) {
            str += "2";
        } else {
            str += "1";
        }
        str += "";
        KLog.e("openStr=" + str);
        return hexStringToBytes(str);
    }

    /**
     * bit位换成字节数组，字节数由最高楼层决定
     *
     * @param floors 楼层
     */
    public static byte[] bitSecret(int[] floors) {
        int maxFloor = 0;
        for (int i = 0; i < floors.length; i++) {
            if (floors[i] > maxFloor) {
                maxFloor = floors[i];
            }
        }
        int byteSize = 0;
        if (maxFloor % 8 == 0) {
            byteSize = maxFloor / 8;
        } else {
            byteSize = maxFloor / 8 + 1;
        }

        if (byteSize == 0) {
            byteSize = 1;
        }

        byte[] bytes = new byte[byteSize];
        StringBuilder builder = new StringBuilder();
        int num = 0;
        for (int i = 0; i < byteSize * 8; i++) {
            builder.append("0");
        }

        for (int i = 0; i < floors.length; i++) {
            builder.setCharAt(floors[i] - 1, '1');
        }

        for (int i = 0; i < byteSize; i++) {
            num = i + 1;
            StringBuilder builder1 = new StringBuilder(builder.substring(i * 8, num * 8));
            builder1.reverse();
            String mydate = builder1.toString();
            byte a = (byte) Integer.parseInt(mydate, 2);
            bytes[i] = a;
        }

        return bytes;

    }


    /**
     * 注册用户信息
     */
    public static String putRegister(Register register) {
        // Passes the Register fields in order to the private overload, with isManager as its
        // isJiada flag.
        return putRegister(register.floors, register.PhoneMac, register.isSjxz, register.isDirect,
                register.isManager, register.yxqStart, register.yxqEnd, register.timeStart,
                register.timeEnd, register.weeks, register.roomnum, register.getPwd());
    }

    private static String putRegister(String floor, String mac, Boolean isSjxz, Boolean isDirect,
                                      Boolean isJiada, String yxqStart, String yxqEnd,
                                      String timeStart, String timeEnd, String weeks, String roomnum, String psw) {
        String floorStr = getFloorRegNumStr(floor);
        // A null or empty key is sent as "FFFF".
        psw = TextUtils.isEmpty(psw) ? "FFFF" : psw;
        StringBuilder stringBuilder = new StringBuilder();
        String weekStr = new StringBuilder(weeks).toString();
        // The weeks string is parsed as binary without reversal, unlike Registered, so its first
        // character is the highest bit. "0000011" gives 3. More than eight bits are truncated by
        // the byte cast.
        int code = Integer.parseInt(weekStr, 2);
        String weekCode = byteArrayToHexString(new byte[]{(byte) code});
        // Characters 2 to 12 are read as five two-digit decimal fields, so "24" becomes "18" after
        // stringToHexString.
        String yxqStart1 = yxqStart.substring(2, 4);
        String yxqStart2 = yxqStart.substring(4, 6);
        String yxqStart3 = yxqStart.substring(6, 8);
        String yxqStart4 = yxqStart.substring(8, 10);
        String yxqStart5 = yxqStart.substring(10, 12);

        String yxqEnd1 = yxqEnd.substring(2, 4);
        String yxqEnd2 = yxqEnd.substring(4, 6);
        String yxqEnd3 = yxqEnd.substring(6, 8);
        String yxqEnd4 = yxqEnd.substring(8, 10);
        String yxqEnd5 = yxqEnd.substring(10, 12);

        String timeStart1 = timeStart.substring(0, 2);
        String timeStart2 = timeStart.substring(2, 4);

        String timeEnd1 = timeEnd.substring(0, 2);
        String timeEnd2 = timeEnd.substring(2, 4);

        // The MAC has its colons stripped. isJiada uses the opposite polarity to the other two
        // flags ("02" for true). roomnum needs at least two characters for the split below, and
        // its two parts are appended back to back.
        stringBuilder.append(mac.replaceAll(":", ""))                   // 手机mac地址
                .append(isSjxz ? "01" : "02")
                .append(isDirect ? "01" : "02")
                .append(isJiada ? "02" : "01")
                .append(stringToHexString(yxqStart1))                   // 有效期开始年
                .append(stringToHexString(yxqStart2))                   // 有效期开始月
                .append(stringToHexString(yxqStart3))                   // 有效期开始日
                .append(stringToHexString(yxqStart4))                   // 有效期开始时
                .append(stringToHexString(yxqStart5))                   // 有效期开始分
                .append(stringToHexString(yxqEnd1))                     // 有效期结束年
                .append(stringToHexString(yxqEnd2))                     // 有效期结束月
                .append(stringToHexString(yxqEnd3))                     // 有效期结束日
                .append(stringToHexString(yxqEnd4))                     // 有效期结束时
                .append(stringToHexString(yxqEnd5))                     // 有效期结束分
                .append(stringToHexString(timeStart1))                  // 周中起始时间时
                .append(stringToHexString(timeStart2))                  // 周中起始时间分
                .append(stringToHexString(timeEnd1))                    // 周中结束时间时
                .append(stringToHexString(timeEnd2))                    // 周中结束时间分
                .append(weekCode)                                       // 周中的周期
                .append(roomnum.substring(0, roomnum.length() - 2))     // 房间号
                .append(roomnum.substring(roomnum.length() - 2, roomnum.length()))
                .append(",");

        stringBuilder.append(psw);                                      // 密钥
        String name;
        String ordre = "" + floorStr + ",";
        ordre = ordre + stringBuilder.toString().toUpperCase();
        // The checksum covers the floor hex and body, but not the "$".
        name = "$" + ordre + "*" + newCheckSum(ordre);
        String finalOrder = name + "\r\n";
        return finalOrder;
    }

    /**
     * 打开卡口控制器的指令
     */
    public static String putNewControlKakouRegister(String mac, String Control_Card_Mac) {
        String ordre = "";
        String name = "";
        // Only the first MAC is uppercased; Control_Card_Mac is sent as given.
        mac = mac.toUpperCase();
        ordre = "" + mac + ",";
        ordre = ordre + Control_Card_Mac;
        name = "$" + ordre + "*" + newCheckSum(ordre);
        String finalOrder = name + "\r\n";
        return finalOrder;

    }


    /**
     * 故失指令
     *
     * @param nwe 新手机mac地址
     * @param old 旧手机mac地址
     */
    public static String putReportLoss(String nwe, String old) {
        String ordre = "";
        String name = "";
        // Both MACs have their colons removed and are uppercased, then joined as "NEW,OLD".
        nwe = nwe.replaceAll(":", "").toUpperCase();
        old = old.replaceAll(":", "").toUpperCase();

        ordre = ordre + nwe;
        ordre = ordre + ",";
        ordre = ordre + old;
        name = "$" + ordre + "*" + newCheckSum(ordre);
        String finalOrder = name + "\r\n";
        return finalOrder;
    }

    /**
     * 删除用户信息
     */
    public static String putDelUserInfo(String phoneMac) {
        String execOrder = "";
        // The body is the bare uppercase MAC without colons.
        phoneMac = phoneMac.replaceAll(":", "").toUpperCase();
        String ordre = "" + phoneMac;
        execOrder = "$" + ordre + "*" + newCheckSum(ordre);
        execOrder += "\r\n";
        return execOrder;
    }

    public static String putSetting(String time, String randey, int runsSign) {
        String order = "";
        // runsSign is written in decimal.
        String str = "" + time + "," + randey + "," + runsSign;
        order = "$" + str + "*" + newCheckSum(str);
        order += "\r\n";
        return order;
    }

    public static String getKakouRecord() {
        String ord = "";
        String sr = "" + newCheckSum(ord);
        sr += "\r\n";
        return sr;
    }

    public static String getKakouRecord(String bxx, String bxy) {
        String frame = "";
        String payload = "";
        // Two empty fields follow the two given values, giving "bxx,bxy,,".
        payload = "" + bxx + "," + bxy + "," + "," + "";
        frame = "$" + payload + "*" + newCheckSum(payload);
        frame += "\r\n";
        return frame;
    }

    public static String getUpdateOrder1() {
        String frame = "";
        String payload = "";
        frame = "" + newCheckSum(payload);
        frame = frame + "\r\n";
        return frame;
    }

    public static String getUpdateOrder2() {
        String frame = "";
        String payload = "";
        frame = "" + newCheckSum(payload);
        frame = frame + "\r\n";
        return frame;
    }

    /**
     * The frame mixes text and raw bytes: "$", the ASCII "nn,sd,", the raw data, "*", two ASCII
     * checksum characters, then CRLF. The checksum is the XOR over the header text plus the data,
     * without the "$".
     */
    public static byte[] getUpdateOrder3(String nn, String sd, byte[] data) {
        String bx = "";
        bx = bx + nn + "," + sd + ",";
        byte[] dollar = "$".getBytes();
        byte[] bxs = bx.getBytes();
        byte[] dC = "*".getBytes();
        byte[] oxJy = getCheckSumByByte(byteMerger(bxs, data));
        byte[] rn = "\r\n".getBytes();
        byte[] bcp = byteMerger(dollar, bxs);
        byte[] bcs = byteMerger(data, dC);
        byte[] bcc = byteMerger(bcp, bcs);
        byte[] crlf = byteMerger(oxJy, rn);
        byte[] buff = byteMerger(bcc, crlf);
        return buff;
    }

    public static String getUpdateOrder4() {
        String so = "";
        String ord = "";
        so = "" + newCheckSum(ord);
        so = so + "\r\n";
        return so;
    }

    /**
     * Q2 修改密码
     *
     * @param pc 密码
     */
    public static String updateQ2Pwd(String pc) {
        String ord = "";
        // The password is uppercased, so the checksum matches the sent text.
        pc = pc.toUpperCase();
        ord = ord + pc;
        String so = "$" + ord + "*" + newCheckSum(ord);
        so = so + "\r\n";
        return so;
    }

    private static String newCheckSum(String str) {
        // XORs every character of the payload, so at least two characters are required. "OPEN"
        // gives 0x4F^0x50^0x45^0x4E = 0x14, which is "14".
        int xor = str.charAt(0) ^ str.charAt(1);
        for (int i = 2; i < str.length(); i++) {
            xor ^= str.charAt(i);
        }

        String a = String.valueOf(Integer.toHexString(xor)).toUpperCase();
        if (a.length() == 2) {
            return a;
        } else if (a.length() == 1) {
            a = "0" + a;
            return a;
        }
        return "";
    }

    /**
     * 得到校验码
     */
    private static byte[] getCheckSumByByte(byte[] bytes) {
        byte[] bytesD = bytes;

        // With zero or one byte, the input itself is returned as raw bytes, not as hex text.
        if (bytesD.length == 1 || bytesD.length == 0) {
            return bytesD;
        } else {
            // XORs all bytes as unsigned values, then returns the two uppercase hex digits as
            // ASCII bytes. {0x31,0x2C} gives 0x1D, which is the bytes of "1D".
            int bxD = bytesD[0];
            for (int i = 1; i < bytesD.length; i++) {
                int bytO = bytesD[i];
                int bytS = bytesD[i];
                if (bytS < 0) {
                    bytO = bytS & 0x000000ff;
                }
                if (bxD < 0) {
                    bxD = bxD & 0x000000ff;
                }
                bxD = bxD ^ bytO;
            }
            String bxStr = getNumToHexString(String.valueOf(bxD));
            if (bxStr.length() == 1) {
                bxStr = "0" + bxStr;
            }
            bxStr = bxStr.toUpperCase();
            return bxStr.getBytes();
        }
    }

    private static String twoStringXor(String str1, String str2) {
        byte[] bytes1 = str1.getBytes();
        byte[] bytes2 = str2.getBytes();
        byte[] big = null;
        byte[] small = null;
        byte[] result = null;
        // The longer byte array is the base; with equal lengths the first argument is. Bytes are
        // XORed up to the shorter length, and the rest of the longer array is copied as is.
        if (bytes1.length < bytes2.length) {
            big = bytes2;
            small = bytes1;
        } else {
            big = bytes1;
            small = bytes2;
        }
        result = new byte[big.length];
        int i = 0;
        for (; i < small.length; i++) {
            result[i] = (byte) (small[i] ^ big[i]);
        }
        for (; i < big.length; i++) {
            result[i] = big[i];
        }
        return byteArrayToHexString(result);
    }

    public static String createNewQRcodeOther(String startTime, String timeOut, String floor, String qrCode,
                                              String macAddress, String openTime, String apartmentCode,
                                              String openNum, String name, String randomKey, String qrCodeNum) {
        String mQRcodeTempValue = "";
        // This body feeds two hashes: the digest over the MAC salt plus the body, and the "*"
        // checksum over the same body after the "OPEN," prefix is added.
        String hex_mac_rand = getFloorOpenNumStr(qrCode, floor);
        StringBuilder builder = new StringBuilder("$");
        StringBuilder openStr = new StringBuilder();
        openStr.append(hex_mac_rand);
        openStr.append(",");
        openStr.append(openNum);
        openStr.append(",");
        if (TextUtils.isEmpty(openTime)) {
            openStr.append(",");
        } else {
            openStr.append(getNumToHexString(openTime));
            openStr.append(",");
        }
        if (TextUtils.isEmpty(apartmentCode)) {
            openStr.append(",");
        } else {
            // Several apartment codes become hex joined by "_", so "10,26" becomes "A_1A".
            if (apartmentCode.contains(",")) {
                String[] code = apartmentCode.split(",");
                for (int i = 0; i < code.length; i++) {
                    if (i == code.length - 1) {
                        openStr.append(getNumToHexString(code[i]));
                    } else {
                        openStr.append(getNumToHexString(code[i]));
                        openStr.append("_");
                    }
                }
            } else {
                openStr.append(getNumToHexString(apartmentCode));
            }
            openStr.append(",");
        }
        // The end time is startTime plus timeOut minutes, computed with long arithmetic. startTime
        // must parse, and both times need at least twelve characters for the substrings below.
        String timeEnd = getEndDateTime(startTime, Integer.valueOf(timeOut));
        startTime = TextUtils.isEmpty(startTime) ? "" : startTime;
        openStr.append(startTime.substring(2, 12));
        openStr.append(",");
        openStr.append(timeEnd.substring(2, 12));
        openStr.append(",");
        openStr.append(name);
        openStr.append(",");
        openStr.append(randomKey);
        openStr.append(",");
        openStr.append(qrCodeNum);
        String pwdB = openStr.toString();
        KLog.e("createQrcodeOther  pwdB = " + pwdB);
        String mac_rand = macAddress.replaceAll(ONE_BALACK, "") + "0000";
        String str = mac_rand + pwdB;
        str = str.toUpperCase();
        // The digest covers the salt and the body without the "OPEN," prefix, which is inserted
        // later. Only the first sixteen characters are appended, in uppercase.
        String md5Str = stringToMd5(str);
        openStr.append(",");
        openStr.append(md5Str.substring(0, 16).toUpperCase());
        openStr.insert(0, "OPEN,");
        KLog.e("createQrcodeOther  openStr = " + openStr);
        builder.append(openStr);
        builder.append("*");
        builder.append(newCheckSum(openStr.toString()));
        builder.append("\r\n");
        mQRcodeTempValue = builder.toString();
        KLog.e("createQrcodeOther  qRCode = " + mQRcodeTempValue);
        return mQRcodeTempValue;
    }

    public static String produceQRCodeForNewRule(String codeType, String floor, String randomKey, String eventDate) {
        StringBuilder builder = new StringBuilder("$");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(codeType);
        stringBuilder.append(",");
        // Type "01" takes one floor number in hex, type "02" takes a comma list joined by "_" in
        // hex, and any other type passes floor through unchanged.
        if ("01".equals(codeType)) {
            if (TextUtils.isEmpty(floor)) {
                stringBuilder.append(",");
            } else {
                stringBuilder.append(getNumToHexString(floor));
                stringBuilder.append(",");
            }
        } else if ("02".equals(codeType)) {
            if (TextUtils.isEmpty(floor)) {
                stringBuilder.append(",");
            } else {
                if (floor.contains(",")) {
                    String[] floors = floor.split(",");
                    for (int i = 0; i < floors.length; i++) {
                        if (i == floors.length - 1) {
                            stringBuilder.append(getNumToHexString(floors[i]));
                        } else {
                            stringBuilder.append(getNumToHexString(floors[i]));
                            stringBuilder.append("_");
                        }
                    }
                } else {
                    stringBuilder.append(getNumToHexString(floor));
                }
                stringBuilder.append(",");
            }
        } else {
            stringBuilder.append(floor);
            stringBuilder.append(",");
        }
        String currentClock = getCurrentClock();
        stringBuilder.append(currentClock);
        stringBuilder.append(",");
        // The random key with spaces removed, uppercased and followed by "0000" is both the XOR
        // operand and the hash salt.
        String mac_rand = randomKey.replaceAll(ONE_BALACK, "").toUpperCase() + "0000";
        stringBuilder.append(twoStringXor("", mac_rand));
        // The digest covers the salt plus the body so far, before the "SETT," prefix and the
        // trailing event field are added.
        String md5Str = stringToMd5((mac_rand + stringBuilder.toString()).toUpperCase());
        stringBuilder.append(",");
        stringBuilder.append(md5Str.substring(0, 16).toUpperCase());
        // A blank eventDate is sent as "0".
        eventDate = TextUtils.isEmpty(eventDate) ? "0" : eventDate;
        String num = getNumToHexString(eventDate);
        stringBuilder.append(",");
        stringBuilder.append(num);
        stringBuilder.insert(0, "SETT,");
        builder.append(stringBuilder);
        builder.append("*");
        builder.append(newCheckSum(stringBuilder.toString()));
        builder.append("\r\n");
        String mQRcodeTempValue = builder.toString();
        KLog.e("createQrcodeOther  qRCode = " + mQRcodeTempValue);
        return mQRcodeTempValue;
    }

    public static String getSetDoorQRCode(String doorNum, String randomKey, String sector, String intervaVal) {
        StringBuilder builder = new StringBuilder("$");
        StringBuilder stringBuilder = new StringBuilder();
        // Always uses type "02", so door numbers follow the same "_"-joined hex rule as floors in
        // produceQRCodeForNewRule.
        String codeType = "02";
        stringBuilder.append(codeType);
        stringBuilder.append(",");
        if (TextUtils.isEmpty(doorNum)) {
            stringBuilder.append(",");
        } else {
            if (doorNum.contains(",")) {
                String[] floors = doorNum.split(",");
                for (int i = 0; i < floors.length; i++) {
                    if (i == floors.length - 1) {
                        stringBuilder.append(getNumToHexString(floors[i]));
                    } else {
                        stringBuilder.append(getNumToHexString(floors[i]));
                        stringBuilder.append("_");
                    }
                }
            } else {
                stringBuilder.append(getNumToHexString(doorNum));
            }
            stringBuilder.append(",");
        }
        String currentClock = getCurrentClock();
        stringBuilder.append(currentClock);
        stringBuilder.append(",");
        String mac_rand = randomKey.replaceAll(ONE_BALACK, "").toUpperCase() + "0000";
        stringBuilder.append(twoStringXor("", mac_rand));
        String md5Str = stringToMd5((mac_rand + stringBuilder.toString()).toUpperCase());
        stringBuilder.append(",");
        stringBuilder.append(md5Str.substring(0, 16).toUpperCase());
        // A blank sector becomes 0, and the interval is hex-converted only when given.
        sector = TextUtils.isEmpty(sector) ? "0" : sector;
        String sectorHex = getNumToHexString(sector);
        String intervalTime = "";
        if (!TextUtils.isEmpty(intervaVal)) {
            intervalTime = getNumToHexString(intervaVal);
        }
        stringBuilder.append(",");
        stringBuilder.append(sectorHex);
        stringBuilder.append(",");
        stringBuilder.append(intervalTime);
        stringBuilder.insert(0, "SETT,");
        builder.append(stringBuilder);
        builder.append("*");
        builder.append(newCheckSum(stringBuilder.toString()));
        builder.append("\r\n");
        String mQRcodeTempValue = builder.toString();
        KLog.e("getSetDoorQRCode  qRCode = " + mQRcodeTempValue);
        return mQRcodeTempValue;
    }


    private static String getNumToHexString(String string) {
        // Decimal text becomes uppercase hex without padding: "26" gives "1A", and "-1" gives
        // "FFFFFFFF". Non-numeric text throws NumberFormatException.
        int i = Integer.parseInt(string);
        return Integer.toHexString(i).toUpperCase();
    }

    private static String getNumToHexString(int i) {
        return Integer.toHexString(i).toUpperCase();
    }

    /***
     * MD5加码 生成32位md5码
     */
    private static String stringToMd5(String inStr) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("");
            // Hashes the UTF-8 bytes. Each digest byte is printed as two lowercase hex digits, and
            // any exception yields the fallback string.
            md5.update(inStr.getBytes("UTF-8"));
            byte[] bs = md5.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bs.length; i++) {
                if (Integer.toHexString(0xFF & bs[i]).length() == 1) {
                    stringBuffer.append("0").append(Integer.toHexString(0xFF & bs[i]));
                } else {
                    stringBuffer.append(Integer.toHexString(0xFF & bs[i]));
                }
            }
            return stringBuffer.toString();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获取后几分钟的时间
     *
     * @param mDate 获取的当前时间
     * @param min   分钟
     */
    private static String getEndDateTime(String mDate, int min) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("");
            Long lTime = null;
            lTime = format.parse(mDate).getTime();
            // The 60L factor makes the product long, so large minute counts cannot overflow here
            // as they can in getLaterTime. Parsing and output use the same format.
            Long laterLongTime = lTime + min * 60L * 1000L;
            Date laterDate = new Date(laterLongTime);
            Long time = laterDate.getTime();
            return format.format(time);

        } catch (Exception e) {
            Log.e("error", e.toString());
        }
        return "";
    }


    /**
     * 获取当前时间+星期
     */
    public static String getCurrentClock() {
        SimpleDateFormat formatter = new SimpleDateFormat("");
        Date curDate = new Date();// 获取当前时间
        String str = formatter.format(curDate);
        long l = getDateLng(str, "yyyy-MM-dd HH:mm:ss");
        // Sunday maps to "07" and Monday to "01", as in getCurrentTimeWeek.
        String[] time = {"07", "01", "02", "03", "04", "05", "06"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(l);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String week = time[dayOfWeek];
        String mTime = str + week;
        // Drops the first two characters and keeps fourteen, so the time text plus the weekday
        // must be at least sixteen characters.
        return mTime.substring(2, 16);
    }

    /**
     * 静脉注册
     */
    public static String getVeinRegisterString(String keyct, String floor, String xrct, Boolean b1,
                                               Boolean b2, Boolean b3, String startTime,
                                               String endTime, String stHours, String spHours, String week,
                                               String stCode, String bluemac, int numt) {
        StringBuilder stringBuilder = new StringBuilder();
        String weekStr = new StringBuilder(week).toString();
        int code = Integer.parseInt(weekStr, 2);
        String weekCode = byteArrayToHexString(new byte[]{(byte) code});
        String yxqStart1 = startTime.substring(2, 4);
        String yxqStart2 = startTime.substring(4, 6);
        String yxqStart3 = startTime.substring(6, 8);
        String yxqStart4 = startTime.substring(8, 10);
        String yxqStart5 = startTime.substring(10, 12);

        String yxqEnd1 = endTime.substring(2, 4);
        String yxqEnd2 = endTime.substring(4, 6);
        String yxqEnd3 = endTime.substring(6, 8);
        String yxqEnd4 = endTime.substring(8, 10);
        String yxqEnd5 = endTime.substring(10, 12);

        String timeStart1 = stHours.substring(0, 2);
        String timeStart2 = stHours.substring(2, 4);

        String timeEnd1 = spHours.substring(0, 2);
        String timeEnd2 = spHours.substring(2, 4);
        // The code is left-padded with zeros or cut to its last eight characters: "123" becomes
        // "00000123", and "1234567890" becomes "34567890".
        if (stCode.length() < 8) {
            for (int i = stCode.length(); i < 8; i++) {
                stCode = "0" + stCode;
            }
        } else if (stCode.length() > 8) {
            stCode = stCode.substring(stCode.length() - 8);
        }
        // The flags have uneven widths: b1 is "01" or "02", numt is "1" only when it equals 1, b2
        // is one character ("1" or "2"), and b3 is inverted ("02" for true).
        stringBuilder.append(stCode)
                .append(b1 ? "01" : "02")
                .append(numt == 1 ? "1" : "0")
                .append(b2 ? "1" : "2")
                .append(b3 ? "02" : "01")
                .append(stringToHexString(yxqStart1))                   // 有效期开始年
                .append(stringToHexString(yxqStart2))                   // 有效期开始月
                .append(stringToHexString(yxqStart3))                   // 有效期开始日
                .append(stringToHexString(yxqStart4))                   // 有效期开始时
                .append(stringToHexString(yxqStart5))                   // 有效期开始分
                .append(stringToHexString(yxqEnd1))                     // 有效期结束年
                .append(stringToHexString(yxqEnd2))                     // 有效期结束月
                .append(stringToHexString(yxqEnd3))                     // 有效期结束日
                .append(stringToHexString(yxqEnd4))                     // 有效期结束时
                .append(stringToHexString(yxqEnd5))                     // 有效期结束分
                .append(stringToHexString(timeStart1))                  // 周中起始时间时
                .append(stringToHexString(timeStart2))                  // 周中起始时间分
                .append(stringToHexString(timeEnd1))                    // 周中结束时间时
                .append(stringToHexString(timeEnd2))                    // 周中结束时间分
                .append(weekCode);                                      // 周中的周期
        // With a blank floor, xrct is used as the floor field unchanged.
        String floorStr = TextUtils.isEmpty(floor) ? xrct : getFloorRegNumStr(floor);
        String ordre = bluemac + "," + floorStr + "," +
                stringBuilder.toString().toUpperCase() + "," + keyct;
        String name = "$" + ordre + "*" + newCheckSum(ordre);
        String finalOrder = name + "\r\n";
        return finalOrder;
    }

    /***
     * delete vein msg
     */
    public static String getVeinDelString(String mMac) {
        // Input longer than eight characters keeps only its last eight.
        if (mMac.length() < 8) {
            for (int i = mMac.length(); i < 8; i++) {
                mMac = "" + mMac;
            }
        } else if (mMac.length() > 8) {
            mMac = mMac.substring(mMac.length() - 8);
        }
        String ordre = "" + mMac;
        String name = "$" + ordre + "*" + newCheckSum(ordre);
        String finalOrder = name + "\r\n";
        return finalOrder;
    }

    public static byte[] putVeinInfo(int num, int bao, String msgdata) {
        StringBuilder stringBuilder = new StringBuilder("");
        String baoStr = "" + bao;
        // The packet number is zero-padded to four decimal digits, so 7 becomes "0007" and 42
        // becomes "0042". Values of 1000 and above are used as is.
        if (bao < 10) {
            baoStr = "000" + bao;
        } else if (bao < 100) {
            baoStr = "00" + bao;
        } else if (bao < 1000) {
            baoStr = "0" + bao;
        }
        stringBuilder.append(getNumToHexString(num + "").toUpperCase())
                .append(",")
                .append(baoStr)
                .append(",");
        byte[] dollar = "$".getBytes();
        byte[] gk = stringBuilder.toString().getBytes();
        byte[] msd = hexStringToBytes(msgdata);
        byte[] dC = "*".getBytes();
        // The checksum covers the header text and the decoded data bytes, and is appended as two
        // ASCII hex characters.
        byte[] jyH = getCheckSumByByte(byteMerger(gk, msd));
        byte[] rn = "\r\n".getBytes();
        byte[] bcp = byteMerger(dollar, gk);
        byte[] bcs = byteMerger(msd, dC);
        byte[] bcc = byteMerger(bcp, bcs);
        byte[] crlf = byteMerger(jyH, rn);
        byte[] buff = byteMerger(bcc, crlf);
        return buff;
    }


    /**
     * Builds the same body as getVeinRegisterString but without the leading Bluetooth MAC field.
     */
    public static String getVeinUpdateString(String keyct, String floor, String xrct,
                                             Boolean b1, Boolean b2, Boolean b3,
                                             String startTime, String endTime,
                                             String stHours, String spHours, String week,
                                             String stCode, int numt) {
        StringBuilder stringBuilder = new StringBuilder();
        String weekStr = new StringBuilder(week).toString();
        int code = Integer.parseInt(weekStr, 2);
        String weekCode = byteArrayToHexString(new byte[]{(byte) code});
        String yxqStart1 = startTime.substring(2, 4);
        String yxqStart2 = startTime.substring(4, 6);
        String yxqStart3 = startTime.substring(6, 8);
        String yxqStart4 = startTime.substring(8, 10);
        String yxqStart5 = startTime.substring(10, 12);

        String yxqEnd1 = endTime.substring(2, 4);
        String yxqEnd2 = endTime.substring(4, 6);
        String yxqEnd3 = endTime.substring(6, 8);
        String yxqEnd4 = endTime.substring(8, 10);
        String yxqEnd5 = endTime.substring(10, 12);

        String timeStart1 = stHours.substring(0, 2);
        String timeStart2 = stHours.substring(2, 4);

        String timeEnd1 = spHours.substring(0, 2);
        String timeEnd2 = spHours.substring(2, 4);
        if (stCode.length() < 8) {
            for (int i = stCode.length(); i < 8; i++) {
                stCode = "0" + stCode;
            }
        } else if (stCode.length() > 8) {
            stCode = stCode.substring(stCode.length() - 8);
        }
        stringBuilder.append(stCode)
                .append(b1 ? "01" : "02")
                .append(numt == 1 ? "1" : "0")
                .append(b2 ? "1" : "2")
                .append(b3 ? "02" : "01")
                .append(stringToHexString(yxqStart1))                   // 有效期开始年
                .append(stringToHexString(yxqStart2))                   // 有效期开始月
                .append(stringToHexString(yxqStart3))                   // 有效期开始日
                .append(stringToHexString(yxqStart4))                   // 有效期开始时
                .append(stringToHexString(yxqStart5))                   // 有效期开始分
                .append(stringToHexString(yxqEnd1))                     // 有效期结束年
                .append(stringToHexString(yxqEnd2))                     // 有效期结束月
                .append(stringToHexString(yxqEnd3))                     // 有效期结束日
                .append(stringToHexString(yxqEnd4))                     // 有效期结束时
                .append(stringToHexString(yxqEnd5))                     // 有效期结束分
                .append(stringToHexString(timeStart1))                  // 周中起始时间时
                .append(stringToHexString(timeStart2))                  // 周中起始时间分
                .append(stringToHexString(timeEnd1))                    // 周中结束时间时
                .append(stringToHexString(timeEnd2))                    // 周中结束时间分
                .append(weekCode);                                      // 周中的周期
        String floorStr = TextUtils.isEmpty(floor) ? xrct : getFloorRegNumStr(floor);
        String ordre = "" + floorStr + "," +
                stringBuilder.toString().toUpperCase() + "," + keyct;
        String name = "$" + ordre + "*" + newCheckSum(ordre);
        String finalOrder = name + "\r\n";
        return finalOrder;
    }

    public static String putVeinInfoTransfer(int num, int bao, String msgdata) {
        StringBuilder stringBuilder = new StringBuilder("");
        String baoStr = "" + bao;
        if (bao < 10) {
            baoStr = "000" + bao;
        } else if (bao < 100) {
            baoStr = "00" + bao;
        } else if (bao < 1000) {
            baoStr = "0" + bao;
        }
        stringBuilder.append(getNumToHexString(num + ""));
        stringBuilder.append(",");
        stringBuilder.append(baoStr);
        stringBuilder.append(",");
        byte[] msd = hexStringToBytes(msgdata);
        try {
            // The decoded bytes are turned into text as UTF-8, so invalid sequences become
            // replacement characters and the XOR then covers that text, not the raw bytes.
            String ms = new String(msd, "utf-8");
            stringBuilder.append(ms);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String checkSum = newCheckSum(stringBuilder.toString());
        String str = "$" + stringBuilder.toString() + "*" + checkSum + "\r\n";
        return str;
    }


    public static byte[] hexStringToBytes(String hexString) {
        // Each pair of characters becomes one byte ("1A" gives 0x1A). An odd length drops the last
        // character. A non-hex character maps to -1 in charToByte, which corrupts the byte through
        // its sign bits.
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

    private static byte charToByte(char c) {
        // Uppercase hex digits only, which is why hexStringToBytes uppercases first; anything else
        // returns -1.
        return (byte) ("0123456789ABCDEF".indexOf(c));
    }


    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        // Concatenates the arrays in argument order; both must be non-null.
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    public static String byteToHexStringBySB(byte[] bytes) {
        String[] strTable = {"0", "1", "2", "3", "4",
                "5", "6", "7", "8", "9", "", "", "", "",
                "", ""};
        StringBuilder stringBuilder = new StringBuilder();
        int tempInt = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Same nibble lookup as byteArrayToHexString, built with a StringBuilder instead of
            // string concatenation.
            tempInt = bytes[i];
            if (tempInt < 0) {
                tempInt += 256;
            }
            int strIndex = tempInt;
            strIndex = strIndex >> 4;
            strIndex &= 0x0F;
            stringBuilder.append(strTable[strIndex]);
            strIndex = tempInt;
            strIndex &= 0x0F;
            stringBuilder.append(strTable[strIndex]);
        }
        return stringBuilder.toString();
    }

    /**
     * 获取语言
     */
    public static String getShowLanguage(String macAddress) {
        // Query orders send the flag 1 and the MAC without colons as "NAME,1,MAC". Unlike most
        // orders here, they have no trailing CRLF.
        macAddress = macAddress.replace(":", "");
        String ordre = "LANGUAGE" + "," + 1 + "," + macAddress;
        String name = "$" + ordre + "*" + newCheckSum(ordre);
        return name;
    }

    /**
     * 设置语言
     */
    public static String getSetLanguage(int languageType, String macAddress) {
        macAddress = macAddress.replace(":", "");
        // Set orders send the flag 0, then the value in decimal, then the MAC without colons.
        String ordre = "LANGUAGE" + "," + 0 + "," + languageType + "," + macAddress;
        String name = "$" + ordre + "*" + newCheckSum(ordre);
        return name;
    }

    /**
     * 获取识别阈值
     */
    public static String getShowFaceThreshold(String macAddress) {
        macAddress = macAddress.replace(":", "");
        // Same query form as getShowLanguage.
        String ordre = "FACETHRESHOLD" + "," + 1 + "," + macAddress;
        String name = "$" + ordre + "*" + newCheckSum(ordre);
        return name;
    }


    /**
     * 设置识别阈值
     */
    public static String getSetFaceThreshold(int faceThreshold, String macAddress) {
        macAddress = macAddress.replace(":", "");
        // The threshold is written in decimal between the set flag and the MAC.
        String ordre = "FACETHRESHOLD" + "," + 0 + "," + faceThreshold + "," + macAddress;
        String name = "$" + ordre + "*" + newCheckSum(ordre);
        return name;
    }

    /**
     * 获取亮度
     */
    public static String getShowBrightness(String macAddress) {
        macAddress = macAddress.replace(":", "");
        String ordre = "BRIGHTNESS" + "," + 1 + "," + macAddress;
        String name = "$" + ordre + "*" + newCheckSum(ordre);
        return name;
    }


    /**
     * 设置亮度
     */
    public static String getSetBrightness(int brightness, String macAddress) {
        macAddress = macAddress.replace(":", "");
        // The brightness value is written in decimal after the set flag 0.
        String ordre = "BRIGHTNESS" + "," + 0 + "," + brightness + "," + macAddress;
        String name = "$" + ordre + "*" + newCheckSum(ordre);
        return name;
    }

    /**
     * 获取当前系统时间日期
     */
    public static String getShowSystemDateTime(String macAddress) {
        macAddress = macAddress.replace(":", "");
        String order = "SYSTEMDATETIME" + "," + 1 + "," + macAddress;
        String name = "$" + order + "*" + newCheckSum(order);
        return name;
    }


    /**
     * 设置系统当前时间日期
     */
    public static String getSetSystemDateTime(String dateTime, String macAddress) {
        macAddress = macAddress.replace(":", "");
        // dateTime is inserted as given, with no formatting or validation.
        String order = "SYSTEMDATETIME" + "," + 0 + "," + dateTime + "," + macAddress;
        String name = "$" + order + "*" + newCheckSum(order);
        return name;
    }


    /**
     * 设置设备名字
     */
    public static String getSetDeviceName(String deviceName, String macAddress) {
        macAddress = macAddress.replace(":", "");
        // The device name is inserted unescaped, so a comma or "*" in it changes how the fields
        // split.
        String order = "DEVICENAME" + "," + 0 + "," + deviceName + "," + macAddress;
        String name = "$" + order + "*" + newCheckSum(order);
        return name;
    }

    /**
     * 获取音量
     */
    public static String getShowVoice(String macAddress) {
        macAddress = macAddress.replace(":", "");
        String order = "VOICE" + "," + 1 + "," + macAddress;
        String name = "$" + order + "*" + newCheckSum(order);
        return name;
    }

    /**
     * 设置音量
     */
    public static String getSetVoice(int voiceValue, String macAddress) {
        macAddress = macAddress.replace(":", "");
        // The volume is written in decimal after the set flag.
        String order = "VOICE" + "," + 0 + "," + voiceValue + "," + macAddress;
        String name = "$" + order + "*" + newCheckSum(order);
        return name;
    }

    /**
     * 重新识别广告
     */
    public static String getSetAdvertisement(String nameValue, String macAddress) {
        macAddress = macAddress.replace(":", "");
        // nameValue is inserted unchanged between the set flag and the MAC.
        String order = "READVERTISEMENT" + "," + 0 + "," + nameValue + "," + macAddress;
        String name = "$" + order + "*" + newCheckSum(order);
        return name;
    }


    /**
     * 获取口罩检测
     */
    public static String getShowMaskDetection(String macAddress) {
        macAddress = macAddress.replace(":", "");
        String ordre = "MASKDETECTION" + "," + 1 + "," + macAddress;
        String name = "$" + ordre + "*" + newCheckSum(ordre);
        return name;
    }

    /**
     * 设置口罩检测
     */
    public static String getSetMaskDetection(int state, String macAddress) {
        macAddress = macAddress.replace(":", "");
        // The state integer is written in decimal, and the query form of this order uses flag 1
        // instead.
        String ordre = "MASKDETECTION" + "," + 0 + "," + state + "," + macAddress;
        String name = "$" + ordre + "*" + newCheckSum(ordre);
        return name;
    }

    /**
     * 获取戴口罩是否识别
     */
    public static String getShowMaskRecognition(String macAddress) {
        macAddress = macAddress.replace(":", "");
        String ordre = "MASKRECOGNITION" + "," + 1 + "," + macAddress;
        String name = "$" + ordre + "*" + newCheckSum(ordre);
        return name;
    }

    /**
     * 设置戴口罩是否识别
     */
    public static String getSetMaskRecognition(int state, String macAddress) {
        macAddress = macAddress.replace(":", "");
        // Same set layout as getSetMaskDetection, under its own order name.
        String ordre = "MASKRECOGNITION" + "," + 0 + "," + state + "," + macAddress;
        String name = "$" + ordre + "*" + newCheckSum(ordre);
        return name;
    }


    /**
     * 获取静态活体检测
     */
    public static String getShowInfraredLiveDetection(String macAddress) {
        macAddress = macAddress.replace(":", "");
        String ordre = "INFRAREDLIVEDETECTION" + "," + 1 + "," + macAddress;
        String name = "$" + ordre + "*" + newCheckSum(ordre);
        return name;
    }

    /**
     * 设置静态活体检测
     */
    public static String getSetInfraredLiveDetection(int state, String macAddress) {
        macAddress = macAddress.replace(":", "");
        // The state is written in decimal; the MAC comes last without colons.
        String ordre = "INFRAREDLIVEDETECTION" + "," + 0 + "," + state + "," + macAddress;
        String name = "$" + ordre + "*" + newCheckSum(ordre);
        return name;
    }

    /**
     * 获取戴口罩阈值
     */
    public static String getShowMaskDetectionThreshold(String macAddress) {
        macAddress = macAddress.replace(":", "");
        String order = "MASKDETECTIONTHRESHOLD" + "," + 1 + "," + macAddress;
        String name = "$" + order + "*" + newCheckSum(order);
        return name;
    }

    /**
     * 设置戴口罩阈值
     */
    public static String getSetMaskDetectionThreshold(int threshold, String macAddress) {
        macAddress = macAddress.replace(":", "");
        // The threshold is written in decimal after the set flag.
        String order = "MASKDETECTIONTHRESHOLD" + "," + 0 + "," + threshold + "," + macAddress;
        String name = "$" + order + "*" + newCheckSum(order);
        return name;
    }

    /**
     * 展示固件升级
     */
    public static String getShowUpdateFirmware(String macAddress) {
        macAddress = macAddress.replace(":", "");
        // Query form with flag 1; getSendUpdateFirmware adds the version as a third field.
        String order = "FIRMWAREUPDATE" + "," + 1 + "," + macAddress;
        String name = "$" + order + "*" + newCheckSum(order);
        return name;
    }

    /**
     * 发送固件升级
     */
    public static String getSendUpdateFirmware(String version, String macAddress) {
        macAddress = macAddress.replace(":", "");
        // The version string is inserted unchanged between the set flag and the MAC.
        String order = "FIRMWAREUPDATE" + "," + 0 + "," + version + "," + macAddress;
        String name = "$" + order + "*" + newCheckSum(order);
        return name;
    }

    public static String disconnect() {
        return "";
    }

    public static String getVeinRegOkString(boolean isOk) {
        if (isOk) {
            return "";
        }
        return "";
    }

    /***
     *  查询设备信息
     */
    public static String infoOrder() {
        return "";
    }

    public static String putOpenAndClose() {
        return "";
    }
}
