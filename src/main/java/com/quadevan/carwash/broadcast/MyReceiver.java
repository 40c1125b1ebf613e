/*
 * Handles JPush broadcasts by branching on the intent action. Registration, incoming
 * notifications, rich-push callbacks and connection changes are only logged. A custom message
 * whose text is exactly "frost" logs the user out and opens the login screen. Opening a
 * notification starts the system message screen and clears the shown notifications, and any other
 * action is logged as unhandled.
 */
package com.quadevan.carwash.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carwash.widget.LoginActivity;
import com.quadevan.carwash.widget.SystemMessageActivity;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	@Override
	public void onReceive(Context context, Intent intent) {
		// Most branches read their values from this extras bundle; the connection-change branch
		// reads its flag from the intent instead.
		Bundle bundle = intent.getExtras();
			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
				String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
				Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
	        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {//接收到推送下来的通知
	        	Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
	            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
				Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

				//冻结
				final String   content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
				// Only the exact message "frost" triggers this. The steps match the account-exit
				// receiver: finish the tracked activities, clear stored preferences, then start
				// the login screen in a new task.
				if("frost".equals(content)){
					ActivityCollector.finishAll();
					SharedPreferencesUtils.ClearData();
					Intent i = new Intent(context, LoginActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					ToastUtils.showToast("当前用户已被冻结!",100);
				}
				
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {//点击通知开打操作
				Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
				Intent i = new Intent(context, SystemMessageActivity.class);  //自定义打开的界面
                // Needed because the receiver's context is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
				JPushInterface.clearAllNotifications(context);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

			} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
				// Defaults to false when the extra is absent.
				boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
				Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
	}
}
