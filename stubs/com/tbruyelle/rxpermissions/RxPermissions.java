/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions, the RxJava 1 line), which no
 * registry serves. Checks permissions with ContextCompat and asks for the missing ones through
 * a headless support fragment of the activity (ActivityCompat-style requestPermissions).
 */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private static RxPermissions instance;

    private Context context;
    private boolean logging;

    private RxPermissions() {
    }

    /** The one instance, now working for this activity. */
    public static synchronized RxPermissions getInstance(Context context) {
        if (instance == null) {
            instance = new RxPermissions();
        }
        instance.context = context;
        return instance;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /**
     * Emits one Permission per name: at once for those already granted, and for the others when
     * the user has answered the system dialog; then completes. Subscribe on the main thread.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        final Context ctx = context;
        return Observable.create(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(final Subscriber<? super Permission> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    // This asks the system even below Android 6, where a permission left out of
                    // the manifest stays denied. RxPermissions itself reports every permission as
                    // granted there.
                    if (ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED) {
                        log("already granted: " + permission);
                        subscriber.onNext(new Permission(permission, true));
                    } else {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    subscriber.onCompleted();
                    return;
                }
                if (!(ctx instanceof FragmentActivity)) {
                    // Only an activity can show the system dialog.
                    for (String permission : missing) {
                        subscriber.onNext(new Permission(permission, false));
                    }
                    subscriber.onCompleted();
                    return;
                }
                final String[] requested = missing.toArray(new String[missing.size()]);
                log("requesting " + missing);
                fragment((FragmentActivity) ctx).request(requested, new RxPermissionsFragment.Callback() {
                    @Override
                    public void onResult(String[] names, int[] grantResults) {
                        // An empty answer means the request was interrupted: nothing granted.
                        for (int i = 0; i < requested.length; i++) {
                            boolean granted = i < grantResults.length
                                    && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                            log(requested[i] + (granted ? " granted" : " denied"));
                            subscriber.onNext(new Permission(requested[i], granted));
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    private RxPermissionsFragment fragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(RxPermissionsFragment.TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, RxPermissionsFragment.TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
