/*
 * Saves the application Context in a static field during onCreate; getContext returns null until
 * onCreate has run.
 */
package com.quadevan.carwash;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application
{
	private static Context context;

	@Override
	public void onCreate()
	{
		super.onCreate();
		context = getApplicationContext();
	}

	/**
	 * 全局Context，供工具类（Toast、SharedPreferences等）使用
	 */
	public static Context getContext()
	{
		return context;
	}
}
