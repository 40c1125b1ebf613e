/*
 * Activity that asks for permissions and reports back. It reads the permission array and a
 * listener key from its intent, and requests the permissions once. When the result arrives, it
 * finishes and calls permissionGranted or permissionDenied on the listener PermissionsUtil returns
 * for that key. The outcome is decided by PermissionsUtil.hasPermission on the full array, not by
 * grantResults.
 */
package com.common.myapplibrary.permissions;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * 透明的权限申请页：申请后把结果交给PermissionsUtil登记的监听并关闭
 */
public class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    static final String KEY = "key";
    static final String PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests only on first creation, so an activity recreated after a configuration change
        // does not ask a second time.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(PERMISSIONS), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        String[] asked = getIntent().getStringArrayExtra(PERMISSIONS);
        PermissionListener listener = PermissionsUtil.takeListener(getIntent().getStringExtra(KEY));
        // The activity is finished before the listener runs. A missing listener only closes the
        // page.
        finish();
        if (listener != null) {
            // Granted only if hasPermission is true for the whole requested array. Otherwise the
            // listener gets permissionDenied with the same array.
            if (PermissionsUtil.hasPermission(this, asked)) {
                listener.permissionGranted(asked);
            } else {
                listener.permissionDenied(asked);
            }
        }
    }
}
