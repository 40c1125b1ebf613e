/*
 * Gives every fragment the same lifecycle as BaseActivity: it inflates the layout from
 * findViewByLayout, binds it with ButterKnife, then calls initView, initData and addListener. It
 * also turns ViewPager visibility hints into onFragmentVisibleChange calls. viewReady ensures such
 * calls come only while the view exists and after the setup hooks have run, and onDestroyView
 * clears it and unbinds.
 */
package com.common.myapplibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载 findViewByLayout 的布局并绑定控件，视图建好后调用 initView、initData、addListener。
 * 放在 ViewPager 里时，页面显示/隐藏通过 onFragmentVisibleChange 通知。
 */
public abstract class BaseFrament extends Fragment {

    private Unbinder unbinder;
    /** 视图已建好（initData 之后），可见性变化才能转给子类 */
    private boolean viewReady;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(findViewByLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        addListener();
        // Set only after the three setup hooks, so a visibility callback never runs against views
        // or data that are not ready yet.
        viewReady = true;
        // 分页适配器在视图建好之前就设置了可见提示，这里补上首次可见
        if (getUserVisibleHint()) {
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // changed must be computed before super updates the hint. Repeated calls with the same
        // value are then ignored, and only real switches are forwarded.
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (viewReady && changed) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared first so hint changes made while no view exists are not forwarded. The next
        // onViewCreated reports the current visibility again.
        viewReady = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public abstract int findViewByLayout();

    public void initView() {
    }

    public void initData() {
    }

    public void addListener() {
    }

    /**
     * 在 ViewPager 中被切换到（true）或切走（false）时调用
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public void mystartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** 用 Fragment 自己的 startActivityForResult，结果回到本 Fragment 的 onActivityResult */
    public void mystartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
