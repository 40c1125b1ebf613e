/*
 * Stores and reads typed values in one private preferences file through the application context.
 * setParam picks the put method from the value's runtime type; getParam picks the getter from the
 * default's type. Read a key with the same type it was written with.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadevan.carwash.MyApplication;

/**
 * 本地保存用户数据，值的类型按传入对象（读取时按默认值）区分：String/Integer/Boolean/Float/Long
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 保存数据；值为null时删除该项，之后读取得到默认值 */
    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, e.g. a Double, is stored as its toString() text.
            editor.putString(key, object.toString());
        }
        // apply writes to disk in the background; a read right after already sees the new value.
        editor.apply();
    }

    /** 读取数据，类型由默认值决定 */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any other default, including null, reads a String; if a different type is stored under
        // the key, getString throws ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }

    /** 清除所有保存的数据 */
    public static void ClearData() {
        // Removes every key in this file only.
        sp().edit().clear().apply();
    }
}
