/*
 * Thin forwarders to the error and verbose levels of android.util.Log.
 */
package com.common.myapplibrary.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
