/*
 * Background service that polls for launch-image settings at a set interval and keeps a local
 * copy. onCreate loads the last saved image URL and interval (in minutes) from shared preferences
 * into imageJson. Each onStartCommand restarts an Rx interval timer using that interval. On each
 * tick it requests fresh settings. When the URL or interval differs, the merged values are saved
 * back and the image is downloaded into the DCIM directory; a changed interval also restarts the
 * timer. imageJson and subscription are shared between the timer callback and the lifecycle
 * methods.
 */
package com.jaldalin.xingzuo.views.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.LaunchImageJson;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.BitmapUtil;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

public class LaunchImageService extends Service {
    /**
     * Current settings: the content URL and the nexttime interval in minutes. Each new response is
     * compared against it, and it is replaced by each accepted response.
     */
    private LaunchImageJson imageJson;
    /**
     * Handle to the running timer; it is unsubscribed before a new timer is started and when the
     * service is destroyed.
     */
    private Subscription subscription;

    public LaunchImageService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("启动页加载服务已开启...");
        List<String> list = new ArrayList<>();
        list.add("content");
        list.add("nexttime");
        // Reads the same launch_img keys that onNext writes, so saved settings carry over when the
        // service is created again.
        Map<String, String> map = AppUtil.getFromSharePreferences("launch_img", list);
        String time = map.get("nexttime");
        imageJson = new LaunchImageJson();
        if (!TextUtils.isEmpty(time)) {
            // The stored value must be a decimal integer or Integer.valueOf throws; a stored "10"
            // gives a 10-minute interval.
            imageJson.setNexttime(Integer.valueOf(time));
        } else {
            imageJson.setNexttime(5);//默认间隔启动图5分钟加载一次
        }

        String content = map.get("content");
        if (!TextUtils.isEmpty(content)) {
            imageJson.setContent(content);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; only started use works.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancels any timer from an earlier start, so repeated start commands do not leave several
        // timers polling at once.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        startLoadingTimer();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开始计时，定时获取启动页信息
     */
    private void startLoadingTimer() {
        // interval emits its first tick only after one full period, so with nexttime 5 the first
        // request goes out 5 minutes after start. The period is read once here, so a new interval
        // only takes effect through a restart.
        subscription = Observable.interval(imageJson.getNexttime(), TimeUnit.MINUTES)
                .flatMap(new Func1<Long, Observable<ReturnJson>>() {
                    @Override
                    public Observable<ReturnJson> call(Long aLong) {
                        Logger.d("联网获取启动页...");
                        Map<String, String> params = HttpUtil.getInitParamsMap();
                        // flatMap merges each tick's request into one stream, so a slow response
                        // does not block the next tick's request.
                        return HttpUtil.createApi2().loadLaunchImg(params);
                    }

                })
                .compose(RxFactory.resultTransform(LaunchImageJson.class))
                .subscribe(RxFactory.buildObserver(new SimpleObserver<LaunchImageJson>() {
                    @Override
                    public void onNext(LaunchImageJson data) {
                        String newUrl = data.getContent();
                        // Acts only on a change: a non-empty URL that differs from the current
                        // one, or a non-null interval that differs from the current one. Example:
                        // with current interval 5, a response with an empty URL and nexttime 5
                        // does nothing.
                        if ((!TextUtils.isEmpty(newUrl) && !newUrl.equals(imageJson.getContent()))//图片地址变化
                                || (data.getNexttime() != null && !imageJson.getNexttime().equals(data.getNexttime()))) {//或者间隔时间变化
                            // Missing values keep the current ones.
                            if (TextUtils.isEmpty(newUrl)) {
                                data.setContent(imageJson.getContent());
                            }
                            if (data.getNexttime() == null) {
                                data.setNexttime(imageJson.getNexttime());
                            }
                            //保存信息至本地
                            Map<String, String> map = new HashMap<>();
                            // The merged values are saved before the download starts, so the
                            // stored URL can point to an image whose save is still in progress;
                            // lunch_save_state records that.
                            map.put("content", data.getContent());
                            map.put("nexttime", String.valueOf(data.getNexttime()));
                            AppUtil.saveToShareRefrence("launch_img", map);
                            //保存启动图
                            String url = TextUtils.isEmpty(newUrl) ? "" : newUrl;
                            // The file name is the text after the last slash; "img/a.png" gives
                            // "a.png". An empty URL or one ending in a slash gives an empty name,
                            // and the save is skipped.
                            String name = url.substring(url.lastIndexOf("/") + 1, url.length());
                            try {
                                if (!TextUtils.isEmpty(name)) {
                                    saveLaunchImg(url, name);
                                }
                                // Compares against the old imageJson, which is why imageJson is
                                // replaced only after this check.
                                if (!imageJson.getNexttime().equals(data.getNexttime())) {
                                    //时间有改变
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // By the time this runs, imageJson already holds data,
                                            // so startLoadingTimer picks up the new interval.
                                            subscription.unsubscribe();
                                            startLoadingTimer();
                                        }
                                    }, 1 * 1000);
                                }
                                // Becomes the baseline for the next comparison and the interval
                                // used when the timer restarts.
                                imageJson = data;
                            } catch (IOException e) {
                                // An IOException from preparing the file is rethrown unchecked
                                // into the Rx chain. imageJson then stays unchanged even though
                                // preferences were already saved.
                                throw Exceptions.propagate(e);
                            }
                        }
                    }
                }));
    }

    /**
     * 保存启动图至本地
     *
     * @param content 图片网址
     * @param name    保存名称
     */
    private void saveLaunchImg(String content, String name) throws IOException {
        // The image is stored under the URL's last path segment in the DCIM directory, so two URLs
        // with the same file name overwrite each other.
        File file = new File(AppUtil.getDCIMDir(), name);
        File dir = file.getParentFile();
        // The result of mkdirs is not checked; if the folder is still missing, createNewFile below
        // throws IOException.
        if (!dir.exists()) {
            dir.mkdirs();// 不存在的话，就新建一个
        }
        // Removes an older file of the same name so the download starts from an empty file.
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        Logger.d("保存启动页到本地...");
        Map<String, String> map = new HashMap<>();
        // islaunchsave is set to false before the download and to true only in onNext, so readers
        // can tell whether the file is complete; if the download fails it stays false.
        map.put("islaunchsave", "false");
        AppUtil.saveToShareRefrence("lunch_save_state", map);
        // The download runs through BitmapUtil with a callback; this method can return before the
        // image is written.
        BitmapUtil.saveBitmapLocal(content, file, RxFactory.buildObserver(new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                Map<String, String> map = new HashMap<>();
                map.put("islaunchsave", "true");
                AppUtil.saveToShareRefrence("lunch_save_state", map);
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling timer when the service ends.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        Logger.d("启动页加载服务已关闭...");
    }
}
