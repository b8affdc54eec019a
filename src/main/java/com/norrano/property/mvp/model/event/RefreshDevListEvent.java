/*
 * Serializable event holding one refresh flag, false unless setRefresh(true) is called.
 */
package com.norrano.property.mvp.model.event;

import java.io.Serializable;

public class RefreshDevListEvent implements Serializable{

    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
