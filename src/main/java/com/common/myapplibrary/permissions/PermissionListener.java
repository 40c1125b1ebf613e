/*
 * Receives the outcome of a permission request: every permission granted, or at least one denied.
 */
package com.common.myapplibrary.permissions;

import android.support.annotation.NonNull;

public interface PermissionListener {
    /** 申请的权限全部被授予 */
    void permissionGranted(@NonNull String[] permission);

    /** 有权限被拒绝 */
    void permissionDenied(@NonNull String[] permission);
}
