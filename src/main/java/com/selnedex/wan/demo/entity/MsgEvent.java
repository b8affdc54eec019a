package com.selnedex.wan.demo.entity;

import java.util.List;
import java.util.Map;

/**
 * Function:UDP应答解析后发给界面的消息
 * <p>
 * UdpHelp builds one from each controller reply and posts it on the EventBus; the presenters
 * read it by its code (e.g. "ORDER_Search", "ORDER_GetInfo"). Every field starts empty: null
 * objects, false and 0.
 */
public class MsgEvent {
    //消息类型，如 ORDER_Search
    private String code;
    //是否成功
    private boolean success;
    //提示文字
    private String msg;
    //日志/记录的十六进制数据
    private String log;
    //读取到的信息，如人脸版本号、ID信息
    private String readInfo;
    //设备信息，如版本、网络参数
    private Map<String, String> mapInfo;
    //屏蔽的房间号
    private List<String> roomsList;
    //下发失败的卡的序号
    private List<Integer> errorIndex;
    //设备MAC
    private String devMac;
    //人脸机SN
    private String faceSN;
    //总包数
    private int allPackageNum;
    //当前包序号
    private int currentPackageNum;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getReadInfo() {
        return readInfo;
    }

    public void setReadInfo(String readInfo) {
        this.readInfo = readInfo;
    }

    public Map<String, String> getMapInfo() {
        return mapInfo;
    }

    public void setMapInfo(Map<String, String> mapInfo) {
        this.mapInfo = mapInfo;
    }

    public List<String> getRoomsList() {
        return roomsList;
    }

    public void setRoomsList(List<String> roomsList) {
        this.roomsList = roomsList;
    }

    /**
     * Returns the stored list itself, so UdpHelp adds further indexes to it in place.
     */
    public List<Integer> getErrorIndex() {
        return errorIndex;
    }

    public void setErrorIndex(List<Integer> errorIndex) {
        this.errorIndex = errorIndex;
    }

    public String getDevMac() {
        return devMac;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public String getFaceSN() {
        return faceSN;
    }

    public void setFaceSN(String faceSN) {
        this.faceSN = faceSN;
    }

    public int getAllPackageNum() {
        return allPackageNum;
    }

    public void setAllPackageNum(int allPackageNum) {
        this.allPackageNum = allPackageNum;
    }

    public int getCurrentPackageNum() {
        return currentPackageNum;
    }

    public void setCurrentPackageNum(int currentPackageNum) {
        this.currentPackageNum = currentPackageNum;
    }

    /**
     * The fragments log every event they receive; this gives the code, result and message.
     */
    @Override
    public String toString() {
        return "MsgEvent{" +
                "code='" + code + '\'' +
                ", success=" + success +
                ", msg='" + msg + '\'' +
                '}';
    }
}
