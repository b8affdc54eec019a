/*
 * Holds the program's shared constants as static fields: command keys prefixed ORDER_, setting and
 * field keys, and default network, camera and device values. Almost every string key holds text
 * identical to its own name, so a key can be matched by equals or a switch and read back from logs
 * as it stands. Keys are compared as text, so two keys must never share a value, and changing a
 * quoted value changes what any code matching on it sees. NAME_LENGTH is the only numeric field;
 * every other field is a String, and all are final except DEFAULT_FACE.
 */
package com.selnedex.wan.demo.common;

/**
 * function:全局常量
 */
public class Constant {

    /**
     * Device command keys. Each value is the constant's own name, so renaming the Java field
     * leaves the key unchanged, but editing the quoted text changes the key itself.
     */
    public final static String ORDER_Search = "ORDER_Search";
    public final static String ORDER_GetInfo = "ORDER_GetInfo";
    public final static String ORDER_SetInfo_Name = "ORDER_SetInfo_Name";
    public final static String ORDER_SetInfo_Net = "ORDER_SetInfo_Net";
    public final static String ORDER_SetInfo_Wifi = "ORDER_SetInfo_Wifi";
    public final static String ORDER_Reboot = "ORDER_Reboot";
    public final static String ORDER_Run = "ORDER_Run";
    public final static String ORDER_WriteSN = "ORDER_WriteSN";
    public final static String ORDER_SendData = "ORDER_SendData";
    public final static String ORDER_Arg_Inport = "ORDER_Arg_Inport";

    /**
     * 恢复出厂设置
     */
    public final static String ORDER_Reset = "ORDER_Reset";
    public final static String ORDER_Query = "ORDER_Query";
    /**
     * 用户卡充值
     */
    public final static String ORDER_UserCardRecharge = "ORDER_UserCardRecharge";
    /**
     * 管理卡充值
     */
    public final static String ORDER_ManagerCardRecharge = "ORDER_ManagerCardRecharge";
    /**
     * 取记录包1
     */
    public final static String ORDER_GET_LogOne = "ORDER_GET_LogOne";
    /**
     * 取记录包2
     */
    public final static String ORDER_GET_LogTwo = "ORDER_GET_LogTwo";
    /**
     * 取记录包3
     */
    public final static String ORDER_GET_LogThree = "ORDER_GET_LogThree";
    /**
     * 升级包1
     */
    public final static String ORDER_Firm_Update_One = "ORDER_Firm_Update_One";
    /**
     * 升级包2
     */
    public final static String ORDER_Firm_Update_Two = "ORDER_Firm_Update_Two";
    /**
     * 升级包3
     */
    public final static String ORDER_Firm_Update_Three = "ORDER_Firm_Update_Three";
    /**
     * 升级包4
     */
    public final static String ORDER_Firm_Update_Four = "ORDER_Firm_Update_Four";
    /**
     * 访客设置时间
     */
    public final static String ORDER_SET_VisitorTime = "ORDER_SET_VisitorTime";
    /**
     * 关闭FTP
     */
    public final static String ORDER_FACE_FTP_CLOSE_CODE = "ORDER_FACE_FTP_CLOSE_CODE";
    /**
     * 打开FTP
     */
    public final static String ORDER_FACE_FTP_OPEN_CODE = "ORDER_FACE_FTP_OPEN_CODE";
    /**
     * 上线
     */
    public final static String ORDER_FACE_UP_UNLINE_CODE = "ORDER_FACE_UP_UNLINE_CODE";
    /**
     * RESET
     */
    public final static String ORDER_FACE_RESET = "ORDER_FACE_RESET";
    /**
     * 修改人脸机LIP
     */
    public final static String ORDER_FACE_Info = "ORDER_FACE_Info";
    /**
     * Face-machine status keys. ORDER_FACE_FTP_OPENED and ORDER_FACE_FTP_CLOSEED are distinct
     * values from the FTP open and close command codes above. The spelling CLOSEED is part of the
     * value, so any text compared against it must match that spelling exactly.
     */
    public final static String ORDER_FACE_Online = "ORDER_FACE_Online";
    public final static String ORDER_FACE_VERSION = "ORDER_FACE_VERSION";
    public final static String ORDER_FACE_FTP_OPENED = "ORDER_FACE_FTP_OPENED";
    public final static String ORDER_FACE_FTP_CLOSEED = "ORDER_FACE_FTP_CLOSEED";

    /**
     * ID_DEBUG
     */
    public final static String ORDER_ID_DEBUG = "ORDER_ID_DEBUG";
    /**
     * LC_OUT_DEBUG
     */
    public final static String ORDER_LC_OUT_DEBUG = "ORDER_LC_OUT_DEBUG";
    /**
     * 手动开门时间
     */
    public final static String ORDER_SET_KEY_Time = "ORDER_SET_KEY_Time";
    /**
     * Device state keys, one per mode. The three YuYin variants differ only by their numeric
     * suffix, which is part of each value.
     */
    public final static String ORDER_SET_STATE_FenCeng = "ORDER_SET_STATE_FenCeng";
    public final static String ORDER_SET_STATE_Auto = "ORDER_SET_STATE_Auto";
    public final static String ORDER_SET_STATE_Stop = "ORDER_SET_STATE_Stop";
    public final static String ORDER_SET_STATE_KaiFang = "ORDER_SET_STATE_KaiFang";
    public final static String ORDER_SET_STATE_Sys_Stop = "ORDER_SET_STATE_Sys_Stop";
    public final static String ORDER_SET_STATE_YuYin = "ORDER_SET_STATE_YuYin";
    public final static String ORDER_SET_STATE_YuYin04 = "ORDER_SET_STATE_YuYin04";
    public final static String ORDER_SET_STATE_YuYin06 = "ORDER_SET_STATE_YuYin06";
    public final static String ORDER_SET_STATE_YuYin07 = "ORDER_SET_STATE_YuYin07";
    public final static String ORDER_SET_STATE_NoRoomNum = "ORDER_SET_STATE_NoRoomNum";
    public final static String ORDER_SET_STATE_NoCardNum = "ORDER_SET_STATE_NoCardNum";
    public final static String ORDER_SET_VisitorRS485 = "ORDER_SET_VisitorRS485";
    public final static String ORDER_SET_FingerRS485 = "ORDER_SET_FingerRS485";
    /**
     * GET and SET time keys are separate values, so a read of the time and a write of the time
     * never match each other as text.
     */
    public final static String ORDER_GET_Time = "ORDER_GET_Time";
    public final static String ORDER_SET_Time = "ORDER_SET_Time";

    /**
     * 远程控制-恢复默认
     */
    public final static String ORDER_SET_RLC = "ORDER_SET_RLC";
    public final static String ORDER_DEL_CARD = "ORDER_DEL_CARD";
    /**
     * 设置用户数据
     */
    public final static String ORDER_SendUserCardDataOne = "ORDER_SendUserCardDataOne";
    /**
     * These complete the numbered One, Two, Three series of user-card data keys begun above; each
     * packet in the series has its own key.
     */
    public final static String ORDER_SendUserCardDataTwo = "ORDER_SendUserCardDataTwo";
    public final static String ORDER_SendUserCardDataThree = "ORDER_SendUserCardDataThree";

    //人脸机应答码
    /**
     * 上下线
     */
    public final static String ORDER_FACE_CODE = "ORDER_FACE_CODE";
    /**
     * 人脸应答码或上线应答码
     */
    public final static String ORDER_FACE_CODE_ID_REP = "ORDER_FACE_CODE_ID_REP";
    /**
     * 人脸应答码或上线应答码(有模板)
     */
    public final static String ORDER_FACE_CODE_MODEL = "ORDER_FACE_CODE_MODEL";
    /**
     * 人脸应答码或上线应答码(无模板)
     */
    public final static String ORDER_FACE_CODE_NO_MODEL = "ORDER_FACE_CODE_NO_MODEL";
    /**
     * 人脸应答码或上线应答码(同步)
     */
    public final static String ORDER_FACE_CODE_SYNC = "ORDER_FACE_CODE_SYNC";
    /**
     * 人脸应答码或上线应答码-删除
     */
    public final static String ORDER_FACE_CODE_DEL = "ORDER_FACE_CODE_DEL";
    /**
     * The _ALL suffix keeps this key distinct from the single-delete face key above. Storage,
     * storage-init and sector-password keys follow it.
     */
    public final static String ORDER_FACE_CODE_DEL_ALL = "ORDER_FACE_CODE_DEL_ALL";
    public final static String ORDER_SET_Storage = "ORDER_SET_Storage";
    public final static String ORDER_SET_StorageInit = "ORDER_SET_StorageInit";
    public final static String ORDER_SET_ShanQuPwd = "ORDER_SET_ShanQuPwd";
    public final static String ORDER_GET_GZ_Code = "ORDER_GET_GZ_Code";

    /**
     * The EE log keys form their own One, Two, Three series, separate from the ORDER_GET_Log
     * series, so the two kinds of log request never share a key.
     */
    public final static String ORDER_Get_No_Rooms = "ORDER_Get_No_Rooms";
    public final static String ORDER_GET_EE_LogOne = "ORDER_GET_EE_LogOne";
    public final static String ORDER_GET_EE_LogTwo = "ORDER_GET_EE_LogTwo";
    public final static String ORDER_GET_EE_LogThree = "ORDER_GET_EE_LogThree";

    /**
     * 错误信息
     */
    public final static String ORDER_Error = "ORDER_Error";
    /**
     * This is a second error key beside ORDER_Error, so the two error kinds stay distinguishable
     * by their text.
     */
    public final static String ORDER_OTHER_Error = "ORDER_OTHER_Error";

    /**
     * Declared as int, unlike the string keys around it, so it is used as a number rather than
     * matched as text.
     */
    public final static int NAME_LENGTH = 8;
    /**
     * Setting-name keys. Like the command keys, each one holds its own name as its value.
     */
    public final static String FCLH = "FCLH";
    public final static String XTGBBZ = "XTGBBZ";
    public final static String DEVNAME = "DEVNAME";
    public final static String FACETIME = "FACETIME";
    public final static String TIME = "TIME";

    /**
     * The door-open and door-state keys share the HT_ prefix and, unlike most keys here, do not
     * start with ORDER_.
     */
    public final static String HT_SET_OPEN = "HT_SET_OPEN"; //开门
    public final static String HT_GET_STATE = "HT_GET_STATE"; //门状态

    public final static String SOFTVER = "SOFTVER";
    public final static String HARDVER = "HARDVER";


    /**
     * Controller configuration keys, each valued by its own name.
     */
    public final static String AREA = "AREA";
    public final static String UNITNUM = "UNITNUM";
    public final static String CPORT = "CPORT";
    public final static String CIP = "CIP";
    public final static String CGATEWAY = "CGATEWAY";
    public final static String CMASK = "CMASK";
    public final static String CANBTL = "CANBTL";
    public final static String CANXY = "CANXY";

    public final static String SD = "SD"; //水电模式
    public final static String ZD = "ZD"; //正端门锁供电模式
    public final static String LCDZ = "LCDZ"; //梯控模式,电子锁模式
    public final static String DTDZ = "DTDZ"; //梯控电子锁公共时间段开方模式
    public final static String PBFJ = "PBFJ"; //铺放房间
    public final static String ZDYXFS = "ZDYXFS"; //自定义限行方式
    public final static String ZDYXLC = "ZDYXLC"; //自定义限行楼层
    public final static String ZDYXMS = "ZDYXMS"; //自定义限行模式
    public final static String ZDYXSD = "ZDYXSD"; //自定义限行时段
    public final static String FCBZ = "FCBZ"; //门禁室内机复次
    public final static String XFBZ = "XFBZ"; //门禁室内机消防

    /**
     * Protocol and baud-rate keys for the floor and elevator-total links. TYBZ has no description
     * of its own.
     */
    public final static String LCXY = "LCXY"; //楼层协议
    public final static String DTXY = "DTXY"; //梯控梯总协议
    public final static String LCBTL = "LCBTL"; //主机楼层波特率
    public final static String DTBTL = "DTBTL"; //梯总波特率
    public final static String TYBZ = "TYBZ";

    /**
     * Wi-Fi setting keys, each valued by its own name.
     */
    public final static String WIFISSID = "WIFISSID";
    public final static String WIFIPWD = "WIFIPWD";
    public final static String WIFINET = "WIFINET";
    public final static String WIFIIP = "WIFIIP";
    public final static String WIFINETMASK = "WIFINETMASK";

    public final static String YJZS = "YJZS"; //一键展示
    /**
     * The default mask and gateway are kept as dotted-quad text, so they can go straight into a
     * setting value without conversion.
     */
    public final static String DEFAULT_NetMask = "255.255.255.0"; //默认子网掩码
    public final static String DEFAULT_LocalNet = "192.168.1.1"; //默认网关
    //远程ORDER
    public final static String NewControlPort = "52222";
    /**
     * Ports are stored as text rather than int, so any numeric use must parse them first. The
     * Wi-Fi control port is a different value from the wired one.
     */
    public final static String NewControlWifiPort = "51010";
    /**
     * DEFAULT_FACE further down starts with the same text as DEFAULT_SSID.
     */
    public final static String DEFAULT_SSID = "JT_8000C";
    public final static String DEFAULT_SSID2 = "JT_7000B";
    public final static String DEFAULT_PWD = "12345678";
    public final static String DEFAULT_SSID1 = "JT";
    public final static String DEFAULT_FaceIp = "192.168.1.79";
    /**
     * 默认IP为192.168.1.61
     */
    public final static String DEFAULT_CameraIP = "192.168.1.61";
    /**
     * The default controller address is kept as text, like the other addresses.
     */
    public final static String DEFAULT_ControlIP = "192.168.1.10";
    /**
     * 默认端口为8000
     */
    public final static String DEFAULT_CameraPort = "8000";
    /**
     * 默认用户名写死为admin
     */
    public final static String DEFAULT_CameraName = "admin";
    /**
     * 默认密码
     */
    public final static String DEFAULT_CameraPwd = "CAMERA_PASSWORD_PLACEHOLDER";

    // 人脸机设置
    public static String DEFAULT_FACE = "JT_8000C";
    /**
     * DEFAULT_FACE_0 and DEFAULT_FACE_PWD are final, unlike DEFAULT_FACE just above, which code
     * may reassign at run time.
     */
    public final static String DEFAULT_FACE_0 = "XMTFC";
    public final static String DEFAULT_FACE_PWD = "FACE_PASSWORD_PLACEHOLDER";
    /**
     * Sector and key setting names; the user name and password keys follow.
     */
    public final static String SECTOR = "SECTOR";
    public final static String KEY = "KEY";
    /**
     * 用户名
     */
    public final static String USERNAME = "USERNAME";
    /**
     * 密码
     */
    public final static String USERPWD = "USERPWD";

    /**
     * The three keys after FK share its prefix and, like the others, each holds its own name as
     * its value.
     */
    public final static String SN = "SN"; //主机编号
    public final static String FK = "FK"; //费控模式
    public final static String FKDZ = "FKDZ";
    public final static String FKXY = "FKXY";
    public final static String FKBTL = "FKBTL";

}
