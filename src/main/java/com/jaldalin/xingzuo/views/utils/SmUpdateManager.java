/*
 * Starts the check by creating an UpdateManager for the activity with 0 and calling checkUpdate
 * with null.
 */
package com.jaldalin.xingzuo.views.utils;

import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

/**
 * 启动时的自动更新检查
 */
public class SmUpdateManager {

    /**
     * 向服务器查询新版本（version/update），有新版本时弹出更新对话框；没有新版本或出错时不提示
     */
    public static void buglyCheckUpgrade(BaseActivity activity) {
        new UpdateManager(activity, 0).checkUpdate(null);
    }
}
