/*
 * Reports whether the system's active network is connected, using the application context.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quadevan.carwash.MyApplication;

public class ToolNetwork {

    /** 当前是否有可用网络 */
    public static boolean isOpenNetwork() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }
}
