/*
 * Builds and caches the app's shared HTTP plumbing: one OkHttpClient with a disk cache and a
 * cache-rewriting interceptor, Retrofit instances on top of it for the API service interfaces, and
 * a raw GET that parses the body into ReturnJson. All clients and Retrofit objects are static and
 * created lazily on first use, so any call order works and later calls reuse the same instances. A
 * second client without cache serves the boolean ping. The default request parameters also come
 * from here, with the version code read once and then kept.
 */
package com.jaldalin.xingzuo.model.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.app.MyApplication;
import com.jaldalin.xingzuo.model.api.Api2Service;
import com.jaldalin.xingzuo.model.api.ApiService;
import com.jaldalin.xingzuo.model.api.MeService;
import com.jaldalin.xingzuo.model.api.QuesService;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;

public class HttpUtil {

    /**
     * Shared by every Retrofit instance and by get(url, params); built once under the class lock
     * with the response cache, header logging and the cache interceptor.
     */
    private static OkHttpClient client;
    /**
     * Base Retrofit reused by createApi, createApi2 and createApiQues; createRetrofit also writes
     * its result here.
     */
    private static Retrofit retrofit;
    /**
     * Retrofit used only for MeService, built lazily in createApiMe.
     */
    private static Retrofit retrofitMe;
    /**
     * Client for the ping get(url): same timeouts and logging but no cache and no cache
     * interceptor, so pings are never answered from the disk cache.
     */
    private static OkHttpClient pingClient;
    /**
     * Filled lazily by getVERSIONCODE.
     */
    private static String VERSIONCODE;
    private static String CHANNEL;
    private static String IMEI;

    /**
     *
     * @return 默认
     */
    public static Map<String, String> getInitParamsMap() {
        // A new map on every call, so callers can add keys without affecting others; platform is
        // always "0".
        Map<String, String> map = new HashMap<>();
        map.put("platform", String.valueOf(0));
        map.put("versioncode", getVERSIONCODE());
        return map;
    }

    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (HttpUtil.class) {
                if (client == null) {
                    File sdcache;
                    int cacheSize;
                    // External cache dir gets 100 MiB when AppUtil reports external storage
                    // usable, otherwise the internal cache dir gets 10 MiB.
                    if (AppUtil.checkExternalStorageState()) {
                        sdcache = new File(MyApplication.getInstance().getExternalCacheDir(), "respose");
                        cacheSize = 100 * 1024 * 1024; //100Mib
                    } else {
                        sdcache = new File(MyApplication.getInstance().getCacheDir(), "respose");
                        cacheSize = 10 * 1024 * 1024; //10Mib
                    }
                    // Creates the directory before the Cache is constructed on it.
                    if (!sdcache.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        sdcache.mkdirs();
                    }
                    Cache cache = new Cache(sdcache, cacheSize);
                    HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
                    logInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

                    // Logging is added first, so it logs the request before mInternetInterceptor
                    // adds Cache-control and logs the response after that interceptor rewrote it.
                    client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(logInterceptor)
                            .addInterceptor(mInternetInterceptor())
                            .cache(cache)
                            .build();
                }
            }
        }
        return client;
    }


    public static ApiService createApi() {
        return createService(ApiService.class);
    }

    public static Api2Service createApi2() {
        return createService(Api2Service.class);
    }

    public static MeService createApiMe() {
        // Double-checked so concurrent first callers build only one MeService Retrofit.
        if (retrofitMe == null) {
            synchronized (HttpUtil.class) {
                if (retrofitMe == null) {
                    retrofitMe = createRetrofit();
                }
            }
        }
        return retrofitMe.create(MeService.class);
    }

    public static QuesService createApiQues() {
        return createService(QuesService.class);
    }

    private static <T> T createService(Class<T> clazz) {
        if (retrofit == null) {
            synchronized (HttpUtil.class) {
                // Runs on the first call; all services built here share the same base URL, Gson
                // converter, RxJava call adapter and client.
                retrofit = new Retrofit.Builder()
                        .baseUrl("http://www.stars.example:8081/api/")
                        .client(getOkHttpClient())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
            }
        }
        return retrofit.create(clazz);
    }

    /**
     * The assignment expression also replaces the shared retrofit field, so later createService
     * calls reuse this instance.
     */
    private static Retrofit createRetrofit() {
        return retrofit = new Retrofit.Builder()
                .baseUrl("http://www.stars.example:8081/api/")
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Returns a cold Observable: nothing is sent until subscription, and each subscription
     * executes the blocking call again on the subscribing thread.
     */
    public static Observable<ReturnJson> get(String url, Map<String, String> params) {
        StringBuilder sb;
        // Null params leave the url as given; otherwise, for example, {a=1, b=2} gives "?a=1&b=2"
        // in HashMap iteration order, and an empty map leaves a trailing "?".
        if (params == null) {
            sb = new StringBuilder("");
        } else {
            sb = new StringBuilder("?");
            String[] keys = params.keySet().toArray(new String[params.keySet().size()]);
            for (int i = 0; i < keys.length; i++) {
                if (i != 0) sb.append("&");
                if (keys[i] != null)
                    sb.append(keys[i]).append("=").append(params.get(keys[i]));
            }
        }
        final OkHttpClient client = getOkHttpClient();
        final Request request = new Request.Builder()
                .url(url + sb.toString())
                .get()
                .build();

        return Observable.create(new Observable.OnSubscribe<ReturnJson>() {
            @Override
            public void call(Subscriber<? super ReturnJson> subscriber) {
                try {
                    Response response = client.newCall(request).execute();
                    // Any non-2xx status becomes an IOException, so it reaches the subscriber as
                    // an error rather than as a ReturnJson.
                    if (!response.isSuccessful())
                        throw new IOException("Unexpected code " + response);

                    Headers responseHeaders = response.headers();
                    for (int i = 0; i < responseHeaders.size(); i++) {
                        System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ReturnJson returnJson = gson.fromJson(json, ReturnJson.class);
                    subscriber.onNext(returnJson);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    // Only the message is kept; Exceptions.propagate rethrows it unchecked out of
                    // call().
                    throw Exceptions.propagate(new IOException(e.getLocalizedMessage()));
                }
            }
        });
    }

    /**
     * ping一个网址
     *
     * @param url ip or 网址
     * @return false = ping false 5秒链接超时
     */
    public static boolean get(String url) {
        // Stays false unless a response arrives with a 2xx status; a connect failure, including
        // the 5-second connect timeout, ends as an IOException and returns false.
        boolean result = false;
        final OkHttpClient client = getPingClient();
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        try {
            Response response = client.newCall(request).execute();
            // Closes the body right away because only the status is needed, which releases the
            // connection.
            response.body().close();
            if (response.isSuccessful()) result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static OkHttpClient getPingClient() {
        if (pingClient == null) {
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

            pingClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(logInterceptor)
                    .build();
        }
        return pingClient;
    }

    private static Interceptor mInternetInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Every request asks for a cached copy of up to 3600 seconds (60*60), one hour.
                Request request = chain.request();
                // 在无网络的情况下重新构造请求，城市网络加载缓存数据
                request = request.newBuilder()
                        .header("Cache-control", "public, max-age=" + 60 * 60)
                        .build();
                // When offline, FORCE_CACHE makes OkHttp answer only from the disk cache; an
                // uncached URL then fails instead of going to the network.
                if (!AppUtil.isNetWorkAvailable()) {
                    request = request.newBuilder()
                            .removeHeader("Pragma")
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }

                Response response = chain.proceed(request);
                // Responses are rewritten so the cache stores them: online with max-age 3600
                // seconds, offline with max-stale 31,536,000 seconds (60*60*24*365, 365 days).
                if (AppUtil.isNetWorkConnected()) {
                    response = response.newBuilder()
                            .removeHeader("Pragma")
                            // 修改响应头Cache-Control，设置缓存有效时间，第一次请求设置缓存并从网络获取设置时间内请求则从缓存获取
                            .header("Cache-control", "public, max-age=" + 60 * 60)
                            .build();
                } else {
                    response = response.newBuilder()
                            .removeHeader("Pragma")
                            .header("Cache-control", "public, only if cached,max-stale=" + 60 * 60 * 24 * 365)
                            .build();
                }
                return response;
            }
        };
    }

    private static String getVERSIONCODE() {
        // TextUtils.isEmpty covers null and "", so an empty version code is fetched again on the
        // next call.
        if (TextUtils.isEmpty(VERSIONCODE)) {
            VERSIONCODE = String.valueOf(AppUtil.getAppVersionCode());
        }
        return VERSIONCODE;
    }

    private static String getIMEI() {
        // Cached the same way as the version code: a null or empty value is fetched again.
        if (TextUtils.isEmpty(IMEI)) {
            IMEI = AppUtil.getIMEI();
        }
        return IMEI;
    }
}
