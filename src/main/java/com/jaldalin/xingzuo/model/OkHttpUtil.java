/*
 * Holds one shared OkHttpClient, built on first use with a disk response cache, header logging, a
 * 10-second connect timeout and a one-minute read timeout. Blocking and enqueued GET and POST
 * helpers all run through it, and each request is tagged with its own URL. The enqueued helpers
 * hand any Callback, such as an OkHttpUICallBack, to OkHttp and return the Call.
 */
package com.jaldalin.xingzuo.model;

import android.os.Environment;

import com.jaldalin.xingzuo.app.MyApplication;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpUtil {
    private static OkHttpClient client;

    public static OkHttpClient getOkHttpClient() {
        // Double-checked on the class lock, so concurrent first callers build only one client.
        if (client == null) {
            synchronized (OkHttpUtil.class) {
                if (client == null) {
                    File sdcache;
                    int cacheSize;
                    // External cache gets 100 * 1024 * 1024 = 104857600 bytes; the internal
                    // fallback gets 10485760, a tenth of that.
                    if (checkExternalStorageState()) {
                        sdcache = new File(MyApplication.getInstance().getExternalCacheDir(), "cache");
                        cacheSize = 100 * 1024 * 1024;
                    } else {
                        sdcache = new File(MyApplication.getInstance().getCacheDir(), "cache");
                        cacheSize = 10 * 1024 * 1024;
                    }
                    if (!sdcache.exists())
                        sdcache.mkdirs();
                    Cache cache = new Cache(sdcache, cacheSize);
                    HttpLoggingInterceptor loggingIntercept = new HttpLoggingInterceptor();
                    loggingIntercept.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                    client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(1, TimeUnit.MINUTES)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(loggingIntercept)
                            .cache(cache)
                            .build();
                }
            }
        }
        return client;
    }

    /**
     * 执行GET请求
     */
    public static Response executeGET(String url) throws IOException {
        OkHttpClient client = getOkHttpClient();
        Request request = new Request.Builder().url(url).tag(url).get().build();
        // Blocks the calling thread; the caller owns the returned Response and must close it.
        return client.newCall(request).execute();
    }

    /**
     * 执行GET请求
     */
    public static Call executeGET(String url, Callback callback) {
        OkHttpClient client = getOkHttpClient();
        Request request = new Request.Builder().url(url).get().tag(url).build();
        Call call = client.newCall(request);
        // Returns immediately; the callback runs on an OkHttp worker thread, and the returned Call
        // can be cancelled.
        call.enqueue(callback);
        return call;
    }

    /**
     * 执行POST请求
     */
    public static Call executePost(String url, RequestBody requestBody, Callback callback) {
        OkHttpClient client = getOkHttpClient();
        Request request = new Request.Builder().url(url).tag(url).post(requestBody).build();
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * 执行POST请求
     */
    public static Response executePost(String url, RequestBody requestBody) throws IOException {
        OkHttpClient client = getOkHttpClient();
        Request request = new Request.Builder().url(url).tag(url).post(requestBody).build();
        return client.newCall(request).execute();
    }

    /**
     * Checks if external storage is mounted or not removable
     */
    private static boolean checkExternalStorageState() {
        String state = Environment.getExternalStorageState();
        // True when the state ends with MEDIA_MOUNTED, or whenever the primary external storage is
        // not removable, whatever its state; a read-only mount (mounted_ro) on removable storage
        // does not pass.
        return state.endsWith(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable();
    }
}
