package com.jaldalin.xingzuo.shell;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldalin.xingzuo.model.XzUserManager;

import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Shared steps of the shell tests. */
final class Shell {

    private Shell() {
    }

    /** The user manager is a singleton that outlives a test's application: a test starts without a user. */
    static void forgetUser() {
        XzUserManager.getInstance().setXzUser(null);
    }

    /** A tap; ButterKnife's click listeners take the next tap only after the main looper has run. */
    static void tap(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** POSTs a form to the stand-in server, as another device would; returns its reply. */
    static JsonObject post(String path, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8081/api/" + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new JsonParser().parse(s.next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A user made on the server by a phone login from another device; returns its user JSON. */
    static String user(String phone) {
        return post("users/login", "type", "3", "ua", phone).get("content").getAsString();
    }

    /** Asks questions as the user, from another device. */
    static void ask(String userJson, String title, int count) {
        String uid = new JsonParser().parse(userJson).getAsJsonObject().get("userid").getAsString();
        for (int i = 1; i <= count; i++) {
            JsonObject r = post("ques/addques", "uid", uid, "tt", title + i, "con", title + i + "的内容", "gd", "0");
            if (r.get("code").getAsInt() == 0) throw new AssertionError(r);
        }
    }

    /** The fragment of the given type anywhere under the activity. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            T found = find(f, type);
            if (found != null) return found;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T extends Fragment> T find(Fragment f, Class<T> type) {
        if (type.isInstance(f)) return type.cast(f);
        if (f.isAdded()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                T found = find(c, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
