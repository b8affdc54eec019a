/*
 * Static helpers for elevator access cards that turn decimal, hex, binary and character text into
 * bytes and back, build space-separated hex block data, and XOR sector bytes with key bytes taken
 * from two strings. No state is shared: each method works only on its arguments. Hex text is
 * usually built as space-separated pairs and then parsed with hexStringtoBytes, one byte per pair.
 * unScrit and getZeroSectorDateScrit apply the same three-way XOR, the first to one value and the
 * second to each byte of an array. getFloor expands floor-range text into a comma list, while
 * makeFirstBlockData packs space-separated floor numbers into a 56-bit bitmap through floorMs.
 */
package com.norrano.property.app.utils;

import com.socks.library.KLog;

public class ReadNFCutil {
    /**
     * 读取零扇区块数据电梯号
     *
     * @param zeroSectorDate
     * @return
     */
    public static String readSectorFirstDataForElevator(String zeroSectorDate, String numA, String numB) {
        // Any null or empty argument returns "" instead of decoding; the card-number overload
        // below applies the same check and the same decoding.
        if (zeroSectorDate != null && !"".equals(zeroSectorDate) && numA != null && !"".equals(numA) && numB != null && !"".equals(numB)) {
            return unScrit(zeroSectorDate, numA, numB);
        }
        return "";
    }

    /**
     * 读取零扇区块数据卡号
     *
     * @return
     */
    public static String readSectorFirstDataForCardNum(String zeroSectorDate, String numA, String numB) {
        if (zeroSectorDate != null && !"".equals(zeroSectorDate) && numA != null && !"".equals(numA) && numB != null && !"".equals(numB)) {
            return unScrit(zeroSectorDate, numA, numB);
        }
        return "";
    }

    //读取电梯号
    public static String readSectorFirstDataForElevator(String zeroSectorDate) {
        // Takes the second hex pair of the block text and returns it in decimal; for example
        // "530A…" gives "0A", which is 10. Text shorter than four characters throws.
        return Integer.valueOf(zeroSectorDate.substring(2, 4), 16).toString();
    }

    /**
     * 零扇区块1-21,22,23,24字节
     *
     * @return
     */
    public static String readSectorFirstDataForCardNum(String zeroSectorDate) {
        // Characters 20 to 23 are bytes 10 and 11 read as one 16-bit hex number; for example
        // "00FF" there gives "255".
        return Integer.valueOf(zeroSectorDate.substring(20, 24), 16).toString();
    }

    /**
     * XORs three hex values into one two-digit lowercase hex string: dataStr, the last two
     * characters of scoetorNum, and num, each parsed as hex. For example "12", "0034" and "56"
     * give 0x12 ^ 0x34 ^ 0x56 = 0x70, so the result is "70". num is read as hex even when the
     * caller builds it from a decimal int.
     */
    public static String unScrit(String dataStr, String scoetorNum, String num) {
        String[] parts = new String[3];
        parts[0] = dataStr;
        parts[1] = scoetorNum.substring(scoetorNum.length() - 2);
        KLog.e("===" + parts[1]);
        parts[2] = num;
        //8位
        byte[] elevatorBytCardid = hexStringtoBytes(parts);
        //如果当某一位上的数字为“1”时，结果为“0”；否则为原来的值。
        int xor = elevatorBytCardid[0] ^ elevatorBytCardid[1];
        // The bytes are sign-extended to int before the XOR, but only the low eight bits survive
        // this cast.
        byte elevatorBytes = (byte) (elevatorBytCardid[2] ^ xor);
        String elevaContRes = stringTobyte(elevatorBytes);
        // Integer.toHexString of a negative byte gives eight digits, such as "ffffff9c", so only
        // the last two are kept. A single digit such as "7" is padded to "07", which keeps the
        // result at exactly two characters.
        if (elevaContRes.length() > 2) {
            elevaContRes = elevaContRes.substring(elevaContRes.length() - 2);
        } else if (elevaContRes.length() == 1) {
            elevaContRes = "0" + elevaContRes;
        }

        return elevaContRes;
    }

    /**
     * byte 转  16进制字符串
     *
     * @param b
     * @return
     */
    private static String stringTobyte(byte b) {
        // The byte is widened to int with its sign, so negative values come back as eight hex
        // digits and callers trim them.
        return Integer.toHexString(b);
    }

    //电梯ele多层权限
    public static String getFloor(String floor) {
        // Expands floor text into a comma list with no trailing comma, skipping floor 0. For
        // example "1,3-5,-2-1" gives "1,3,4,5,-2,-1,1". Duplicate floors are kept.
        StringBuffer sb = new StringBuffer();
        if (floor.contains(",")) {
            String[] s = floor.split(",");
            for (int i = 0; i < s.length; ++i) {
                String f = s[i];
                // A two-character token such as "-1" is copied as it is. Longer negative tokens
                // are read as ranges below.
                if (f.startsWith("-")) {//"-1"
                    if (f.length() == 2) {
                        sb.append(f);
                        sb.append(",");
                    } else if (f.contains("-")) {
                        int s1 = 0;
                        int s2 = 0;
                        // A token such as "-3--1" splits into "-3" and "1", and the second value
                        // is negated, giving the range -3 to -1.
                        if (f.contains("--")) {
                            String[] split = f.split("--");
                            s1 = Integer.parseInt(split[0]);
                            s2 = -Integer.parseInt(split[1]);
                        } else if (f.contains("-")) {
                            // Splitting "-2-3" gives ["", "2", "3"], so the range runs from -2 to
                            // 3. A bare "-12" gives ["", "12"], and both ends become -12.
                            String[] split = f.split("-");
                            if (f.startsWith("-")) {
                                s1 = -Integer.parseInt(split[1]);
                                s2 = split.length > 2 ? Integer.parseInt(split[2]) : s1;
                            } else {
                                s1 = Integer.parseInt(split[0]);
                                s2 = (Integer.parseInt(split[1]));
                            }

                        }

                        // The range is inclusive at both ends, and 0 is skipped, so -2 to 3 yields
                        // -2,-1,1,2,3.
                        for (int l = s1; l < s2 + 1; l++) {
                            if (l != 0) {
                                sb.append(String.valueOf(l));
                                sb.append(",");
                            }
                        }
                    }

                } else {
                    // A positive range such as "3-5" gives 3,4,5. It needs exactly one dash with
                    // numbers on both sides.
                    if (f.contains("-")) {
                        String[] split = f.split("-");
                        KLog.e(split[0] + "---" + split[1]);
                        int s1 = Integer.parseInt(split[0]);
                        int s2 = Integer.parseInt(split[1]);
                        for (int j = s1; j < s2 + 1; j++) {
                            if (j != 0) {
                                sb.append(String.valueOf(j));
                                sb.append(",");
                            }
                        }
                    } else {
                        // A single floor is copied as its own text, so a token such as "07" keeps
                        // its leading zero.
                        if (!"0".equals(f)) {
                            sb.append(f);
                            sb.append(",");
                        }
                    }
                }
            }
        } else {
            // Text without a comma goes through the same rules as one token in the loop above.
            if (floor.startsWith("-")) {//"-1"
                if (floor.length() == 2) {
                    sb.append(floor);
                    sb.append(",");
                } else if (floor.contains("-")) {
                    int s1 = 0;
                    int s2 = 0;
                    if (floor.contains("--")) {
                        String[] split = floor.split("--");
                        s1 = Integer.parseInt(split[0]);
                        s2 = -Integer.parseInt(split[1]);
                    } else if (floor.contains("-")) {
                        String[] split = floor.split("-");
                        if (floor.startsWith("-")) {
                            s1 = -Integer.parseInt(split[1]);
                            s2 = split.length > 2 ? Integer.parseInt(split[2]) : s1;
                        } else {
                            s1 = Integer.parseInt(split[0]);
                            s2 = (Integer.parseInt(split[1]));
                        }

                    }

                    for (int l = s1; l < s2 + 1; l++) {
                        if (l != 0) {
                            sb.append(String.valueOf(l));
                            sb.append(",");
                        }
                    }
                }

            } else {
                if (floor.contains("-")) {
                    String[] split = floor.split("-");
                    int s1 = Integer.parseInt(split[0]);
                    int s2 = Integer.parseInt(split[1]);
                    for (int j = s1; j < s2 + 1; j++) {
                        if (j != 0) {
                            sb.append(String.valueOf(j));
                            sb.append(",");
                        }
                    }
                } else {
                    if (!"0".equals(floor)) {
                        sb.append(floor);
                        sb.append(",");
                    }
                }
            }

        }

        // Dropping the last character removes the trailing comma. Input must therefore yield at
        // least one floor, otherwise substring gets a negative end and throws.
        KLog.e(sb.toString().substring(0, sb.toString().length() - 1));
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * 字符串转字节数组
     *
     * @param zeroSectorPasswordBofer
     * @return
     */
    public static byte[] StringToHex(String zeroSectorPasswordBofer) {

        // Each pair of hex-digit characters becomes one byte, so "9c" gives 0x9c. With an odd
        // length the last character is ignored, and characters that are not hex digits count as 0.
        byte[] zeroSectorOutbytes = zeroSectorPasswordBofer.getBytes();
        byte[] bytes = new byte[zeroSectorOutbytes.length / 2]; // 计算需要长度

        for (int i = 0; i < bytes.length; i++) {          // 字节从2个变为1个计算密钥长度

            // The first character of each pair gives the high four bits and the second gives the
            // low four.
            bytes[i] = (byte) (((byteToHex(zeroSectorOutbytes[2 * i]) << 4) | byteToHex(zeroSectorOutbytes[2 * i
                    + 1])));
        }
        return bytes;
    }

    /**
     * * @描述:数组个数取决于String[]个数
     *
     * @param parts
     * @return
     */
    public static byte[] hexStringtoBytes(String[] parts) {
        // Each array element gives one byte. It is parsed as a hex number and cut to its low eight
        // bits, so "1FF" gives 0xFF. An empty or non-hex element throws NumberFormatException.
        byte[] ab = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            Integer s = Integer.valueOf(parts[i], 16);
            ab[i] = s.byteValue();
        }
        return ab;
    }

    public static String byteArrayToHexString(byte[] bytesPrm) {
        String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        String result = "";
        for (int i = 0; i < bytesPrm.length; i++) {
            // Masking with 0xFF makes negative bytes count as 128 to 255, so each byte gives
            // exactly two uppercase digits, for example -100 gives "9C".
            int now = bytesPrm[i] & 0xFF;
            result += hexDigits[(now >> 4) & 0x0F];
            result += hexDigits[(now) & 0x0F];
        }
        return result;
    }

    /**
     * Builds one space-separated hex line in this order: "53", the elevator number, "40", seven
     * floor-bitmap bytes, two card-number bytes, the first four characters of roomNum, the
     * call-method byte and "00". When each part has its expected width this comes to sixteen byte
     * pairs. The KLog.e calls compute the same parts a second time, only for logging.
     */
    public static String makeFirstBlockData(String elevatorNum, String controllFloor, String cardNum, String roomNum, String callMethodLimit) {
        StringBuffer sBuffer = new StringBuffer();
        // "0" selects byte 00 and any other value selects byte 01. binaryString2hexString turns
        // the eight bits into exactly two digits.
        String callMethod = "0".equals(callMethodLimit) ? "00000000" : "00000001";
        KLog.e("elevatorNum=" + stringToHexString(elevatorNum));
        KLog.e(controllFloor + "controllFloor=" + floorMs(controllFloor));
        KLog.e(cardNum + " cardNum=" + getCardNum(cardNum));
        KLog.e("roomNum=" + fourStringAddBlank(roomNum));
        KLog.e("callMethod=" + binaryString2hexString(callMethod));
        // roomNum is not converted. Its first four characters are used as two hex pairs, so it
        // must already be at least four hex characters long.
        sBuffer.append("53")
                .append(" ")
                .append(stringToHexString(elevatorNum))
                .append(" ")
                .append("40")
                .append(" ")
                .append(floorMs(controllFloor))
                .append(" ")
                .append(getCardNum(cardNum))
                .append(" ")
                .append(fourStringAddBlank(roomNum))
                .append(" ")
                .append(binaryString2hexString(callMethod))
                .append(" ")
                .append("00");

        return sBuffer.toString();
    }

    /**
     * Converts a decimal card number to four hex digits split into two pairs. For example "5"
     * becomes "05", is padded to "0005" and returns "00 05", and "300" becomes "12c" and returns
     * "01 2c". Values above 65535 give more than four digits, and only the first four are kept.
     */
    public static String getCardNum(String num) {
        String cardNum = stringToHexString(num);
        if (cardNum.length() < 4) {
            // The loop adds one leading zero per pass and returns once the length reaches four. A
            // two-digit hex value therefore takes two passes.
            for (int i = 0; i <= 4 - cardNum.length(); i++) {
                cardNum = "0" + cardNum;
                if (cardNum.length() == 4) {
                    return fourStringAddBlank(cardNum);
                }
            }
        }
        return fourStringAddBlank(cardNum);
    }

    //添加两个空格
    public static String fourStringAddBlank(String hex) {
        // Needs at least four characters. Anything after the fourth is dropped, and "abcd" gives
        // "ab cd".
        return new StringBuffer(hex.substring(0, 2)).append(" ").append(hex.substring(2, 4)).toString().trim();
    }

    /**
     * 时间的16进制   22 22
     *
     * @param time
     * @return
     */
    public static String timeHex(String time) {
        // Colons become spaces and only the first two fields are kept, so "22:22:05" gives "22
        // 22".
        String s = time.replaceAll(":", " ");
        String[] time1 = s.split(" ");
        return new StringBuffer().append(time1[0]).append(" ").append(time1[1]).toString().trim();
    }

    public static String vlidateHex(String userMessage, int width, String account, int ac) {
        // Dashes and colons become spaces, so text of the form A-B-C D:E splits into five fields.
        // Fewer fields throw.
        String s = userMessage.replaceAll("-", " ").replaceAll(":", " ");
        String[] split = s.split(" ");
        StringBuffer sBuffer = new StringBuffer();
        //不加密
        if (width == 1) {
            // Width 1 copies the fields unchanged, except that only characters 2 and 3 of the
            // first field are used. Any width other than 1 or 2 returns "".
            sBuffer.append(split[0].substring(2, 4)).append(" ").append(split[1])
                    .append(" ").append(split[2]).append(" ").append(split[3])
                    .append(" ").append(split[4]);
        } else if (width == 2) {
            // Width 2 sends each of the five fields through unScrit with the same account and ac,
            // so each field must be hex and each becomes two hex digits.
            String haOne = new StringBuffer().append(unScrit(split[0].substring(2, 4), account, String.valueOf(ac))).toString();

            String y = new StringBuffer().append(unScrit(split[1], account, String.valueOf(ac))).toString();

            String m = new StringBuffer().append(unScrit(split[2], account, String.valueOf(ac))).toString();

            String h = new StringBuffer().append(unScrit(split[3], account, String.valueOf(ac))).toString();

            String min = new StringBuffer().append(unScrit(split[4], account, String.valueOf(ac))).toString();

            sBuffer.append(haOne).append(" ").append(y).append(" ").append(m).append(" ").append(h).append(" ").append(min);
        }
        return sBuffer.toString().trim();
    }


    //16转2进制
    public static String hexString2binaryString(String hexString) {
        // Null or odd-length input returns null. Otherwise each hex digit becomes four bits padded
        // with zeros, so "a5" gives "10100101".
        if (hexString == null || hexString.length() % 2 != 0) {
            return null;
        }
        String bString = "", tmp;
        for (int i = 0; i < hexString.length(); i++) {
            tmp = "0000"
                    + Integer.toBinaryString(Integer.parseInt(hexString
                    .substring(i, i + 1), 16));
            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;
    }


    //2转16进制
    public static String binaryString2hexString(String bString) {
        // Works only on whole bytes: null, empty or a length that is not a multiple of 8 returns
        // "".
        if (bString == null || bString.equals("") || bString.length() % 8 != 0)
            return "";
        StringBuffer tmp = new StringBuffer();
        int iTmp = 0;
        for (int i = 0; i < bString.length(); i += 4) {
            iTmp = 0;
            for (int j = 0; j < 4; j++) {
                // Each group of four characters is weighted 8, 4, 2, 1 and gives one lowercase hex
                // digit, so "00000001" gives "01".
                iTmp += Integer.parseInt(bString.substring(i + j, i + j + 1)) << (4 - j - 1);
            }
            tmp.append(Integer.toHexString(iTmp));
        }
        return tmp.toString();
    }

    // 十进制字符串转16进制，不足两位补0
    public static String stringToHexString(String decimal) {
        // The decimal text is parsed as an int. One-digit results get a leading zero, for example
        // "5" gives "05", while results over two digits stay as they are.
        String hex = Integer.toHexString(Integer.parseInt(decimal));
        if (hex.length() == 1) {
            hex = "0" + hex;
        }
        return hex;
    }

    private static String floorMs(String floor) {
        //楼层获取
        StringBuffer sBuffer = new StringBuffer();
        StringBuffer sResBuffer = new StringBuffer();
        // Floors are separated by spaces, and each sets one bit in a 56-character string of zeros.
        String[] floors = floor.split(" ");
        int count = floors.length;
        for (int i = 0; i < 56; i++) {
            sBuffer.append("0");
        }
        for (int j = 0; j < count; j++) {
            // Floor n sets index |n - 56|, so floor 56 is the first bit and floor 1 is the last.
            // For example "1 9" sets indexes 55 and 47. A floor whose index falls outside 0 to 55,
            // such as 0 or -1, throws.
            sBuffer.setCharAt(Math.abs((Integer.parseInt(floors[j]) - 56)), '1');
        }
        // Each eight bits become one hex pair, giving seven pairs. The "1 9" example gives "00 00
        // 00 00 00 01 01".
        for (int k = 0; k < sBuffer.length(); k += 8) {
            String binaryStr = sBuffer.substring(k, k + 8);
            String hex = binaryString2hexString(binaryStr);
            hex = hex.length() == 1 ? "0" + hex : hex;
            sResBuffer.append(hex).append(" ");
        }
        return sResBuffer.toString().trim();
    }

    // 将字符串转为ascii码
    public static String stringToAscii(String value) {
        StringBuffer sbu = new StringBuffer();
        // Each character is written as its decimal code, with commas only between codes, so "AB"
        // gives "65,66" and empty text gives "".
        char[] chars = value.toCharArray(); // 将字符串转为字符数组
        for (int i = 0; i < chars.length; i++) {
            if (i != chars.length - 1) {
                sbu.append((int) chars[i]).append(",");
            } else {
                sbu.append((int) chars[i]);
            }
        }
        return sbu.toString();
    }

    /**
     * 功能：ascii转字符串
     *
     * @param value
     * @return
     */
    public static String asciiToString(String value) {
        StringBuffer sbu = new StringBuffer();
        // Reverses stringToAscii: "65,66" gives "AB". Every element must be a decimal number, so
        // empty input throws.
        String[] chars = value.split(",");
        for (int i = 0; i < chars.length; i++) {
            sbu.append((char) Integer.parseInt(chars[i]));
        }
        return sbu.toString();
    }

    /**
     * 零扇区加密  密钥验证
     *
     * @param bytes
     * @param numA
     * @param numB
     * @return
     */
    public static byte[] getZeroSectorDateScrit(byte[] bytes, String numA, String numB) {
        // The key is the last two characters of numA and the whole of numB, each read as one hex
        // byte, as in unScrit.
        String s = numA.substring(numA.length() - 2);
        String c = s;
        String b = numB;
        byte[] keyBytes = hexStringtoBytes(new String[]{c,
                b});
        byte result[] = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Each byte is XORed with both key bytes, so 0x12 with keys 0x34 and 0x56 gives 0x70.
            // Turning it into two hex characters and back with StringToHex returns the same byte,
            // and the output has the same length as the input.
            byte xored = (byte) (bytes[i] ^ keyBytes[0] ^ keyBytes[1]);
            //十进制转十六进制
            String elevatorBytes = stringTobyte(xored);
            //截取最后两个字符

            if (elevatorBytes.length() > 2) {
                elevatorBytes = elevatorBytes.substring(elevatorBytes.length() - 2);
            } else if (elevatorBytes.length() == 1) {
                elevatorBytes = "0" + elevatorBytes;
            }
            //String转byte数组
            result[i] = StringToHex(elevatorBytes)[0];
        }
        return result;
    }


    /**
     * 加密  控制-开关
     *
     * @param sectorNum
     * @param masseRegion
     * @return
     */
    public static byte[] getZeroSectorDate(String sectorNum, String masseRegion) {

        // The characters of masseRegion are taken as unsigned byte values in the platform's
        // default encoding.
        byte[] bytes = masseRegion.getBytes();
        int[] s = new int[bytes.length];

        for (int i = 0; i < s.length; i++) {
            s[i] = bytes[i] & 0xFF;
        }
        StringBuffer sbu = new StringBuffer();
        // A one-character sectorNum is padded to two characters and becomes the first payload
        // byte, read as hex. A longer sectorNum is left out of the payload.
        if (sectorNum.length() == 1) {
            sbu.append("0")
                    .append(sectorNum)
                    .append(" ");
        } else if (sectorNum.length() == 2) {
            sbu.append(sectorNum)
                    .append(" ");
        }
        for (int i = 0; i < s.length; i++) {
            // Each byte is written as unpadded hex, for example 'A' gives "41", and the string is
            // then split on spaces back into bytes.
            sbu.append(Integer.toString(s[i], 16))
                    .append(" ");
        }
        KLog.e("bf=" + sbu.toString().trim());
        byte[] payload = hexStringtoBytes(sbu.toString().split(" "));
        // 异或密钥
        byte[] xorKey1 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        byte[] xorKey2 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        // Each of the first 13 bytes is XORed with all six bytes of xorKey1, and the second loop
        // does the same with xorKey2. The payload therefore needs at least 13 bytes, and bytes
        // past the 13th are left as they are.
        for (int i = 0; i < 13; i++) {
            byte value = payload[i];
            for (int j = 0; j < 6; j++) {
                value = (byte) (value ^ xorKey1[j]);
            }
            payload[i] = value;
        }
        //第二次加密
        for (int i = 0; i < 13; i++) {
            byte value = payload[i];
            for (int j = 0; j < 6; j++) {
                value = (byte) (value ^ xorKey2[j]);
            }
            payload[i] = value;
        }
        StringBuffer sbu2 = new StringBuffer();
        // The fixed prefix "53 00 58" is added before the payload, so the result is three bytes
        // longer than the payload.
        sbu2.append("53 00 58").append(" ");
        int i = 0;
        while (i < payload.length) {
            // Each byte is written as decimal text, converted to hex by stringToHexString and
            // parsed again when the whole line is split.
            sbu2.append(stringToHexString(String.valueOf(payload[i]))).append(" ");
            i++;
        }
        return hexStringtoBytes(sbu2.toString().split(" "));
    }

    /**
     * 初始化密钥  零扇区密钥 FF FF FF FF FF FF
     *
     * @return
     */
    public static byte[] getZeroSectorPsw() {
        // The sixteen fixed hex pairs are parsed into a 16-byte array.
        String[] zeroSectorPasword = "01 02 03 01 02 03 FF 07 80 69 FF FF FF FF FF FF".split(" ");
        return hexStringtoBytes(zeroSectorPasword);
    }

    /**
     * 获取系统卡内容  加密码
     *
     * @return
     */
    public static byte[] getSystemCardDate() {
        // The sixteen fixed hex pairs are parsed into a 16-byte array.
        String[] cardDate = "53 00 4c 4d 01 00 00 00 00 00 00 00 00 00 00 00".split(" ");
        return hexStringtoBytes(cardDate);
    }

    /**
     * byte转成16进制数
     *
     * @param b
     * @return
     */
    public static byte byteToHex(byte b) {
        byte b2;
        // Turns one ASCII hex character into its value from 0 to 15. '0' to '9' give 0 to 9, and
        // any character that is not a hex digit gives 0.
        if (b >= 0x30 && b <= 0x39) {
            b2 = (byte) (b - '0');
        } else if (b >= 65 && b <= 70) {
            // 'A' (65) minus 0x37 (55) gives 10, and lowercase letters lose 87 instead, so 'c'
            // (99) gives 12.
            b2 = (byte) (b - 0x37);
        } else if (b >= 97 && b <= 102) {

            b2 = (byte) (b - 87);
        } else {
            b2 = 0;
        }

        return b2;
    }

}
