/*
 * Global click throttle shared by all callers: a click within 500 ms after the last accepted one
 * is rejected.
 */
package com.common.myapplibrary.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class FastDoubleClick {
    private static final long INTERVAL = 500;
    private static long lastClickTime = -1;

    /**
     * @return true表示这次点击有效（距上次有效点击超过500ms），false表示是快速重复点击
     */
    public static boolean isValidClick() {
        long now = SystemClock.uptimeMillis();
        // -1 means no click has been accepted yet. Example: after a click accepted at 1000, a
        // click at 1500 is rejected and one at 1501 is accepted; rejected clicks don't move the
        // window.
        if (lastClickTime >= 0 && now - lastClickTime >= 0 && now - lastClickTime <= INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
