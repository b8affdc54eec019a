package com.selnedex.wan.demo.entity;

/**
 * Function:控制器UDP应答的解析结果
 * <p>
 * Filled by the SDK's reply parser (MainActivity.getMsgData) and read by UdpHelp, which turns it
 * into a MsgEvent. An event whose code is empty is dropped there. Every field starts empty: null
 * or false.
 */
public class UdpMsgEvent {
    //应答的命令字
    private String code;
    //子命令/下一步的序号
    private String nextCode;
    //应答携带的十六进制数据
    private String info;
    //人脸机SN
    private String faceSN;
    //设备是否执行成功
    private boolean success;

    public String getCode() {
        return code;
    }

    public String getNextCode() {
        return nextCode;
    }

    public String getInfo() {
        return info;
    }

    public String getFaceSN() {
        return faceSN;
    }

    public boolean isSuccess() {
        return success;
    }
}
