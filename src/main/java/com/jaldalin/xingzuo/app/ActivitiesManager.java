/*
 * Tracks open activities in a process-wide list so that exit() can finish all of them, empty the
 * list and then stop LaunchImageService through the application context.
 */
package com.jaldalin.xingzuo.app;

import android.app.Activity;
import android.content.Intent;

import com.jaldalin.xingzuo.views.receiver.LaunchImageService;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open BaseActivity, so that the exit dialog can close the whole app.
 */
public class ActivitiesManager {
    private static ActivitiesManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivitiesManager() {
    }

    public static synchronized ActivitiesManager getInstance() {
        if (instance == null) {
            instance = new ActivitiesManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 退出应用：关闭所有页面，并停止启动图的定时服务
     */
    public void exit() {
        // Loops over a copy, so a popActivity call made while the loop runs cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        MyApplication.getInstance().stopService(new Intent(MyApplication.getInstance(), LaunchImageService.class));
    }
}
