/*
 * Loads the xmtClient native library when the class initializes and exposes one static native
 * string-to-string call.
 */
package com.example.administrator.myapplicationmd5;

public class test {
    /**
     * 添加so库
     */
    static {
        try{
            System.loadLibrary("xmtClient");
        }catch(Exception ignored){}
    }

    public static native String getInfoMD5(String info);
}
