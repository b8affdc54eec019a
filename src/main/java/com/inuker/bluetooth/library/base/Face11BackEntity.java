package com.inuker.bluetooth.library.base;

/**
 * Reply to a face-terminal setting command, passed on as JSON by XMTClientSDK. type is the reply
 * keyword (RELANGUAGE, REBRIGHTNESS...), nextCode the value reported (field 1) and code the result
 * (field 2).
 */
public class Face11BackEntity {
    private String type;
    private String nextCode;
    private String code;

    public void setType(String type) {
        this.type = type;
    }

    public String getNextCode() {
        return nextCode;
    }

    public void setNextCode(String nextCode) {
        this.nextCode = nextCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
