package com.common.myapplibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * BaseActivity 和 BaseFragmentActivity 共用的部分：沉浸式状态栏、状态栏文字颜色、左边缘滑动返回、启动界面的 Intent。
 */
final class ScreenSupport {
    private float downX, downY;
    private boolean fromEdge;

    /** 内容延伸到透明状态栏下面 */
    static void setImmerseLayout(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** 同上，并把标题栏向下让出状态栏的高度 */
    static void setImmerseLayout(Activity activity, View title) {
        setImmerseLayout(activity.getWindow());
        if (title != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int h = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            ViewGroup.LayoutParams lp = title.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += h;
                title.setLayoutParams(lp);
            }
            title.setPadding(title.getPaddingLeft(), title.getPaddingTop() + h, title.getPaddingRight(), title.getPaddingBottom());
        }
    }

    /** true：状态栏文字图标为深色（浅色标题栏用） */
    static void setStateColor(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** true：这次抬起结束了一次从左边缘向右的滑动，界面应当返回 */
    boolean isSwipeBack(MotionEvent ev, float density) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                fromEdge = downX < 20 * density;
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getRawX() - downX;
                if (fromEdge && dx > 100 * density && dx > 2 * Math.abs(ev.getRawY() - downY)) {
                    fromEdge = false;
                    return true;
                }
                break;
        }
        return false;
    }

    static Intent intent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
