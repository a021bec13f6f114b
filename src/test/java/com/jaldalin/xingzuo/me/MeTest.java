package com.jaldalin.xingzuo.me;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.views.activities.MainActivity;
import com.jaldalin.xingzuo.views.activities.me.MeFragment;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The Me-tab jobs start from the program's start: MainActivity logs the device in silently, then the
 * user opens the Me tab (page 3).
 */
public abstract class MeTest extends AppTest {

    MainActivity main;
    ActivityController<MainActivity> mainController;

    /**
     * The user manager outlives a test's application: a new run starts without a user. So does
     * ButterKnife's click debounce, whose reopening a test that ends on a tap leaves unrun.
     */
    @Before
    public void forgetUser() throws ReflectiveOperationException {
        XzUserManager.getInstance().setXzUser(null);
        Field open = DebouncingOnClickListener.class.getDeclaredField("enabled");
        open.setAccessible(true);
        open.setBoolean(null, true);
    }

    /** Starts the program's main screen, waits for the silent device login and opens the Me tab. */
    MeFragment meTab() {
        mainController = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main = mainController.get();
        waitFor(() -> XzUserManager.getInstance().getXzUser() != null);
        click(main.findViewById(R.id.activity_main_me_rb));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** A tap: ButterKnife takes one click a frame, so the looper runs first. */
    static void click(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row of the list that holds the text. */
    static View row(RecyclerView list, String text) {
        waitFor(() -> find(list, text) != null);
        return find(list, text);
    }

    private static View find(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A user pulls the list down. */
    static void pull(SwipeRefreshLayout layout) {
        try {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    String uid() {
        return String.valueOf(XzUserManager.getInstance().getXzUser().getUserid());
    }

    /** Another user, signed in on another device; returns the user's id. */
    static String otherUser(String device) {
        JsonObject user = new JsonParser().parse(server("users/login", "type", "4", "imei", device)
                .get("content").getAsString()).getAsJsonObject();
        return user.get("userid").getAsString();
    }

    /** What another client sends to the stand-in server (a form POST); returns the reply's code and content. */
    static JsonObject server(String path, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder("platform=0");
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8081/api/" + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
