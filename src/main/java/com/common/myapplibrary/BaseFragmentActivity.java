package com.common.myapplibrary;

import android.support.v4.app.FragmentActivity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.Wating;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带 Fragment 的界面（support FragmentActivity）的基类：设置布局、绑定控件，再依次调用 initView、initData、addListener。
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    private Unbinder unbinder;
    private Wating wating = new Wating();
    /** 从左边缘向右滑动返回，MainActivity、MapActivity 会关掉 */
    private boolean swipeBackEnable = true;
    private final ScreenSupport swipe = new ScreenSupport();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        // 0 表示子类在 super.onCreate 之前已经自己设置了布局
        int layout = findViewByLayout();
        if (layout != 0) {
            setContentView(layout);
        }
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
        stopLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /** 内容延伸到透明状态栏下面 */
    protected void setImmerseLayout() {
        ScreenSupport.setImmerseLayout(getWindow());
    }

    /** 同上，并把标题栏向下让出状态栏的高度 */
    protected void setImmerseLayout(View title) {
        ScreenSupport.setImmerseLayout(this, title);
    }

    /** true：状态栏文字图标为深色（浅色标题栏用） */
    protected void setStateColor(boolean dark) {
        ScreenSupport.setStateColor(getWindow(), dark);
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable && swipe.isSwipeBack(ev, getResources().getDisplayMetrics().density)) {
            // 已按下的子控件收到取消，不再当作点击
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            finish();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void mystartActivity(Class<?> cls) {
        mystartActivity(cls, null);
    }

    public void mystartActivity(Class<?> cls, Bundle bundle) {
        startActivity(ScreenSupport.intent(this, cls, bundle));
    }

    public void mystartActivityForResult(Class<?> cls, int requestCode) {
        mystartActivityForResult(cls, null, requestCode);
    }

    public void mystartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(ScreenSupport.intent(this, cls, bundle), requestCode);
    }

    public void startLoading() {
        wating.startProgressDialog(this);
    }

    public void stopLoading() {
        wating.stopProgressDialog();
    }
}
