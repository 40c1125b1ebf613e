/*
 * Gives every screen one setup and teardown path. onCreate registers the activity with
 * ActivityCollector and sets the layout unless findViewByLayout returns 0. It then binds views
 * with ButterKnife and calls initView, initData and addListener in that order. onDestroy reverses
 * this: it closes the loading dialog, unbinds the views and unregisters the activity. The class
 * also provides status-bar helpers, a swipe-from-the-left-edge gesture that closes the screen,
 * shortcuts for starting activities, and a loading dialog through one Wating instance per
 * activity.
 */
package com.common.myapplibrary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.Wating;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有界面的基类（support FragmentActivity）：设置布局、绑定控件，再依次调用 initView、initData、addListener。
 */
public abstract class BaseActivity extends FragmentActivity {

    private Unbinder unbinder;
    /**
     * Each activity has its own dialog holder, so startLoading and stopLoading only affect this
     * screen's dialog, and onDestroy always closes it.
     */
    private Wating wating = new Wating();
    /** 从左边缘向右滑动返回，MainActivity、MapActivity 会关掉 */
    private boolean swipeBackEnable = true;
    /**
     * Raw screen coordinates of the last ACTION_DOWN. fromEdge records whether that press began
     * near the left edge; the matching ACTION_UP checks these values to decide whether to close
     * the screen.
     */
    private float downX, downY;
    private boolean fromEdge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        // 0 表示子类在 super.onCreate 之前已经自己设置了布局
        int layout = findViewByLayout();
        if (layout != 0) {
            setContentView(layout);
        }
        // Binding happens after setContentView so the views already exist. A subclass that returns
        // 0 must set its own content before calling super.onCreate, or nothing can be bound.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        addListener();
    }

    public abstract int findViewByLayout();

    public void initView() {
    }

    public void initData() {
    }

    public void addListener() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the window is torn down, so no loading dialog outlives its
        // activity.
        stopLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /** 内容延伸到透明状态栏下面 */
    protected void setImmerseLayout() {
        Window window = getWindow();
        // On API 21 and later the layout extends under a transparent status bar that the app draws
        // itself. On API 19–20 only the translucent flag is set. Below API 19 nothing changes.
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
    protected void setImmerseLayout(View title) {
        setImmerseLayout();
        if (title != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int h = getStatusBarHeight();
            ViewGroup.LayoutParams lp = title.getLayoutParams();
            // Only a fixed height is enlarged. Negative values such as MATCH_PARENT or
            // WRAP_CONTENT are left alone, and the extra top padding makes room instead. Example:
            // height 144px with a 72px status bar gives a height of 216px and 72px more top
            // padding.
            if (lp != null && lp.height > 0) {
                lp.height += h;
                title.setLayoutParams(lp);
            }
            title.setPadding(title.getPaddingLeft(), title.getPaddingTop() + h, title.getPaddingRight(), title.getPaddingBottom());
        }
    }

    private int getStatusBarHeight() {
        // Looks up the system dimension by name. If it is not found the id is 0, the method
        // returns 0, and the title does not move.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /** true：状态栏文字图标为深色（浅色标题栏用） */
    protected void setStateColor(boolean dark) {
        // The light-status-bar flag exists only from API 23. On older devices this call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            float density = getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    // The press counts as an edge swipe only if it starts within 20dp of the left
                    // edge. For example, at density 3 that is the first 60 pixels.
                    fromEdge = downX < 20 * density;
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getRawX() - downX;
                    // At release the finger must have moved right more than 100dp and more than
                    // twice its vertical travel. Example at density 3: dx 400 and dy 150 closes
                    // the screen (400 > 300, and 400 > 300), while dy 250 does not (400 < 500).
                    if (fromEdge && dx > 100 * density && dx > 2 * Math.abs(ev.getRawY() - downY)) {
                        fromEdge = false;
                        // 已按下的子控件收到取消，不再当作点击
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // The cancel event goes straight to super, so it skips the gesture logic.
                        // A child that was pressed ends its press without a click, and the copied
                        // event is then recycled.
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        finish();
                        return true;
                    }
                    break;
            }
        }
        // Every event the gesture does not consume, including its own ACTION_DOWN, still reaches
        // the views normally.
        return super.dispatchTouchEvent(ev);
    }

    public void mystartActivity(Class<?> cls) {
        mystartActivity(cls, null);
    }

    public void mystartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void mystartActivityForResult(Class<?> cls, int requestCode) {
        mystartActivityForResult(cls, null, requestCode);
    }

    public void mystartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startLoading() {
        wating.startProgressDialog(this);
    }

    public void stopLoading() {
        wating.stopProgressDialog();
    }
}
