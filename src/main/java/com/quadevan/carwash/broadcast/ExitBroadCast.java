/*
 * Forces a logout when its broadcast arrives. It shows a long toast saying the account was logged
 * in elsewhere, finishes the activities ActivityCollector tracks, clears stored preferences and
 * opens the login screen.
 */
package com.quadevan.carwash.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carwash.widget.LoginActivity;

/***
 * 广播监听退出
 */
public class ExitBroadCast extends BroadcastReceiver {

    public final static String ACTION_FLAG = "com.quadevan.carwash.exit";

    @Override
    public void onReceive(Context context, Intent intent) {
        ToastUtils.showToast("你的账号在异地登录！",Toast.LENGTH_LONG);
        ActivityCollector.finishAll();
        SharedPreferencesUtils.ClearData();
        Intent i = new Intent(context, LoginActivity.class);
        // A receiver's context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
