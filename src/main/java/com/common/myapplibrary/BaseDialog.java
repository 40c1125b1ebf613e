/*
 * Builds an AlertDialog that shows the given layout full width with wrap_content height at the
 * given gravity, over a transparent background. It can be closed by tapping outside, and the
 * caller finds the controls through the dialog window.
 */
package com.common.myapplibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * 弹出一个使用指定布局、停靠在指定位置的对话框；控件用 dialog.getWindow().findViewById 获取。
 */
public class BaseDialog {

    public static AlertDialog creatDialog(Context context, int layoutId, int gravity) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window content is set, so the AlertDialog's own content,
        // installed when it is shown, does not replace the custom layout.
        dialog.show();
        Window window = dialog.getWindow();
        // 允许布局里的输入框弹出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(layoutId);
        window.setGravity(gravity);
        // A transparent window background lets the layout's own background and corners show. The
        // width and height set just below make it span the screen and wrap its content vertically.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }
}
