/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves.
 * There is no push server: registration succeeds at once with an id kept for this installation,
 * aliases are kept on the device, and each result goes to the app's receiver (the
 * PushMessageReceiver subclass its manifest declares) on the main thread.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {

    private static final String TAG = "MiPushClient";
    private static final String PREFS = "mipush_stand_in";
    private static final String KEY_REG_ID = "reg_id";
    private static final String KEY_ALIASES = "aliases";

    public static void registerPush(Context context, String appId, String appKey) {
        // appId and appKey are ignored and no server is contacted. The real client registers the
        // app with the push service using them.
        final Context app = context.getApplicationContext();
        SharedPreferences prefs = prefs(app);
        String regId = prefs.getString(KEY_REG_ID, null);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_REG_ID, regId).apply();
        }
        Log.i(TAG, "registered, regId " + regId);
        // The result code is always 0, which means success. The real client passes a non-zero code
        // to the receiver when a command fails.
        final MiPushCommandMessage message =
                new MiPushCommandMessage("register", Collections.singletonList(regId), 0L);
        deliver(app, new Delivery() {
            @Override
            public void to(PushMessageReceiver receiver) {
                receiver.onReceiveRegisterResult(app, message);
            }
        });
    }

    /** Forgets the registration and the aliases bound to it. */
    public static void unregisterPush(Context context) {
        prefs(context.getApplicationContext()).edit().clear().apply();
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>(prefs(context.getApplicationContext())
                .getStringSet(KEY_ALIASES, Collections.<String>emptySet()));
    }

    public static void setAlias(Context context, String alias, String category) {
        final Context app = context.getApplicationContext();
        SharedPreferences prefs = prefs(app);
        Set<String> aliases = new HashSet<>(prefs.getStringSet(KEY_ALIASES, Collections.<String>emptySet()));
        aliases.add(alias);
        prefs.edit().putStringSet(KEY_ALIASES, aliases).apply();
        final MiPushCommandMessage message =
                new MiPushCommandMessage("set-alias", Collections.singletonList(alias), 0L);
        deliver(app, new Delivery() {
            @Override
            public void to(PushMessageReceiver receiver) {
                receiver.onCommandResult(app, message);
            }
        });
    }

    private static SharedPreferences prefs(Context app) {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private interface Delivery {
        void to(PushMessageReceiver receiver);
    }

    /** Finds the app's PushMessageReceiver among the receivers of its manifest. */
    private static void deliver(final Context app, final Delivery delivery) {
        // The receiver is created here and called in this process. The real SDK reaches the
        // receiver through a broadcast intent that the system delivers.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PackageInfo info;
                try {
                    info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.w(TAG, "package not found", e);
                    return;
                }
                if (info.receivers == null) {
                    return;
                }
                for (ActivityInfo receiverInfo : info.receivers) {
                    Class<?> type;
                    try {
                        type = Class.forName(receiverInfo.name);
                    } catch (ClassNotFoundException e) {
                        continue;
                    }
                    if (PushMessageReceiver.class.isAssignableFrom(type)) {
                        try {
                            delivery.to((PushMessageReceiver) type.newInstance());
                        } catch (InstantiationException | IllegalAccessException e) {
                            Log.w(TAG, "cannot create " + type, e);
                        }
                    }
                }
            }
        });
    }
}
