/*
 * Checks runtime permissions and calls the listener at once when all are already granted.
 * Otherwise it stores the listener in a static map under a fresh counter-based string key and
 * starts PermissionActivity with that key and the permission array. takeListener removes the entry
 * as it returns it, so each key yields its listener once and any later lookup of that key gets
 * null.
 */
package com.common.myapplibrary.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行时权限：已授予时立即回调，否则由透明的PermissionActivity申请后回调
 */
public class PermissionsUtil {
    private static final Map<String, PermissionListener> listeners = new HashMap<>();
    private static int nextKey;

    /**
     * Returns false at the first permission that is not granted; an empty array returns true.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        // When everything is granted, the listener runs synchronously on the caller's thread and
        // no activity starts.
        if (hasPermission(context, permissions)) {
            listener.permissionGranted(permissions);
            return;
        }
        // Keys count up per request, e.g. "0" then "1", and the counter is never reset, so two
        // pending requests never share a key.
        String key = String.valueOf(nextKey++);
        listeners.put(key, listener);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PermissionActivity.KEY, key);
        intent.putExtra(PermissionActivity.PERMISSIONS, permissions);
        context.startActivity(intent);
    }

    static PermissionListener takeListener(String key) {
        return listeners.remove(key);
    }
}
