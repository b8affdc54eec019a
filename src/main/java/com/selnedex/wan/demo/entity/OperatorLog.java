package com.selnedex.wan.demo.entity;

/**
 * Function:操作日志
 * <p>
 * One entry of the controller's operation log, filled by
 * com.alroza.newcontrol.utils.Utils.getOperatorLogBySB. Every field starts null or 0.
 */
public class OperatorLog {
    //操作名称，如"重启设备"
    private String order;
    //子类型，如"01"
    private String orderT;
    //附加说明，如"开启"
    private String info;
    //操作时间，秒
    private long timestamp;
    //操作手机的MAC
    private String mac;

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrderT(String orderT) {
        this.orderT = orderT;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
