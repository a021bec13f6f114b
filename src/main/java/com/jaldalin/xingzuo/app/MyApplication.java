/*
 * Publishes the running Application through a static field, then sets up the image loader, the
 * database and the VM policy in onCreate, in that order. Before onCreate has run, getInstance
 * returns null and getContext throws.
 */
package com.jaldalin.xingzuo.app;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import com.jaldalin.xingzuo.model.greandao.service.DbCore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The running Application. Static helpers (HttpUtil, XzUserManager, UIUtils) reach the context
 * through it, so it is set first in onCreate.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // 图片加载：LaunchActivity 第一次调用前必须初始化
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(AppUtil.getImageOptions())
                .diskCacheSize(50 * 1024 * 1024)
                .build();
        // init runs once per process here; the default options are AppUtil's plain set with no
        // placeholder.
        ImageLoader.getInstance().init(config);

        // 数据库：任何入口（不只是启动页）都可能先读用户表
        DbCore.init(this);

        // 拍照和裁剪把 file:// 地址交给相机应用，API 24 起默认会抛 FileUriExposedException
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}
