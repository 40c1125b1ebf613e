/*
 * Settings menu that opens the contact and guide pages (DealActivity with type, codeKey and
 * title), the feedback screen, and a logout flow. One onClick serves the menu rows, the title back
 * button and both buttons of the bottom logout dialog, all behind a fast-click guard. Logout
 * clears stored preferences, finishes all tracked activities, opens the login screen and resets
 * the push alias and tags. When the push call returns code 6002, handler queues a delayed retry,
 * and each retry can queue another.
 */
package com.quadevan.carwash.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carwash.R;

import java.util.HashSet;
import java.util.Set;

public class SetingsActivity extends BaseActivity implements View.OnClickListener {


    private BaseTitleBar appbar;
    private RelativeLayout lianxi;
    private RelativeLayout fankui;
    private RelativeLayout zhinan;
    private Window window;
    private TextView tuichu;
    private AlertDialog dialog;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_setings;
    }

    @Override
    public void initView() {
        super.initView();
        appbar = (BaseTitleBar) findViewById(R.id.app_bar);
        setImmerseLayout(appbar.layout_title);
        setStateColor(true);
        appbar.setTitle("系统设置");
        appbar.setTitleColor(getResources().getColor(R.color.black));
        appbar.setBackgroundColor(getResources().getColor(R.color.white));
        appbar.setTitleRigthColor(getResources().getColor(R.color.black_66));

        lianxi = (RelativeLayout) findViewById(R.id.lianxi);
        fankui = (RelativeLayout) findViewById(R.id.fankui);
        zhinan = (RelativeLayout) findViewById(R.id.zhinan);
        tuichu = (TextView) findViewById(R.id.tuichu);
    }


    @Override
    public void addListener() {
        super.addListener();
        lianxi.setOnClickListener(this);
        fankui.setOnClickListener(this);
        zhinan.setOnClickListener(this);
        tuichu.setOnClickListener(this);
        appbar.setLeftLayoutClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that FastDoubleClick rejects are dropped, including taps on the dialog's buttons.
        if (FastDoubleClick.isValidClick()) {//防止快速点击
            switch (v.getId()) {
                case R.id.lianxi:
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "linkUs");
                    bundle.putString("codeKey", "linkUs");
                    bundle.putString("title", "联系我们");
                    mystartActivity(DealActivity.class, bundle);
                    break;
                case R.id.fankui:
                    mystartActivity(RetroactionActivity.class);
                    break;
                case R.id.zhinan:
                    // Reuses the bundle variable declared in the lianxi case, since all cases of a
                    // switch share one scope.
                    bundle = new Bundle();
                    bundle.putString("type", "guide");
                    bundle.putString("codeKey", "guide");
                    bundle.putString("title", "用户指南");
                    mystartActivity(DealActivity.class, bundle);
                    break;
                case R.id.tuichu:
                    // The dialog's buttons are looked up through its window and wired to this same
                    // listener, so exit and cance arrive in this switch. dialog is assigned only
                    // here, so those cases rely on a tuichu click coming first.
                    dialog = BaseDialog.creatDialog(this, R.layout.exit_pop_layout, Gravity.BOTTOM);
                    window = dialog.getWindow();
                    window.findViewById(R.id.exit).setOnClickListener(this);
                    window.findViewById(R.id.cance).setOnClickListener(this);
                    break;
                case R.id.btn_title_left://返回
                    finish();
                    break;
                case R.id.exit://退出
                    dialog.dismiss() ;
                    // Stored data is cleared and every tracked activity finished before the login
                    // screen is started.
                    SharedPreferencesUtils.ClearData() ;
                    ActivityCollector.finishAll();
                    mystartActivity(LoginActivity.class);
                    Set<String> set = new HashSet<>();
                    // Resets the push alias and sends an empty tag set. A result code of 6002
                    // queues a retry through handler 20 seconds later.
                    JPushInterface.setAliasAndTags(this, "", set, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            if (6002 == i) {
                                handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS), 1000 * 20);
                            }
                        }
                    });
                    break;
                case R.id.cance:
                    dialog.dismiss() ;
                    break;
            }
        }
    }

    /**
     * what code of the delayed push retry message.
     */
    private final static int MSG_SET_ALIAS = 100;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Repeats the same alias and tag call. Another 6002 result queues a further
                // attempt 30 seconds later, so retries continue until a different code comes back.
                case MSG_SET_ALIAS:
                    String alias = (String) SharedPreferencesUtils.getParam("userId", "");
                    Set<String> set = new HashSet<>();
                    JPushInterface.setAliasAndTags(SetingsActivity.this, "", set, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            if (6002 == i) {
                                handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS), 1000 * 30);
                            }
                        }
                    });
                    break;
            }
        }
    };
}
