/*
 * Helpers shared by the question tests. One group posts to the server through AppTest.post, as
 * another device would, and parses the JSON inside a reply's content. A second group drives the
 * app's own phone login through the XzUserManager singleton. The rest find and drive views,
 * popups, toasts and activity results under Robolectric. XzUserManager and ImageUtil.imageList
 * keep their state from test to test, so signOut must run before a test logs in or acts as a
 * guest. Calls that wait on asynchronous work, such as the login or a list row, poll with
 * AppTest.waitFor until their condition holds.
 */
package com.jaldalin.xingzuo.ques;

import com.jaldalin.xingzuo.AppTest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.views.utils.ImageUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import static com.jaldalin.xingzuo.AppTest.waitFor;

/** Shared steps of the question tests: another device's requests to the stand-in server, the app's login, views. */
final class Ques {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private Ques() {
    }

    /** The JSON a successful reply carries as its content. */
    static JsonElement json(String path, String... kv) {
        JsonObject reply = AppTest.post(path, kv);
        // A reply whose code is 0 fails the test, with the whole reply as the message; any other
        // code counts as success.
        if (reply.get("code").getAsInt() == 0) throw new AssertionError(reply);
        // The content field is itself a JSON string, so it is parsed a second time into an object,
        // an array or a primitive.
        return new JsonParser().parse(reply.get("content").getAsString());
    }

    /** A user made by a phone login from another device; returns the user id. */
    static String user(String phone) {
        // Type 3 with the phone number as ua is the phone login; the userid from the content
        // object is returned as a string, ready for later requests' uid field.
        return json("users/login", "type", "3", "ua", phone).getAsJsonObject().get("userid").getAsString();
    }

    static void ask(String uid, String title, String gold) {
        // tt carries the title and con the body, which is the title followed by 的内容 (tests look
        // for this text on screen); gd carries the value passed as gold.
        json("ques/addques", "uid", uid, "tt", title, "con", title + "的内容", "gd", gold);
    }

    static void answer(String uid, int qid, String text) {
        // Adds an answer to question qid; a reply under an answer additionally sends rid and srid,
        // as readWriteRepliesAndAccept does directly.
        json("ques/addreply", "uid", uid, "qid", String.valueOf(qid), "con", text);
    }

    /** Forgets the previous test's user (the manager is a singleton) and the chosen photos. */
    static void signOut() {
        XzUserManager.getInstance().setXzUser(null);
        XzUserManager.getInstance().setAskUsers(null);
        // imageList holds the photos chosen for an answer; if left filled, they would count toward
        // the next test's asserted size.
        ImageUtil.imageList.clear();
    }

    /** Logs in by phone through the app's own login (users/login type 3), as the phone login screen does. */
    static XzUser login(String phone) {
        // Clearing first makes phone's waitFor wait for this login, instead of returning at once
        // with the previous user.
        signOut();
        return phone(phone);
    }

    /** The app's phone login, after a logout or on a fresh start. */
    static XzUser phone(String phone) {
        // Starts from the map HttpUtil builds for requests, then adds the phone-login fields.
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("type", "3");
        params.put("ua", phone);
        // No activity is passed and the observer overrides nothing, so the result is read from the
        // manager rather than from a callback.
        XzUserManager.getInstance().login(null, params, new SimpleObserver<XzUser>() {
        });
        // The login finishes asynchronously; this waits until the manager holds a user, which only
        // signals this login if the user was null before.
        waitFor(() -> XzUserManager.getInstance().getXzUser() != null);
        return XzUserManager.getInstance().getXzUser();
    }

    /** The fragment of that type among the activity's fragments and their children. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches the top level and one level of child fragments only; anything nested deeper is
        // not found, and the method returns null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        }
        return null;
    }

    /** Pulls the list down: the refresh layout calls its listener, as after a finger's pull. */
    static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // The refresh listener has no getter, so the support library's private mListener field is
        // read by reflection.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) alone never calls the listener; calling onRefresh directly triggers
        // the fragment's reload while the spinner shows as after a real pull.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The button showing the text, under root. */
    static View button(View root, String text) {
        // Depth-first search: a matching Button is returned before later siblings' subtrees are
        // searched, and null means no match anywhere.
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = button(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row at that position once the list shows it (not the footer that stands alone while it loads). */
    static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.footer_message_tv) == null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The question screen's first answer row, scrolled into view once the question has loaded. */
    static View firstAnswer(Activity detail) {
        RecyclerView answers = detail.findViewById(R.id.quesdetail_rv);
        // The count must exceed 4 so that position 4, which these tests treat as the first answer,
        // exists.
        waitFor(() -> answers.getAdapter() != null && answers.getAdapter().getItemCount() > 4);
        // Scrolling makes the list bind position 4; off screen it would have no holder, and row
        // would wait in vain.
        answers.scrollToPosition(4);
        return row(answers, 4);
    }

    /** Hands the finished screen's result to the screen that started it for one, as the system does. */
    static void result(Activity caller, Activity finished) {
        ShadowActivity done = Shadows.shadowOf(finished);
        // getNextStartedActivityForResult takes the recorded start off the queue, so each started
        // activity can be answered once; its intent lets the caller's onActivityResult get the
        // matching request code.
        Shadows.shadowOf(caller).receiveResult(Shadows.shadowOf(caller).getNextStartedActivityForResult().intent,
                done.getResultCode(), done.getResultIntent());
    }

    /** The camera takes a photo into the file its intent names. */
    static void photo(Intent camera) throws IOException {
        // The camera intent names its target file in EXTRA_OUTPUT; writing an image there leaves
        // what a real camera would before returning.
        image(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
    }

    static File image(File file) throws IOException {
        // Creates missing directories, then writes a blank 400×400 PNG; the file is returned so
        // callers can record its path.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The popup window shown last. */
    static PopupWindow popup() {
        // Read from the application's shadow, so it finds popups opened by any activity.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String toast() {
        // The latest toast's text; it stays the latest until another toast is shown.
        return ShadowToast.getTextOfLatestToast();
    }

    static boolean toastIs(String text) {
        // Calling equals on the expected text makes a null result (no toast yet) give false rather
        // than throw.
        return text.equals(toast());
    }
}
