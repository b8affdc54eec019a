package com.selnedex.wan.demo;

import java.io.UnsupportedEncodingException;

/**
 * Hex and byte helpers for the controller frames built by NewControlUtils. They give the same
 * results as the private helpers of the same names in com.alroza.newcontrol.udp.UdpSendUtils, so
 * frames built on either path encode alike.
 */
public class Utils {

    private static final String HEX_DIGITS = "0123456789ABCDEF";

    /**
     * byte数组合并: array1 followed by array2, in a new array.
     */
    public static byte[] byteMerger(byte[] array1, byte[] array2) {
        byte[] merged = new byte[array1.length + array2.length];
        System.arraycopy(array1, 0, merged, 0, array1.length);
        System.arraycopy(array2, 0, merged, array1.length, array2.length);
        return merged;
    }

    /**
     * 16进制字符串转换成byte数组. Two hex digits make one byte, upper or lower case; a trailing odd
     * digit is ignored. A null or empty string gives null.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        char[] chars = hexString.toUpperCase().toCharArray();
        byte[] bytes = new byte[chars.length / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = HEX_DIGITS.indexOf(chars[i * 2]);
            int low = HEX_DIGITS.indexOf(chars[i * 2 + 1]);
            bytes[i] = (byte) (high << 4 | low);
        }
        return bytes;
    }

    /**
     * 校验和: the XOR of all bytes, which NewControlUtils appends as the last byte of each frame.
     * For example, {0x10, 0x01} gives 0x11. The array must not be empty.
     */
    public static byte byteCheckout(byte[] data) {
        byte checkout = data[0];
        for (int i = 1; i < data.length; i++) {
            checkout ^= data[i];
        }
        return checkout;
    }

    /**
     * 字符串转指定字节数的hexString: the text's bytes in the platform default charset as upper-case
     * hex, padded with "0" at the end or cut to length bytes (2 * length hex digits).
     */
    public static String stringToHexString(String s, int length) {
        return toFixedHex(s.getBytes(), length);
    }

    /**
     * Like stringToHexString, but the text is encoded in GB2312, so a Chinese character takes two
     * bytes. If GB2312 is not available the result is all zeros.
     */
    public static String stringToHexStringByGb2312(String s, int length) {
        byte[] bytes = new byte[0];
        try {
            bytes = s.getBytes("gb2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return toFixedHex(bytes, length);
    }

    /**
     * 将10进制转换为2位16进制字符串 (lower case). Only 0..255 are encoded; anything else gives "00".
     */
    public static String intToHexByOneByte(int num) {
        String hex = Integer.toHexString(num);
        if (hex.length() == 2) {
            return hex;
        } else if (hex.length() == 1) {
            return "0" + hex;
        }
        return "00";
    }

    /**
     * 将int转换为16进制字符串 (lower case), padded with leading zeros to at least 4 digits.
     */
    public static String intToHexByTwoByte(int data) {
        StringBuilder s = new StringBuilder(Integer.toHexString(data));
        while (s.length() < 4) {
            s.insert(0, "0");
        }
        return s.toString();
    }

    /**
     * Upper-case hex of bytes, padded with "0" or cut to 2 * length digits.
     */
    private static String toFixedHex(byte[] bytes, int length) {
        int digits = length * 2;
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(HEX_DIGITS.charAt((b & 0xF0) >> 4));
            sb.append(HEX_DIGITS.charAt(b & 0x0F));
        }
        if (sb.length() > digits) {
            return sb.substring(0, digits);
        }
        while (sb.length() < digits) {
            sb.append('0');
        }
        return sb.toString();
    }
}
