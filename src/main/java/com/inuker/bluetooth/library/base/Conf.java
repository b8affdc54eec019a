/*
 * Holds shared constants for the Bluetooth device flows: string tags for device and user kinds,
 * Chinese result and message texts, six-digit int codes for requests and their outcomes, and key
 * names for settings and cached data. Three static fields are not final (STATE_DATA_KEY,
 * STATE_PACKAGE, SET_KEY), so they act as process-wide state that any code may read or overwrite.
 * Nothing here enforces that codes stay unique; that rests on the values chosen.
 */
package com.inuker.bluetooth.library.base;

public class Conf {
    /**
     * XMT is also the prefix of XMT_M1 and XMT_Q1, so a startsWith test on XMT matches all three;
     * test the longer tags first when telling them apart.
     */
    public static final String XMT_M1 = "XMT_M1";//门口机
    public static final String XMT_Q1 = "XMT_Q1";//手机APP
    public static final String XMT = "XMT";//硬件设备
    /**
     * Unlike the names above, the L4 and Q2 tags are digit strings; they are Strings, so
     * comparisons need equals rather than ==.
     */
    public static final String XMT_L4 = "146";//L4设备
    public static final String XMT_Q2 = "141";//Q2设备

    /* 蓝牙操作逻辑 */
    public static final String XMT_01 = "01";//首字母为XMT，已注册房东（管理员）
    public static final String XMT_02 = "02";//首字母为XMT，未注册房东（管理员）
    public static final String XMT_U = "U";//首字母为U，普通用户
    public static final String L3 = "ID";//首字母为ID，普通用户
    public static final String JT = "JT";//首字母为JT，无需任何操作，直接调用直通车接口
    public static final String HOST_QRCORD_VALIDATE = "60";//住户二维码密码验证
    public static final String NO_SUPPORT_REG = "该设备不支持注册用户信息";//普通用户无权限注册用户信息
    public static final int UNSUPPORT_ANSY_TYPE = 101500;//该设备不支持同步
    public static final String WUYE_CLOSE = "该设备被物业关闭了";//被物业关闭了，无法注册
    public static final String NEED_UPDATE_TIME = "需要校时";
    public static final String SUCESSE = "成功";//操作成功
    public static final String FAIL = "失败";//操作失败
    public static final String PSW_ERROR = "密码不对";//密码错误
    public static final String SET_PSW = "设置密码";
    public static final String UPDATE_FAILE = "信息没有变更，不需要更新";

    public static final String REG_YHZC = "指静脉用户注册";
    public static final int WY_FINGER_TRANSFER = 107110;//物业静脉信息传输

    public static final String REG_USER_INFO = "更新用户";
    public static final String RE_REG_USER_INFO = "重复注册用户信息";


    public static final String SET_TIME = "设置时间";
    public static final String SET_TIME_PSW_STR = "设置时间和密码";
    public static final String SET_TIME_PSW_SUCESSE = "设置密码和时间后";

    public static final String SET_TIME_SCRIT_STR = "SET_TIME_SECRET_PLACEHOLDER";//设置时间秘钥
    /**
     * Not final, unlike SET_TIME_SCRIT_STR above, so any code can replace this value at run time
     * for the whole process.
     */
    public static String STATE_DATA_KEY = "STATE_DATA_KEY_PLACEHOLDER";

    public static final String DATA_ERROR = "数据错误";
    public static final String CHECK_ERROR = "校验失败";
    public static final int CHECK_LENGTH = 5;

    public static final String OPEN = "开梯";

    /* 锁状态 */
    public static final int STATE_DATA_REGISTERED = 100200;//注册用户
    public static final int STATE_DATA_LADDER = 100300;//直接开梯、情景模式按钮、或者直通车
    public static final int STATE_DATA_TAKE = 100400;//卡扣开梯
    public static final int STOP_DATA_TAKE = 100403;
    public static final int LOAD_DATA_TAKE = 100404;
    public static final int STATE_DATA_LOSS = 100500;//挂失用户
    public static final int STATE_DELETE = 100700;//删除用户
    public static final int STATE_UPDATE = 100600;//更改用户
    public static final int STATE_DIRECTLY_LADDER = 100800;//直接开梯
    public static final int STATE_RESULT_REGISTERED_SUCCESS = 100201;//注册用户成功
    public static final int STATE_RESULT_REGISTERED_FAIL = 100202;//注册用户失败
    public static final int STATE_RESULT_LADDER_SUCCESS = 100301;//开梯成功
    public static final int STATE_RESULT_LADDER_TIMEOUT = 100302;//开梯超时
    public static final int STATE_RESULT_LADDER_FAIL = 100303;//开梯失败
    public static final int STATE_RESULT_TAKE_SUCCESS = 100401;//开梯成功
    public static final int STATE_RESULT_TAKE_FAIL = 100402;//开梯失败
    public static final int STATE_RESULT_LOSS_SUCCESS = 100501;//挂失用户成功
    public static final int STATE_RESULT_LOSS_FAIL = 100502;//挂失用户失败
    public static final int STATE_DELETE_SUCCESS = 100701;//删除用户成功
    public static final int STATE_DELETE_FAIL = 100702;//删除用户失败
    public static final int STATE_DIRECTLY_LADDER_SUCCESS = 100801;//直接开梯成功
    public static final int STATE_DIRECTLY_LADDER_fail = 100802;//直接开梯失败

    /**
     * STATE_PACKAGE starts empty and SET_KEY starts false; both are plain mutable statics with no
     * volatile or locking, so code sharing them across threads must order its own access.
     */
    public static String STATE_PACKAGE = "";
    public static boolean SET_KEY = false;//密钥是否设置
    /**
     * Each of these keys holds its own name as text, so the constant's name and value match.
     */
    public static final String REFACETHRESHOLD = "REFACETHRESHOLD";//设置人脸识别检测阈值
    public static final String REMASKDETECTION = "REMASKDETECTION";//设置口罩检测
    public static final String REMASKDETECTIONTHRESHOLD = "REMASKDETECTIONTHRESHOLD";//设置口罩检测阈值
    public static final String REBRIGHTNESS = "REBRIGHTNESS";//设置亮度
    public static final String REVOICE = "REVOICE";//设置音量
    public static final String RELANGUAGE = "RELANGUAGE";//设置语言
    public static final String READVERTISEMENT = "READVERTISEMENT";//设置广告
    public static final String RESYSTEMDATETIME = "RESYSTEMDATETIME";//系统日期，时间
    public static final String REMASKRECOGNITION = "REMASKRECOGNITION";//戴口罩识别反馈
    public static final String REINFRAREDLIVEDETECTION = "REINFRAREDLIVEDETECTION";//红外活体检测是否开启
    public static final String REFIRMWAREUPDATE = "REFIRMWAREUPDATE";//固件更新
    public static final String BLE_RECORD = "ble";//缓存的指令
    public static final String CARD_RECORD = "card";//缓存的刷卡记录
    public static final String DEVICENAME = "DEVICENAME";


    //~ 蓝牙功能列表
    public static final int VEIN_REGISTER = 105000;//静脉注册
    public static final int VEIN_REG_OK = 105300;//静脉注册完成
    public static final int VEIN_USER_DEL = 105100;//静脉user删除
    public static final int VEIN_USER_UPDATE = 105200;//静脉user更新

    public static final int PSW_OPEN_ELEVATOR = 101300;//密码开梯
    /**
     * Variants sit at small offsets from a base code: 102450 is 50 past 102400 here, and
     * SET_NEW_REGISTER is 10 past SET_REGISTER.
     */
    public static final int NEW_PSW_OPEN_ELEVATOR = 102400;//密码开梯
    public static final int L4_PSW_OPEN_ELEVATOR = 102450;//密码开梯
    public static final int UPDATE_Q2_PWD = 102500;//更新Q2密码

    public static final int SEND_PRIVATE_SCRIT = 101700;//发送秘钥
    public static final int SET_TIME_SCRIT = 101600;//设置时间秘钥
    /**
     * SET_SYSTEM_SWIF follows the same plus-1 success, plus-2 failure pattern as the state codes,
     * as does SET_EQUIPMENT at 100900, 100901 and 100902.
     */
    public static final int SET_SYSTEM_SWIF = 101000;//系统开关
    public static final int SET_SYSTEM_SWIF_SUCCESS = 101001;//设置开关成功
    public static final int SET_SYSTEM_SWIF_FAIL = 101002;//设置开关失败
    public static final int SET_REGISTER = 101900;//第三种注册
    public static final int SET_NEW_REGISTER = 101910;//第三种注册
    public static final int SETTING = 102200;//总设置入口
    public static final int SET_EQUIPMENT = 100900;//设备注册
    public static final int SET_EQUIPMENT_SUCCESS = 100901;
    public static final int SET_EQUIPMENT_FAIL = 100902;
    public static final int USER_INFO_UPDATE = 102000;//用户信息更新
    public static final int USER_DEL = 102100;//删除用户
    public static final int GET_ELEVATOR_INFO = 101400;//得到电梯信息
    public static final int WY_VEIN_REGISTER = 107000;//静脉注册
    public static final int WY_VEIN_TRANSFER = 107100;//静脉传输
    /**
     * The four update steps are 10 apart, 101410 to 101440, all above GET_ELEVATOR_INFO at 101400.
     */
    public static final int ELEVATOR_UPDATE_1 = 101410;
    public static final int ELEVATOR_UPDATE_2 = 101420;
    public static final int ELEVATOR_UPDATE_3 = 101430;
    public static final int ELEVATOR_UPDATE_4 = 101440;
    public static final int NEW_READ_RECORD = 107200;
    public static final int DISCONNECT = 101800;//断开连接
    public static final int BLU_OPEN_CLOSE = 102300;//蓝牙开关
    public static final String RES_SZCZ = "设置操作";//设置操作
    public static final String RES_DQJL = "卡扣记录";//卡扣记录
    /**
     * Progress labels extend their base label, so 卡扣记录 is a prefix of 卡扣记录ing and 程序升级 a prefix of
     * the four numbered ing labels; a startsWith test on a base label also matches its progress
     * forms.
     */
    public static final String RES_DQJL_ING = "卡扣记录ing";//卡扣记录
    public static final String RES_HFJL_ING = "新记录ing";
    public static final String RES_GXXX = "静脉更新";//静脉更新
    public static final String RES_SCJM = "删除静脉";//删除静脉
    public static final String RES_SCXX = "删除用户";//删除用户
    public static final String RES_JMXX = "静脉信息传输";
    public static final String RES_JMJS = "静脉信息接受";
    public static final String RES_LYKG = "蓝牙开关";//蓝牙开关
    public static final String RES_GJSJ = "程序升级";//程序升级
    public static final String RES_GJSJ_ING_1 = "程序升级ing1";//程序升级
    public static final String RES_GJSJ_ING_2 = "程序升级ing2";//程序升级
    public static final String RES_GJSJ_ING_3 = "程序升级ing3";//程序升级
    public static final String RES_GJSJ_ING_4 = "程序升级ing4";//程序升级
    public static final String RES_GSGX = "挂失更新";//挂失更新
    public static final String RES_WYZC = "物业端注册静脉信息";

    /**
     * QR-code display flags are the strings 2 and 1, not ints, so they compare with equals.
     */
    public static final String showQRcord = "2";
    public static final String unShowQRcord = "1";
}
