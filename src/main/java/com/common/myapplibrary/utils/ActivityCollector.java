/*
 * Static list of open activities; callers add and remove them, and finishAll finishes each one
 * that is not already finishing and then empties the list.
 */
package com.common.myapplibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的界面，退出登录时一次全部关闭
 */
public class ActivityCollector {

    /**
     * Holds strong references, so an activity that never calls removeActivity stays listed until
     * finishAll.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // 复制一份，finish 引起的 remove 不影响遍历
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so entries that never removed themselves don't linger.
        activities.clear();
    }
}
