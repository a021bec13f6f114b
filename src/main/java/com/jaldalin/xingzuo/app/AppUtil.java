/*
 * Static helpers that all reach the system through the Application instance returned by context(),
 * so they only work after MyApplication.onCreate has set it. They cover device and package
 * identity, connectivity, a server-time offset, preference storage, the clipboard, screen metrics,
 * the soft keyboard and image-loader options. The only shared state is timeOffset.
 * startNetworkTimeTask writes it on a background thread and currentTimeMillis adds it to the local
 * clock, so calls made before the first reply see plain local time.
 */
package com.jaldalin.xingzuo.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.MobileInfoUtil;
import com.jaldalin.xingzuo.views.widget.HexagonBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 应用级的工具方法：设备信息、网络状态、本地存储、图片加载参数、输入法等
 */
public class AppUtil {
    /**
     * 联网获取时间所请求的服务器
     */
    private static final String TIME_URL = "http://www.stars.example:8081/api/";
    /**
     * 服务器时间与本机时间之差（毫秒），联网获取前为 0
     */
    private static volatile long timeOffset = 0;

    /**
     * Returns null before MyApplication.onCreate runs, so any helper that calls it then throws a
     * NullPointerException.
     */
    private static Context context() {
        return MyApplication.getInstance();
    }

    // ------------------------------------------------------------------ 设备与应用信息

    /**
     * 设备号。新系统上应用读不到 IMEI，依次退回 ANDROID_ID 和本机生成并保存的编号，从不返回 null
     */
    public static String getIMEI() {
        // Tries three sources in order and returns the first non-empty one; TextUtils.isEmpty
        // treats null and an empty string alike, so both count as missing.
        String imei = MobileInfoUtil.getIMEI(context());
        if (!TextUtils.isEmpty(imei)) return imei;
        String androidId = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) return androidId;
        // This is the last fallback: the id stored in the "device" preferences under "deviceid". A
        // missing key reads as null.
        String deviceId = getFromSharePreferences("device", Collections.singletonList("deviceid")).get("deviceid");
        if (TextUtils.isEmpty(deviceId)) {
            // A random UUID has 36 characters; removing its four dashes leaves 32 hex characters.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            Map<String, String> map = new HashMap<>();
            map.put("deviceid", deviceId);
            // The id is written with commit, so the next call finds this same id instead of making
            // a new one. This step is only reached while IMEI and ANDROID_ID are both empty, so if
            // either becomes readable later it wins over the saved id.
            saveToShareRefrence("device", map);
        }
        return deviceId;
    }

    /**
     * 渠道号，即清单中的 UMENG_CHANNEL
     */
    public static String getCHANNEL() {
        return getAppMetaData(context(), "UMENG_CHANNEL");
    }

    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Returns null both when the manifest has no meta-data at all and when this key is
            // absent.
            if (metaData == null || metaData.get(key) == null) return null;
            // A numeric meta-data value is held in the bundle as a number; String.valueOf turns,
            // for example, 1001 into "1001".
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        // 0 here, and an empty string in getAppVersionName, stand for unreadable package info.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks only whether the package exists; the exception is the not-installed
            // signal.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ------------------------------------------------------------------ 网络

    public static boolean isNetWorkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // Connected means a link is up, while isNetWorkAvailable below only asks whether one is
        // possible, so that one can be true while this is false. Both are false when there is no
        // active network.
        return info != null && info.isConnected();
    }

    public static boolean isNetWorkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null from either the manager or getActiveNetworkInfo means there is no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 联网获取时间：读服务器回复的 Date 头，记下与本机时间之差
     */
    public static void startNetworkTimeTask() {
        // The request runs on the io scheduler and the returned subscription is not kept, so the
        // task cannot be cancelled and nothing waits for it.
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                Request request = new Request.Builder().url(TIME_URL).get().build();
                // The try-with-resources block closes the response whether or not the header is
                // present.
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    Date date = response.headers().getDate("Date");
                    // Without a Date header no value is emitted, so onCompleted leaves timeOffset
                    // unchanged.
                    if (date != null) subscriber.onNext(date.getTime());
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new SimpleObserver<Long>() {
            @Override
            public void onNext(Long serverTime) {
                // This runs on the io thread, which is why timeOffset is volatile. Example: a
                // server time of 1,000,000 ms and a local time of 999,400 ms give 600, and
                // currentTimeMillis then adds 600 to the local clock. The HTTP Date header has
                // one-second resolution, so the offset is accurate only to about a second.
                timeOffset = serverTime - System.currentTimeMillis();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request is only logged; timeOffset keeps its last value, which is 0 if
                // no reply ever arrived.
                Logger.e("联网获取时间失败：" + e.getMessage());
            }
        });
    }

    /**
     * 当前时间，联网获取过时间后按服务器时间校正
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis() + timeOffset;
    }

    // ------------------------------------------------------------------ 存储

    public static boolean checkExternalStorageState() {
        // True only for the mounted read-write state; read-only media counts as not mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 相册目录，结尾不带 "/"
     */
    public static String getDCIMDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    }

    public static String getCacheDir() {
        return context().getCacheDir().getAbsolutePath();
    }

    public static void saveToShareRefrence(String name, Map<String, String> items) {
        // All values go into one editor and commit writes them together, synchronously. Keys not
        // in items are left as they were, and an empty map writes nothing.
        SharedPreferences.Editor editor = context().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> item : items.entrySet()) {
            editor.putString(item.getKey(), item.getValue());
        }
        editor.commit();
    }

    /**
     * 读出这些键的值，没有保存过的键对应 null
     */
    public static Map<String, String> getFromSharePreferences(String name, List<String> keys) {
        SharedPreferences sp = context().getSharedPreferences(name, Context.MODE_PRIVATE);
        Map<String, String> map = new HashMap<>();
        for (String key : keys) {
            // A key given twice yields one map entry. Unsaved keys map to null, so callers must
            // null-check get().
            map.put(key, sp.getString(key, null));
        }
        return map;
    }

    public static void copyToBoard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    // ------------------------------------------------------------------ 屏幕与输入法

    public static int getStatuBarHeight() {
        // Looks the height up by its platform resource name and returns 0 when that resource does
        // not exist.
        int resId = context().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context().getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    public static void closeInputWindow(View view) {
        // A null view is ignored here, while showSoftInputWindow below needs a non-null view.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) context().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInputWindow(View view) {
        // The view takes focus first, because the input method shows for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    // ------------------------------------------------------------------ 图片加载参数

    public static DisplayImageOptions getImageOptions() {
        return getImageOptions(0);
    }

    /**
     * @param defaultResId 加载中、地址为空和加载失败时显示的图，0 为不显示
     */
    public static DisplayImageOptions getImageOptions(int defaultResId) {
        return baseOptions(defaultResId).build();
    }

    /**
     * 六边形头像
     *
     * @param borderResId 边框图，0 为无边框
     */
    public static DisplayImageOptions getHeadImageOptions(int borderResId) {
        // Passes 0, so a head image never gets a placeholder; borderResId goes only to the
        // displayer.
        return baseOptions(0).displayer(new HexagonBitmapDisplayer(borderResId)).build();
    }

    /**
     * 圆形头像
     *
     * @param defaultResId 默认图，0 为不显示
     */
    public static DisplayImageOptions getCircleImageOptions(int defaultResId) {
        return baseOptions(defaultResId).displayer(new CircleBitmapDisplayer()).build();
    }

    private static DisplayImageOptions.Builder baseOptions(int defaultResId) {
        // Every option set starts here with memory and disk caching and EXIF orientation applied.
        // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, but it has no alpha
        // channel.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        // Resource ids are nonzero, so 0 can mean no placeholder; otherwise one image serves for
        // loading, an empty address and failure.
        if (defaultResId != 0) {
            builder.showImageOnLoading(defaultResId)
                    .showImageForEmptyUri(defaultResId)
                    .showImageOnFail(defaultResId);
        }
        return builder;
    }
}
