/*
 * Shows any layout in a full-width, transparent-background AlertDialog placed at a chosen gravity,
 * then lets callers reach its views by id. The window field is filled only inside Show, so Show
 * must run before the listener, value, image and view helpers, which all look up views in that
 * window. Each Show replaces the content view, so listeners and values set earlier have to be
 * applied again after the next Show.
 */
package com.quadevan.carwash.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.quadevan.carwash.R;

/**
 * 统一管理Dialog，只需要设置布局文件ID，弹出方向，
 * 获取控件ID，在setOnclickListener方法中设置监听，调用setvalue方法可以给控件设置值
 */
public class MyDialog {

    /**
     * Null until the first Show; the lookup helpers depend on it.
     */
    private Window window;
    private int gravity;
    private int layoutId;
    private Context context;
    private AlertDialog dialog;

    public MyDialog(Context context, int LayoutId, int gravity) {
        this.context = context;
        this.gravity = gravity;
        this.layoutId = LayoutId;
        dialog = new AlertDialog.Builder(context).create();
    }

    public void Show(boolean isOutside) {
        dialog.setCanceledOnTouchOutside(isOutside);
        dialog.show();
        // Cleared after show() so the soft keyboard can open for input fields inside this dialog's
        // window.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window = dialog.getWindow();
        window.setContentView(layoutId);
        window.setGravity(gravity);
        window.setWindowAnimations(R.style.AnimBottom);
        // A transparent background leaves the layout's own background as the only visible frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * The same listener is attached to every id passed; each id must exist in the current layout,
     * because the found view is used without a check.
     */
    public void setOnclickListener(View.OnClickListener onclickListener, int... viewId) {
        for (int id : viewId) {
            View view = window.findViewById(id);
            view.setOnClickListener(onclickListener);
        }

    }

    public void setOnCheckListener(RadioGroup.OnCheckedChangeListener checkListener, int viewId) {
        RadioGroup view = (RadioGroup) window.findViewById(viewId);
        view.setOnCheckedChangeListener(checkListener);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * The two arrays are parallel: id[i] receives values[i], so values must be at least as long as
     * id.
     */
    public void setvalue(int[] id, String[] values) {
        for (int i = 0; i < id.length; i++) {
            TextView tv = (TextView) window.findViewById(id[i]);
            tv.setText(values[i]);
        }
    }

    public View getView(int viewId) {
        return window.findViewById(viewId);
    }

    public void setImag(int viewId, int imagevalue) {
        ImageView im = (ImageView) window.findViewById(viewId);
        im.setImageResource(imagevalue);
    }

    public void setImag(int viewId, String url){
        ImageView im = (ImageView) window.findViewById(viewId);
        // Loads the url into the view, passing R.drawable.ic_stub along with it to the image
        // loader.
        ImageLoadUtils.showImageView(context, R.drawable.ic_stub, url, im);
    }

    public void setMessage(int viewId, String s) {
        TextView tv = (TextView) window.findViewById(viewId);
        tv.setText(s);
    }


}
