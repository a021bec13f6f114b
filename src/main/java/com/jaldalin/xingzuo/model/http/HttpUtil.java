/*
 * Builds and caches the app's HTTP clients and Retrofit services, and offers three raw GET
 * helpers. A shared, cached OkHttpClient backs the lazily made Retrofit instances from which
 * ApiService, Api2Service and MeService proxies are created. The progress-listener variants
 * instead build a fresh client and Retrofit on every call, with an UploadInterceptor and no disk
 * cache. get(url, maps) returns a cold RxJava 2 Observable that emits one ReturnJson, get(url) is
 * a blocking reachability check on a separate uncached client, and sendGet fetches text through
 * HttpURLConnection.
 */
package com.jaldalin.xingzuo.model.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.app.MyApplication;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.http.api.Api2Service;
import com.jaldalin.xingzuo.model.http.api.ApiService;
import com.jaldalin.xingzuo.model.http.api.MeService;
import com.jaldalin.xingzuo.model.utils.StreamTools;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.exceptions.Exceptions;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtil {
    private static OkHttpClient client;
    private static OkHttpClient pingClient;
    private static Retrofit retrofit;
    private static Retrofit retrofitMe;
    private static String IMEI;
    private static String CHANNEL;
    private static String VERSIONCODE;

    /**
     * Returns a new HashMap on each call, so callers can add their own parameters; versioncode
     * comes from the cached value.
     */
    public static Map<String, String> getInitParamsMap() {
        Map<String, String> initMap = new HashMap<>();
        //平台代码
        initMap.put("platform", String.valueOf(0));
        //版本号
        initMap.put("versioncode", getVERSIONCODE());
        return initMap;
    }

    public static ApiService createApi() {
        return createService(ApiService.class);
    }

    public static ApiService createApi(ProgressListener listener) {
        // Nothing is cached here: each call builds a new client and a new Retrofit bound to this
        // listener.
        return createService(listener, ApiService.class);
    }

    public static Api2Service createApi2() {
        return createService(Api2Service.class);
    }

    public static MeService createApiMe() {
        if (retrofitMe == null) {
            synchronized (HttpUtil.class) {
                if (retrofitMe == null) {
                    // createRetrofit also stores its instance in the shared retrofit field, so
                    // createService reuses that instance from then on.
                    retrofitMe = createRetrofit();
                }
            }
        }
        return retrofitMe.create(MeService.class);
    }

    private static <T> T createService(Class<T> serviceClass) {
        if (retrofit == null) {
            synchronized (HttpUtil.class) {
                retrofit = new Retrofit.Builder()
                        .baseUrl("http://service.example:8081/xz/")
                        .client(getOkHttpClient()).addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
            }
        }
        // Retrofit.create returns a new proxy of the interface on each call; only the Retrofit
        // instance itself is shared.
        return retrofit.create(serviceClass);
    }

    private static <T> T createService(ProgressListener listener, Class<T> serviceClass) {
        return new Retrofit.Builder()
                .baseUrl("http://service.example:8081/xz/")
                .client(getOkHttpClient(listener)).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }


    private static Retrofit createRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl("http://service.example:8081/xz/")
                .client(getOkHttpClient()).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    public static Observable<ReturnJson> get(final String url, final Map<String, String> maps) {
        StringBuilder params;
        // A null map adds no query. Otherwise keys are joined as ?k=v&k=v in the map's iteration
        // order, with values appended as given; for example, {a=1} yields url?a=1.
        if (maps == null) {
            params = new StringBuilder("");
        } else {
            params = new StringBuilder("?");
            String[] mKeys = maps.keySet().toArray(new String[maps.keySet().size()]);
            for (int i = 0; i < mKeys.length; i++) {
                if (i != 0) {
                    params.append("&");
                }
                if (mKeys[i] != null) {
                    params.append(mKeys[i]).append("=").append(maps.get(mKeys[i]));
                }
            }
        }
        final OkHttpClient client = getOkHttpClient();
        final Request request = new Request.Builder()
                .url(url + params.toString())
                .get()
                .build();
        // Nothing is sent until subscription, and each subscriber runs the request again, with the
        // blocking execute on the subscribing thread.
        return Observable.create(new ObservableOnSubscribe<ReturnJson>() {
            @Override
            public void subscribe(ObservableEmitter<ReturnJson> emitter) throws Exception {
                try {
                    Response response = client.newCall(request).execute();
                    // Any non-2xx status becomes an IOException carrying the response's
                    // description.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response);
                    }

                    Headers responseHeaders = response.headers();
                    for (int i = 0; i < responseHeaders.size(); i++) {
                        // Each header is printed to standard output as one name: value line.
                        System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                    }

                    String result = response.body().string();
                    Gson gson = new Gson();
                    ReturnJson returnJson = gson.fromJson(result, ReturnJson.class);
                    emitter.onNext(returnJson);
                    emitter.onComplete();
                } catch (IOException e) {
                    // The IOException is rebuilt with only its message and rethrown unchecked;
                    // Observable.create passes the thrown error to the subscriber's onError.
                    throw Exceptions.propagate(new IOException(e.getLocalizedMessage()));
                }
            }
        });
    }

    /**
     * Blocking reachability check: returns true only for a 2xx status, and false for any other
     * status or an IOException. The body is closed before the status is read so the connection is
     * released.
     */
    public static boolean get(String url) {
        final OkHttpClient client = getPingClient();
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        try {
            Response response = client.newCall(request).execute();
            response.body().close();
            if (response.isSuccessful()) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (HttpUtil.class) {
                if (client == null) {
                    File sdcache;
                    int cacheSize;
                    // Cache directory "respose" is separate from the one OkHttpUtil uses: 100 MiB
                    // on external storage, 10 MiB internal.
                    if (AppUtil.checkExternalStorageState()) {
                        sdcache = new File(MyApplication.getInstance().getExternalCacheDir(), "respose");
                        cacheSize = 100 * 1024 * 1024;
                    } else {
                        sdcache = new File(MyApplication.getInstance().getCacheDir(), "respose");
                        cacheSize = 10 * 1024 * 1024;
                    }
                    if (!sdcache.exists())
                        sdcache.mkdirs();
                    Cache cache = new Cache(sdcache, cacheSize);
                    HttpLoggingInterceptor loggingIntercept = new HttpLoggingInterceptor();
                    loggingIntercept.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                    // Shorter timeouts than OkHttpUtil's client: 5 seconds to connect and 10
                    // seconds to read.
                    client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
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
     * Built fresh on every call with no disk cache; the UploadInterceptor is added after the
     * logging interceptor, so it runs later in the application interceptor chain.
     */
    public static OkHttpClient getOkHttpClient(ProgressListener listener) {
        HttpLoggingInterceptor loggingIntercept = new HttpLoggingInterceptor();
        loggingIntercept.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        return new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(loggingIntercept)
                .addInterceptor(new UploadInterceptor(listener))
                .build();
    }

    private static OkHttpClient getPingClient() {
        // Built on first use with no disk cache and the same timeouts as the shared client.
        if (pingClient == null) {
            HttpLoggingInterceptor loggingIntercept = new HttpLoggingInterceptor();
            loggingIntercept.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            pingClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(loggingIntercept)
                    .build();
        }
        return pingClient;
    }

    private static String getVERSIONCODE() {
        // Filled on the first call from AppUtil and reused afterwards.
        if (TextUtils.isEmpty(VERSIONCODE)) {
            VERSIONCODE = String.valueOf(AppUtil.getAppVersionCode());
        }
        return VERSIONCODE;
    }


    public static String sendGet(String path) {
        // Stays null when the status is not 200 or when any IOException occurs, including a
        // malformed URL.
        String result = null;
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            // 返回码为200时，读取服务器返回的流
            if (conn.getResponseCode() == 200) {
                byte[] data = StreamTools.isToData(conn.getInputStream());
                //----如果自己不知道编码,那么通过猜测来获取网页的源码字符串
                result = new String(data);
                if (result.contains("gb2312")) {//匹配成功,就按照gb2312来解析
                    result = new String(data, "gb2312");
                }
            }

            conn.disconnect();//关闭连接

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;

    }

}
