/*
 * Splash screen that shows a cached launch image when one was saved, then after a delay requests
 * runtime permissions and routes to the guide screen on first run or to the main screen otherwise.
 * init starts the image load, then initializes the database, the SMS code SDK and network time,
 * and starts the launch image service. loadLaunchImg reads the image path and a save flag from
 * shared preferences. Missing data, a loaded image or a failed load each lead to startToJump.
 * startToJump waits one second, runs PermissionUtil, and on grant picks the next screen from the
 * "guide" preference; onActivityResult hands results back to PermissionUtil.
 */
package com.jaldalin.xingzuo.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.LaunchImageJson;
import com.jaldalin.xingzuo.model.greandao.service.DbCore;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.receiver.LaunchImageService;
import com.jaldalin.xingzuo.views.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaunchActivity extends BaseActivity {

    @BindView(R.id.launch_img)
    ImageView launchImg;


    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used by this screen.
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void init() {
        // The image load starts first, and the setup calls below run right after it; the jump
        // itself happens later, from the image listener or a delayed Handler post.
        loadLaunchImg(launchImg);

        // 初始化数据库初始化
        DbCore.init(this);

        // 初始化短信验证码SDK
        XzUserManager.initSMSSDK();

        //联网获取时间
        AppUtil.startNetworkTimeTask();

        // 开启图片的定时服务
        Intent intent = new Intent(this, LaunchImageService.class);
        startService(intent);
    }

    public void loadLaunchImg(final ImageView launchImg) {

        LaunchImageJson json = new LaunchImageJson();
        // 取出数据
        List<String> list = new ArrayList<>();
        list.add("content");
        list.add("nexttime");
        // Both keys are read in one call from the "launch_img" preference file.
        Map<String, String> maps = AppUtil.getFromSharePreferences("launch_img", list);
        String nexttime = maps.get("nexttime");
        // nexttime is parsed only when non-empty, so a missing value leaves the json's nexttime
        // unset; Integer.valueOf throws NumberFormatException if the stored text is not a decimal
        // integer.
        if (!TextUtils.isEmpty(nexttime)) {
            json.setNexttime(Integer.valueOf(nexttime));
        }
        json.setContent(maps.get("content"));
        String content = json.getContent();

        // 取出保存状态
        List<String> islaunch = new ArrayList<>();
        islaunch.add("islaunchsave");
        String isLaunchSaveSuccess = AppUtil.getFromSharePreferences("lunch_save_state", islaunch).get("islaunchsave");
        // The cached image is shown only when a path exists and the separate "lunch_save_state"
        // flag is exactly "true"; otherwise the splash goes straight to startToJump with no image.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(isLaunchSaveSuccess) || !TextUtils.equals("true", isLaunchSaveSuccess)) {
            startToJump();
            return;
        }

        // 根据路径加载图片 file://xxx
        String dirPath = "file://" + AppUtil.getDCIMDir() + content.substring(content.lastIndexOf("/"), content.length());
        ImageLoader.getInstance().loadImage(dirPath, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The image is set before the jump, so it stays visible through the one-second
                // delay and the permission prompt.
                launchImg.setImageBitmap(loadedImage);
                startToJump();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed load still moves on, so a deleted image file does not hold the user on
                // the splash.
                startToJump();
            }
        });
    }


    private void startToJump() {

        // new Handler() binds to the calling thread's Looper, so startToJump must run on a thread
        // that has one, such as the main thread. The one-second delay gives the splash time on
        // screen before permissions are requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // 开始动态申请
                PermissionUtil.initPermissions(LaunchActivity.this,
                        new Runnable() {
                            @Override
                            public void run() {
                                // 动态申请权限成功的回调方法
                                List<String> list = new ArrayList<>();
                                list.add("isFirst");

                                // 查看本应用 是否为第一次打开
                                String isFirst = AppUtil.getFromSharePreferences("guide", list).get("isFirst");
                                // A missing flag or "YES" counts as first run. After the guide is
                                // started, the flag is saved as "NO", so later launches go to
                                // MainActivity.
                                if (TextUtils.isEmpty(isFirst) || TextUtils.equals(isFirst, "YES")) {
                                    //第一次打开
                                    Intent intent = new Intent(mContext, GuideActivity.class);
                                    startActivity(intent);

                                    Map<String, String> items = new HashMap<>();
                                    items.put("isFirst", "NO");
                                    AppUtil.saveToShareRefrence("guide", items);
                                } else {
                                    Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                                    startActivity(intent);
                                }

                                // The splash is finished one second after the next screen is
                                // started, so Back from that screen does not return here.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 1000);
                            }
                        },
                        new Runnable() {
                            // On denial only a toast is shown; the activity is not finished and no
                            // further screen is opened.
                            @Override
                            public void run() {
                                // 权限没有完成授权，提示启动失败
                                Toast.makeText(mContext, "没有完成授权，启动失败~~", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to PermissionUtil, which takes part in the permission flow started
        // in startToJump.
        PermissionUtil.onActivityResult(this, requestCode, resultCode, data);
    }
}
