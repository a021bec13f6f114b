package com.jaldalin.xingzuo.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.views.activities.MainActivity;
import com.jaldalin.xingzuo.views.activities.me.MeFragment;
import com.jaldalin.xingzuo.views.activities.me.PersonalInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.smssdk.SMSSDK;

/**
 * Base of the account tests. The program starts on MainActivity, which logs the device in silently; the
 * login sheet opens from the Me tab's header once the user has logged out.
 */
public abstract class A extends AppTest {

    MainActivity main;
    ActivityController<MainActivity> mainScreen;

    /** The user manager and the SMS handlers outlive a test's application: each test starts without them. */
    @Before
    @After
    public void forget() throws ReflectiveOperationException {
        XzUserManager.getInstance().setXzUser(null);
        Field handlers = SMSSDK.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        ((List<?>) handlers.get(null)).clear();
    }

    static XzUser user() {
        return XzUserManager.getInstance().getXzUser();
    }

    /** The program's start: the main screen once the silent device login is done. */
    MainActivity startMain() {
        mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main = mainScreen.get();
        waitFor(() -> user() != null);
        return main;
    }

    /** The screen opened over the main screen closes: the main screen resumes. */
    void back(Activity screen) {
        waitFor(screen::isFinishing);
        mainScreen.resume();
    }

    MeFragment meTab() {
        click(main.findViewById(R.id.activity_main_me_rb));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** Starts the program and opens the profile from the Me tab's header. */
    PersonalInfoActivity profile() {
        startMain();
        meTab();
        return openProfile();
    }

    PersonalInfoActivity openProfile() {
        click(main.findViewById(R.id.me_meinfo_layout));
        mainScreen.pause();
        return (PersonalInfoActivity) follow(main);
    }

    /** Logs out on the profile screen, then taps the Me tab's header: returns the login sheet's view. */
    View sheet() {
        PersonalInfoActivity profile = profile();
        click(profile.findViewById(R.id.center_exit_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_go));
        back(profile);
        click(main.findViewById(R.id.me_meinfo_layout));
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A tap: ButterKnife takes one click a frame, so the looper runs first. */
    static void click(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Waits for the toast and returns its text. */
    static String toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown view under root whose text is the given one. */
    static View button(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean showing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** An account registered by another client: phone and password. */
    static void registered(String phone, String pw) {
        JsonObject r = server("users/re", "ua", phone, "pw", pw, "imei", "other-" + phone, "bd", "1990-01-01  08:00", "type", "0");
        if (r.get("code").getAsInt() == 0) {
            throw new AssertionError(r);
        }
    }

    /** The user as the server has it now. */
    static JsonObject serverUser() {
        String content = server("users/getuser", "uid", String.valueOf(user().getUserid())).get("content").getAsString();
        return new JsonParser().parse(content).getAsJsonObject();
    }

    /** What another client sends to the stand-in server (a form POST); returns the reply. */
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
