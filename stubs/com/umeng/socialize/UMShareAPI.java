/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves.
 * There is no WeChat, QQ or Weibo to sign in with here: authorisation and the profile request
 * complete at once, on the main thread, with an identity made from the platform and this device,
 * so the app's own login and bind requests run with it.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    /** The action values handed to UMAuthListener. */
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /**
     * Authorises the platform: the listener gets the openid.
     */
    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        // The activity is ignored and nothing is opened. The real SDK starts the platform's
        // sign-in from it.
        final Map<String, String> data = new LinkedHashMap<>();
        data.put("openid", openId(platform));
        complete(platform, ACTION_AUTHORIZE, data, listener);
    }

    /**
     * Fetches the platform profile: the listener gets the openid and a screen name.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new LinkedHashMap<>();
        String openid = openId(platform);
        data.put("openid", openid);
        data.put("name", platform.name() + "_" + openid.substring(0, 6));
        complete(platform, ACTION_GET_PROFILE, data, listener);
    }

    /**
     * No platform app returns a result to an activity here; everything completes in the calls above.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void complete(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                          final UMAuthListener listener) {
        // Every call ends in onComplete. The real SDK also calls onError on failure and onCancel
        // when the user backs out of the platform.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(platform, action, data);
                }
            }
        });
    }

    /** Stable per platform and device: the same device signs in as the same user. */
    private String openId(SHARE_MEDIA platform) {
        String seed = platform.name() + ":" + deviceId();
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private String deviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // No ANDROID_ID (for example under Robolectric): a random id kept for this installation.
        SharedPreferences prefs = context.getSharedPreferences("umeng_socialize_stand_in", Context.MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
