/*
 * Base for the Robolectric tests. Before each test it wraps RxJava's schedulers so pending work
 * can be counted, starts and resets StubServer, grants PERMISSIONS and clears static state left by
 * earlier tests; after each test it drains and stops background work. The main looper does not run
 * by itself in the test thread, so every wait here drives it by hand. waitFor runs it until a
 * condition holds, quiet waits until idle() sees RxJava, OkHttp, the SMS worker and the looper all
 * at rest, and settle runs it for a fixed time. start, follow and tap play the parts of the system
 * and the user.
 */
package com.jaldalin.xingzuo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldalin.xingzuo.model.OkHttpUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.views.utils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import butterknife.internal.DebouncingOnClickListener;
import cn.smssdk.SMSSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import stubserver.StubServer;

/**
 * Base of the job tests: each test runs against the stand-in server, with the runtime permissions granted
 * as a user would on the permission dialog. Network replies arrive on the main looper, so the tests wait by
 * running it until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Granted on the application before any activity is built, so the app's permission checks pass
     * without a dialog.
     */
    static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.GET_ACCOUNTS};

    /** Work handed to RxJava's threads (its timers aside) that has neither run nor been dropped. */
    private static final AtomicInteger WORKING = new AtomicInteger();

    @Before
    public void startServerAndGrant() throws ReflectiveOperationException {
        // RxJava passes its computation, io and new-thread schedulers through these hooks, so work
        // given to them runs through Counted and is visible to idle().
        RxJavaHooks.setOnComputationScheduler(Counted::new);
        RxJavaHooks.setOnIOScheduler(Counted::new);
        RxJavaHooks.setOnNewThreadScheduler(Counted::new);
        StubServer.start();
        StubServer.reset();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        forgetProcessState();
    }

    /**
     * What outlives a test's application in this JVM: the user manager's user, the chosen photos, the SMS
     * stand-in's handlers, and ButterKnife's click debounce, which the main looper reopens (a test that ends on a
     * tap leaves it shut).
     */
    private static void forgetProcessState() throws ReflectiveOperationException {
        XzUserManager.getInstance().setXzUser(null);
        ImageUtil.imageList.clear();
        // SMSSDK's handlers list is private and static, hence reflection; a handler registered by
        // an earlier test's activity would otherwise still receive this test's SMS events.
        Field handlers = SMSSDK.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        ((List<?>) handlers.get(null)).clear();
        // enabled is a static flag shared by every DebouncingOnClickListener; forcing it true lets
        // this test's first tap through.
        Field open = DebouncingOnClickListener.class.getDeclaredField("enabled");
        open.setAccessible(true);
        open.setBoolean(null, true);
    }

    /**
     * The test's requests and other background work end on its own main looper, and what would outlive it stops:
     * RxJava's timers (the SMS code countdowns) and the image loader's loads. Else they reach the next test's
     * looper, its user and its database.
     */
    @After
    public void finishWork() {
        // Draining first lets this test's replies reach its own looper before the image loader and
        // schedulers are stopped.
        quiet();
        ImageLoader.getInstance().stop();
        // Shuts down the scheduler instances, which also ends pending delayed timers that Counted
        // does not count.
        Schedulers.reset();
    }

    /**
     * Runs the main looper until the app's background work is done and handled: RxJava's work (its timers aside),
     * calls queued on OkHttp, the SMS stand-in's events.
     */
    public static void quiet() {
        waitFor(AppTest::idle);
    }

    /**
     * True only when WORKING is zero, the OkHttp client, if one exists, has no running or queued
     * call, and the main looper has nothing due.
     */
    private static boolean idle() {
        OkHttpClient client;
        try {
            Field sms = SMSSDK.class.getDeclaredField("worker");
            sms.setAccessible(true);
            ((ExecutorService) sms.get(null)).submit(() -> { }).get();
            Field okHttp = OkHttpUtil.class.getDeclaredField("client");
            okHttp.setAccessible(true);
            client = (OkHttpClient) okHttp.get(null);
        } catch (Exception e) {
            // A reflective failure, or an exception from the SMS task, fails the test rather than
            // reading as idle.
            throw new AssertionError(e);
        }
        // A null client means OkHttpUtil has not set its static client yet, so no call can be
        // pending.
        Dispatcher calls = client == null ? null : client.dispatcher();
        return WORKING.get() == 0 && (calls == null || calls.runningCallsCount() + calls.queuedCallsCount() == 0)
                && Shadows.shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** One of RxJava's schedulers, counting in WORKING what it is given to run now. */
    private static final class Counted extends Scheduler {
        private final Scheduler scheduler;

        Counted(Scheduler scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        public Worker createWorker() {
            final Worker worker = scheduler.createWorker();
            // pending holds one decrementing subscription per unfinished task; removing or
            // unsubscribing it releases the count, and Subscriptions.create runs its action at
            // most once, so WORKING drops exactly once per task.
            final CompositeSubscription pending = new CompositeSubscription();
            return new Worker() {
                @Override
                public Subscription schedule(Action0 action) {
                    // Counted before the hand-off, so idle() cannot read zero between schedule and
                    // the worker picking the task up.
                    WORKING.incrementAndGet();
                    Subscription counted = Subscriptions.create(WORKING::decrementAndGet);
                    pending.add(counted);
                    Subscription task = worker.schedule(() -> {
                        try {
                            action.call();
                        } finally {
                            // In finally so a throwing action still releases its count; a later
                            // cancel through the returned subscription then finds nothing left to
                            // remove.
                            pending.remove(counted);
                        }
                    });
                    // Cancelling both stops the task and releases its count, so a task dropped
                    // before it runs cannot block idle() forever.
                    return Subscriptions.create(() -> {
                        task.unsubscribe();
                        pending.remove(counted);
                    });
                }

                @Override
                public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                    // Example: a countdown tick scheduled with 1000 ms goes straight to the
                    // wrapped worker uncounted, while a delay of 0 is counted exactly like
                    // schedule(action).
                    return delay > 0 ? worker.schedule(action, delay, unit) : schedule(action);
                }

                @Override
                public void unsubscribe() {
                    // Unsubscribing pending releases the count of every task still outstanding on
                    // this worker.
                    worker.unsubscribe();
                    pending.unsubscribe();
                }

                @Override
                public boolean isUnsubscribed() {
                    return worker.isUnsubscribed();
                }
            };
        }
    }

    /** A tap: ButterKnife takes one click a frame, so the main looper runs before and after it. */
    public static void tap(View view) {
        // The run before the click lets the debounce reset that ButterKnife posts to the main
        // looper happen; the run after handles what the click posted.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** What another client sends to the stand-in server (a form POST); returns the reply. */
    public static JsonObject post(String path, String... keyValues) {
        try {
            // Every form begins with platform=0, and keyValues alternates keys and values, with
            // only values URL-encoded. Example: post("x", "uid", "7") sends platform=0&uid=7; an
            // odd count throws on the last key.
            StringBuilder form = new StringBuilder("platform=0");
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8081/api/" + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The \A delimiter makes next() return the whole body as one token; an HTTP error
            // status makes getInputStream throw an IOException, failing the test.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new JsonParser().parse(s.next()).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (its clock too) until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The 20 s limit is wall-clock time, while each pass moves the looper's own clock 50 ms;
        // the 10 ms sleep gives background threads time to post their results.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more run handles what is already due once the condition holds, without moving the
        // clock further.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, for work that should not happen. */
    public static void settle() {
        // 20 passes of 50 ms move the looper's clock 1 s and take at least 200 ms of real time;
        // nothing is checked, so callers assert afterwards that nothing happened.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup takes the activity through create, start, postCreate, resume and visible, so its
        // views exist and are attached before the test touches them.
        return controller.setup().get();
    }

    /** Starts the activity that the given one asked the system to start. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so the same start cannot be
        // followed twice.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        }
        try {
            // The intent must name its component explicitly, since the class to build is read from
            // it.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** All the texts that the view tree shows, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE drops its whole subtree, whatever its children's own
        // visibility.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
