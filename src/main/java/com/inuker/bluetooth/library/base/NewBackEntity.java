package com.inuker.bluetooth.library.base;

/**
 * Result of one reply in the "$" protocol, passed on as JSON by XMTClientSDK.noNewNotifyResutlt.
 * code is the device's result code ("0" success, see XMTClientSDK.SUCESSE..WUYE_CLOSE), type a
 * label of the command answered, msg the text or payload of the reply and content the fourth
 * field of a RETN reply.
 */
public class NewBackEntity {
    private String code;
    private String type;
    private String msg;
    private String content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
