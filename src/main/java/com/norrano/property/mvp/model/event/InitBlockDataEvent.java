/*
 * Serializable flag event; initBlock stays false unless setInitBlock(true) is called before the
 * event is sent.
 */
package com.norrano.property.mvp.model.event;

import java.io.Serializable;

/**
 * 刷新门列表的的标识
 */
public class InitBlockDataEvent implements Serializable {

    private boolean initBlock;

    public boolean isInitBlock() {
        return initBlock;
    }

    public void setInitBlock(boolean initBlock) {
        this.initBlock = initBlock;
    }
}
