/*
 * Shared API constants: the main server base address, a second base address, an integer CODE and
 * the status string that marks a successful request.
 */
package com.norrano.property.mvp.model.api;

/**
 * ================================================
 * 存放一些 API
 * <p/>
 */
public interface Api {
    String APP_DOMAIN = "https://api.app.example/tikong_wuye_app/server/Main/TikongWuye/";
    int CODE = 0;
    String RequestSuccess = "200";

    String TEST_URL = "https://api.app.example/";

}
