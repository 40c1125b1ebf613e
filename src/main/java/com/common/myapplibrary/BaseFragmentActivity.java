package com.common.myapplibrary;

/**
 * 带 Fragment 的界面的基类：与 BaseActivity 相同（BaseActivity 已是 support FragmentActivity）。
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
