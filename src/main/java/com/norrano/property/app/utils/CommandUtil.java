/*
 * Builds hex command strings that open or close floors, in a 56-bit frame and a 120-bit frame.
 * Each frame is a fixed header, then a bitmap with one bit per floor taken from the Floor list,
 * then a check byte. getCommand56 uses an additive checksum. getCommand120 adds a rolling serial
 * number and uses an XOR checksum. An open command marks only the list's first Floor, while a
 * close command marks every Floor.
 */
package com.norrano.property.app.utils;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;

/**
 * Description:电梯控制命令
 */
public class CommandUtil {

    /**
     * Shared by every getCommand120 call; it starts at 0, so the first number handed out is 1.
     */
    private static int serialNo;
    private static final String TAG = "CommandUtil";

    /**
     * 56个字节，开锁，关锁指令
     * @param open
     * @return
     */
    public static String getCommand56(boolean open, List<Floor> floorList) {

        StringBuilder sb = new StringBuilder();

        if (open) {
            sb.append("d2");
        } else {
            sb.append("d3");
        }
        sb.append("00");
        sb.append(getData56(open, floorList));
        // The check byte covers the lowercase hex built so far. A negative byte widens to an int
        // with eight hex digits, so -46 gives "ffffffd2", trimmed to "d2". Values below 16 get a
        // leading zero.
        String lcr = Integer.toHexString((int) getLrc(sb.toString()));
        lcr = lcr.toLowerCase();

        if (lcr.length() > 2) {
            lcr = lcr.substring(lcr.length() - 2, lcr.length());
        } else if (lcr.length() == 1) {
            lcr = "0" + lcr;
        }
        sb.append(lcr);
        return sb.toString().toUpperCase();
    }

    /**
     * 56个字节，获取开锁，关锁指令
     *
     * @param open
     * @return
     */
    private static String getData56(boolean open, List<Floor> listdata) {
        // Seven zero bytes become a 56-character bit string, and floor number n sets character
        // 56-(n+1). A plain position 3 sets character 52, while a 'B' position 3 maps to 31 and
        // sets character 24. Numbers outside 0..55 are dropped.
        char[] charArray = ConvertUtils.bytes2Bits(new byte[]{0, 0, 0, 0, 0, 0, 0}).toCharArray();

        if (open) {
            // When open, an empty list throws IndexOutOfBoundsException here.
            Floor mOpenfloor = listdata.get(0);
            try {
                int floorNum = mOpenfloor.getFlag() == 'B' ? mOpenfloor.getPosition() + 28 : mOpenfloor.getPosition();
                int index = charArray.length - (floorNum + 1);
                if (index > -1 && index < charArray.length) {
                    charArray[index] = '1';
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            for (Floor data : listdata) {
                try {
                    int floorNum = data.getFlag() == 'B' ? data.getPosition() + 28 : data.getPosition();
                    int index = charArray.length - (floorNum + 1);
                    if (index > -1 && index < charArray.length) {
                        charArray[index] = '1';
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return ConvertUtils.bytes2HexString(ConvertUtils.bits2Bytes(String.valueOf(charArray))).toLowerCase();
    }

    /**
     * 获取流水号
     *
     * @return
     */
    public static int getNewSerialNumber() {
        serialNo++;
        // Wraps 255 back to 1, so results stay in 1..255 and fit one byte.
        if (serialNo > 255) {
            serialNo = 1;
        }

        return serialNo;
    }

    /**
     * 获取控制命令最终参数
     *
     * @return
     */
    public static String getCommand120(boolean open, List<Floor> floorList) {
        StringBuilder sb = new StringBuilder();
        sb.append("e3");
        sb.append("00");
        if (open) {
            sb.append("D1");
        } else {
            sb.append("D2");
        }

        sb.append("00000000");

        sb.append(ConvertUtils.bytes2HexString(new byte[]{(byte) getNewSerialNumber()})); // 流水号

        sb.append("0F");

        // Fifteen chunks start at 1, 9, ..., 113, each covering eight floor numbers, so the bitmap
        // spans floor numbers 1 to 120.
        for (int i = 1; i <= 113; i += 8) {
            sb.append(getD0(open, floorList, i, i + 7));
        }

        String lcr = Integer.toHexString((int) getLrc120(sb.toString()));
        lcr = lcr.toLowerCase();

        if (lcr.length() > 2) {
            lcr = lcr.substring(lcr.length() - 2, lcr.length());
        } else if (lcr.length() == 1) {
            lcr = "0" + lcr;
        }
        sb.append(lcr);
        return sb.toString().toUpperCase();
    }

    /**
     * 获取校验位
     *
     * @return
     */
    public static byte getLrc(String data) {
        byte[] bytes = ConvertUtils.hexString2Bytes(data);
        int lcr = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Adds signed bytes, and the byte cast keeps only the low eight bits of the total.
            lcr += bytes[i];
            lcr = lcr % 65535;
        }
        return (byte) lcr;
    }

    /**
     * 获取校验位
     *
     * @return
     */
    public static byte getLrc120(String data) {
        byte[] bytes = ConvertUtils.hexString2Bytes(data);
        int lcr = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Folding sign-extended bytes with XOR and casting back gives the plain 8-bit XOR.
            lcr ^= bytes[i];

        }
        return (byte) lcr;
    }


    /**
     * 获取数据部分
     *
     * @return
     */
    private static String getD0(boolean open, List<Floor> listdata, int start, int end) {
        String datastr = "00000000";
        char[] charArray = datastr.toCharArray();
        if (open) {  //开门
            Floor floor = listdata.get(0);
            try {
                // Floor numbers are one-based here, and 'B' floors are offset by 60. A 'B'
                // position 2 becomes 63, which falls in the chunk starting at 57 and sets
                // character 8-(63-57+1)=1 of that chunk.
                int floorNum = floor.getFlag() == 'B' ? floor.getPosition() + 60 : floor.getPosition();
                floorNum += 1;
                if (floorNum >= start && floorNum <= end) {
                    int index = charArray.length - (floorNum - start + 1);
                    if (index > -1 && index < charArray.length) {
                        charArray[index] = '1';
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            for (Floor data : listdata) {
                try {
                    int floorNum = data.getFlag() == 'B' ? data.getPosition() + 60 : data.getPosition();
                    floorNum += 1;
                    if (floorNum >= start && floorNum <= end) {
                        int index = charArray.length - (floorNum - start + 1);
                        if (index > -1 && index < charArray.length) {
                            charArray[index] = '1';
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return ConvertUtils.bytes2HexString(ConvertUtils.bits2Bytes(String.valueOf(charArray))).toLowerCase();
    }

}
