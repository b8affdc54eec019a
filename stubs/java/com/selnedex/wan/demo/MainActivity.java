/*
 * Stand-in for com.selnedex.wan.demo.MainActivity, the vendor SDK's hidden core (not in the
 * first commit and not served). The real class holds the controller protocol: the frame builders
 * that NewControlUtils wraps, the card data builders, the reply parser and the licence check. The
 * protocol is not in this repo, so none of it is here:
 * - every frame and card data builder returns a plain trace of its call instead of a controller
 *   frame: the upper-case hex of the UTF-8 text "name(arg,arg,...)". It is valid, non-empty hex,
 *   so the own code around it (hexStringToBytes, checksum, merging, sending) runs, and the
 *   arguments the own code worked out can be read back from the bytes. No controller understands it;
 * - getMsgData returns an empty UdpMsgEvent (no code), which UdpHelp ignores;
 * - verificationSign always refuses, so UdpHelp.getInstance returns null.
 */
package com.selnedex.wan.demo;

import android.content.Context;

import com.selnedex.wan.demo.entity.AutoData;
import com.selnedex.wan.demo.entity.UdpMsgEvent;
import com.selnedex.wan.demo.entity.UserCard;

import java.nio.charset.Charset;
import java.util.Arrays;

public class MainActivity {

    /**
     * 校验签名: the stand-in has no key and never accepts one, so it always answers "false".
     */
    public String verificationSign(Context context, String auth) {
        return "false";
    }

    /**
     * 解析应答: the stand-in cannot read replies and gives an empty event, which UdpHelp drops.
     */
    public static UdpMsgEvent getMsgData(String data, String phoneMac) {
        return new UdpMsgEvent();
    }

    /**
     * Upper-case hex of the UTF-8 text "name(arg,arg,...)". Arrays of numbers and strings are
     * written out; arrays of entities as their element count.
     */
    private static String trace(String name, Object... args) {
        StringBuilder text = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                text.append(',');
            }
            Object arg = args[i];
            if (arg instanceof int[]) {
                text.append(Arrays.toString((int[]) arg));
            } else if (arg instanceof String[]) {
                text.append(Arrays.toString((String[]) arg));
            } else if (arg instanceof Object[]) {
                text.append(((Object[]) arg).length).append(" items");
            } else {
                text.append(arg);
            }
        }
        text.append(')');
        byte[] bytes = text.toString().getBytes(Charset.forName("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    // ---- card data ----

    public static String getCardData(int newid, int isCharge, int downloadTime, int repairTime, String timeStart,
                                     String timeEnd, String weekList, int chargeTag, int shanquId,
                                     UserCard.Data[] data, int isDisabled) {
        return trace("getCardData", newid, isCharge, downloadTime, repairTime, timeStart, timeEnd, weekList,
                chargeTag, shanquId, data, isDisabled);
    }

    public static String getManagerCard(int firstShanQu, int isCharge, int newid, int repairTime, String timeStart,
                                        String timeEnd, String weekList, int chargeTag, long start, long end) {
        return trace("getManagerCard", firstShanQu, isCharge, newid, repairTime, timeStart, timeEnd, weekList,
                chargeTag, start, end);
    }

    // ---- controller frames ----

    public static String newControlSearchDev(String aim, int aimModel, String sourceMac) {
        return trace("newControlSearchDev", aim, aimModel, sourceMac);
    }

    public static String newControlGetInfo(String aim) {
        return trace("newControlGetInfo", aim);
    }

    public static String newControlReboot(String aim) {
        return trace("newControlReboot", aim);
    }

    public static String newControlReset(String aim) {
        return trace("newControlReset", aim);
    }

    public static String newControlSetDevInfo(String aim, String updateClass, int paramLong, String param) {
        return trace("newControlSetDevInfo", aim, updateClass, paramLong, param);
    }

    public static String newControlGetVerInfo(String aim) {
        return trace("newControlGetVerInfo", aim);
    }

    public static String newControlWriteSN(String aim, String sn) {
        return trace("newControlWriteSN", aim, sn);
    }

    public static String newControlStop(String aim) {
        return trace("newControlStop", aim);
    }

    public static String newControlSysStop(String aim) {
        return trace("newControlSysStop", aim);
    }

    public static String newControlStateAuto(String aim, AutoData[] list, int fun, int enable) {
        return trace("newControlStateAuto", aim, list, fun, enable);
    }

    public static String newControlFenCengState(String aim, int[] data, int fun, int enable) {
        return trace("newControlFenCengState", aim, data, fun, enable);
    }

    public static String newControlKaiFangLc(String aim, int[] data, int fun, int enable) {
        return trace("newControlKaiFangLc", aim, data, fun, enable);
    }

    public static String newControlNoRooms(String aim, String no, String[] rooms, int fun, int enable) {
        return trace("newControlNoRooms", aim, no, rooms, fun, enable);
    }

    public static String newControlNoCards(String aim, String no, int[] cards, int fun, int enable) {
        return trace("newControlNoCards", aim, no, cards, fun, enable);
    }

    public static String newControlSetTime(String aim, String classT, int paramLong, String param) {
        return trace("newControlSetTime", aim, classT, paramLong, param);
    }

    public static String newControlSetKeyTime(String aim, String classT, int time) {
        return trace("newControlSetKeyTime", aim, classT, time);
    }

    public static String newControlSetVisitorTime(String aim, int time) {
        return trace("newControlSetVisitorTime", aim, time);
    }

    public static String newControlSetVisitorRS485Type(String aim, int type) {
        return trace("newControlSetVisitorRS485Type", aim, type);
    }

    public static String newControlSetVisitorRS485(String aim, int rs) {
        return trace("newControlSetVisitorRS485", aim, rs);
    }

    public static String newControlSetFingerRS485(String aim, int rs) {
        return trace("newControlSetFingerRS485", aim, rs);
    }

    public static String newControlStorage(String aim, String classT) {
        return trace("newControlStorage", aim, classT);
    }

    public static String newControlStorageInit(String aim) {
        return trace("newControlStorageInit", aim);
    }

    public static String newControlReadGZCode(String aim) {
        return trace("newControlReadGZCode", aim);
    }

    public static String newControlReadIDInfo(String aim, int type) {
        return trace("newControlReadIDInfo", aim, type);
    }

    public static String newControlFirmUpdateOne(String aim, String wfUrl, int wfByte) {
        return trace("newControlFirmUpdateOne", aim, wfUrl, wfByte);
    }

    public static String newControlFirmUpdateTwo(String aim, String mcUrl, int mcByte) {
        return trace("newControlFirmUpdateTwo", aim, mcUrl, mcByte);
    }

    public static String newControlFirmUpdateThree(String aim, int wfSize, int length) {
        return trace("newControlFirmUpdateThree", aim, wfSize, length);
    }

    public static String newControlFirmUpdateFour(String aim) {
        return trace("newControlFirmUpdateFour", aim);
    }

    public static String newControlReadLogOne(String aim) {
        return trace("newControlReadLogOne", aim);
    }

    public static String newControlReadLogTwo(String aim, int type) {
        return trace("newControlReadLogTwo", aim, type);
    }

    public static String newControlReadLogThree(String aim) {
        return trace("newControlReadLogThree", aim);
    }

    public static String newControlReadDtLogOne(String aim) {
        return trace("newControlReadDtLogOne", aim);
    }

    public static String newControlReadDtLogTwo(String aim, int type) {
        return trace("newControlReadDtLogTwo", aim, type);
    }

    public static String newControlReadDtLogThree(String aim) {
        return trace("newControlReadDtLogThree", aim);
    }

    public static String newControlUserRechange(String aim, String card) {
        return trace("newControlUserRechange", aim, card);
    }

    public static String newControlManagerRechanger(String aim, String card) {
        return trace("newControlManagerRechanger", aim, card);
    }

    public static String newControlSetShanQuPwd(String aim, int type, String pwd) {
        return trace("newControlSetShanQuPwd", aim, type, pwd);
    }

    public static String newControlImportInfo(String aim, String code, String userName, String ip, String gateway,
                                              String mask, int value6, int value7, int value8, String wifiName,
                                              String wifiPwd, int sector, String sectorPwd, String cType, int doorType,
                                              int areaNum, String name, String pwd, long time) {
        return trace("newControlImportInfo", aim, code, userName, ip, gateway, mask, value6, value7, value8,
                wifiName, wifiPwd, sector, sectorPwd, cType, doorType, areaNum, name, pwd, time);
    }

    public static String newControlSendUserCard(String aim, int total, String card) {
        return trace("newControlSendUserCard", aim, total, card);
    }

    public static String newControlSendUserCardStart(String aim) {
        return trace("newControlSendUserCardStart", aim);
    }

    public static String newControlSendUserCardEnd(String aim) {
        return trace("newControlSendUserCardEnd", aim);
    }

    public static String newControlGetNoRooms(String aim, int type) {
        return trace("newControlGetNoRooms", aim, type);
    }

    public static String newControlSendRun(String aim, int value1, int value2, int value3, int value4) {
        return trace("newControlSendRun", aim, value1, value2, value3, value4);
    }

    public static String newControlLcOutDebug(String aim) {
        return trace("newControlLcOutDebug", aim);
    }

    public static String newControlSetSpeed(String aim, int speed) {
        return trace("newControlSetSpeed", aim, speed);
    }

    public static String newControlSetSound(String aim, int sound) {
        return trace("newControlSetSound", aim, sound);
    }

    public static String newControlSetSoundType(String aim, int type) {
        return trace("newControlSetSoundType", aim, type);
    }

    public static String newControlSetSoundContent(String aim, int type, String url) {
        return trace("newControlSetSoundContent", aim, type, url);
    }

    public static String newControlOpenOrCloseSound(String aim, int type) {
        return trace("newControlOpenOrCloseSound", aim, type);
    }

    public static String newControlGetVoiceParameter(String aim) {
        return trace("newControlGetVoiceParameter", aim);
    }

    public static String newControlGetVoiceContent(String aim, int type) {
        return trace("newControlGetVoiceContent", aim, type);
    }

    public static String newControlPutRlc(String aim, int rceil, int jp, int[] rvceilnum) {
        return trace("newControlPutRlc", aim, rceil, jp, rvceilnum);
    }

    public static String newControlDelCard(String aim, int code1, int code2, int code3, int code4) {
        return trace("newControlDelCard", aim, code1, code2, code3, code4);
    }

    // ---- face terminal frames ----

    public static String faceSendOnline() {
        return trace("faceSendOnline");
    }

    public static String setFaceInfo(String code) {
        return trace("setFaceInfo", code);
    }

    public static String getFaceFirmVersion() {
        return trace("getFaceFirmVersion");
    }

    public static String setFaceReset(String aim) {
        return trace("setFaceReset", aim);
    }

    public static String setHTOpenClose(boolean open) {
        return trace("setHTOpenClose", open);
    }

    public static String getHTState() {
        return trace("getHTState");
    }

    public static String newControlFaceSendOnline() {
        return trace("newControlFaceSendOnline");
    }

    public static String newControlFaceSync(int will, int aim, int type, int action, String info) {
        return trace("newControlFaceSync", will, aim, type, action, info);
    }

    public static String newControlFaceSync226(int will, int type, int action, String info) {
        return trace("newControlFaceSync226", will, type, action, info);
    }

    public static String newControlFaceDelById(int code) {
        return trace("newControlFaceDelById", code);
    }

    public static String newControlFaceDelAll(String aim) {
        return trace("newControlFaceDelAll", aim);
    }

    public static String newControlFaceUpSync(int will, int aim, int action, String status) {
        return trace("newControlFaceUpSync", will, aim, action, status);
    }

    public static String newControlOpenFTPFace() {
        return trace("newControlOpenFTPFace");
    }

    public static String newControlCloseFTPFace() {
        return trace("newControlCloseFTPFace");
    }

    public static String newControlUpdateFace(String aim) {
        return trace("newControlUpdateFace", aim);
    }
}
