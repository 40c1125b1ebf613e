/*
 * Requests CALL_PHONE through PermissionsUtil, with the wrapped activity as the listener that
 * handles the result.
 */
package com.common.myapplibrary.utils;

import android.Manifest;
import android.app.Activity;

import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;

/**
 * 拨打电话前申请CALL_PHONE权限；结果交给实现了PermissionListener的Activity，由它弹出拨号确认框
 */
public class CallPhoneUtils {
    private final Activity activity;

    private CallPhoneUtils(Activity activity) {
        this.activity = activity;
    }

    public static CallPhoneUtils getObj(Activity activity) {
        return new CallPhoneUtils(activity);
    }

    public void showDialogPhone(String phone) {
        // The cast requires the activity to implement PermissionListener, otherwise
        // ClassCastException; if already granted, permissionGranted runs right away.
        PermissionsUtil.requestPermission(activity, (PermissionListener) activity, Manifest.permission.CALL_PHONE);
    }
}
