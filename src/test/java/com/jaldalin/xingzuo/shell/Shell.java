/*
 * Holds the shell tests' shared steps. They clear the user singleton, create accounts and
 * questions through the server's API as another device would, and find a fragment nested anywhere
 * under an activity. The private constructor leaves only these static helpers.
 */
package com.jaldalin.xingzuo.shell;

import com.jaldalin.xingzuo.AppTest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldalin.xingzuo.model.XzUserManager;

/** Shared steps of the shell tests. */
final class Shell {

    private Shell() {
    }

    /** The user manager is a singleton that outlives a test's application: a test starts without a user. */
    static void forgetUser() {
        XzUserManager.getInstance().setXzUser(null);
    }

    /** A user made on the server by a phone login from another device; returns its user JSON. */
    static String user(String phone) {
        // A login of type 3 with the phone as ua; the reply's content field holds the user as a
        // JSON string.
        return AppTest.post("users/login", "type", "3", "ua", phone).get("content").getAsString();
    }

    /** Asks questions as the user, from another device. */
    static void ask(String userJson, String title, int count) {
        // Only the userid field of the user JSON is used.
        String uid = new JsonParser().parse(userJson).getAsJsonObject().get("userid").getAsString();
        // Indexes start at 1 and are appended to the title. So a count of 3 with title X posts X1,
        // X2 and X3, each with its own content text.
        for (int i = 1; i <= count; i++) {
            JsonObject r = AppTest.post("ques/addques", "uid", uid, "tt", title + i, "con", title + i + "的内容", "gd", "0");
            // A reply code of 0 fails the test at once, with the whole reply as the message.
            if (r.get("code").getAsInt() == 0) throw new AssertionError(r);
        }
    }

    /** The fragment of the given type anywhere under the activity. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Top-level fragments are searched in manager order, and the first match found depth first
        // wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            T found = find(f, type);
            if (found != null) return found;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T extends Fragment> T find(Fragment f, Class<T> type) {
        if (type.isInstance(f)) return type.cast(f);
        // Child managers are read only from added fragments.
        if (f.isAdded()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                T found = find(c, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
