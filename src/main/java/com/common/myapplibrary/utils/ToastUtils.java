/*
 * Shows a toast with the application context, so no activity is needed; duration is a Toast LENGTH
 * constant.
 */
package com.common.myapplibrary.utils;

import android.widget.Toast;

import com.quadevan.carwash.MyApplication;

public class ToastUtils {

    public static void showToast(String msg, int duration) {
        Toast.makeText(MyApplication.getContext(), msg, duration).show();
    }
}
