/*
 * Keeps at most one progress dialog per instance. start shows it unless one is already showing or
 * the activity is finishing; stop dismisses it and drops the reference.
 */
package com.common.myapplibrary.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时的等待框
 */
public class Wating {

    private ProgressDialog dialog;

    public void startProgressDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // 已关闭的界面上不能再弹窗
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        // Only outside taps are blocked; the back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void stopProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Reset even when it is not showing, so the next start builds a new dialog for whatever
        // context it gets.
        dialog = null;
    }
}
