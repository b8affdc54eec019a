package com.alroza.newcontrol;

/** 资源类 */
public final class R {
    /** 资源类 */
    private R() {
        // Nothing to do
    }
}
