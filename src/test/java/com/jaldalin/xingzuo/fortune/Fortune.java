/*
 * Holds the steps shared by the fortune, article, reward and tests-tab tests, so it is never
 * instantiated. main() starts the program logged in by device, and server() and otherUser() act on
 * the server as other devices would. fragment() and row() poll the UI through AppTest.waitFor
 * until what they look for exists, because screens fill in asynchronously. row() and scrollToEnd()
 * give the list a fixed 480 by 800 layout so that views exist to be found and scrolling has a size
 * to work in.
 */
package com.jaldalin.xingzuo.fortune;

import com.jaldalin.xingzuo.AppTest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.views.activities.MainActivity;

import org.robolectric.Shadows;

import static com.jaldalin.xingzuo.AppTest.start;
import static com.jaldalin.xingzuo.AppTest.texts;
import static com.jaldalin.xingzuo.AppTest.waitFor;

/** Shared steps of the fortune, article and test jobs. */
final class Fortune {

    private Fortune() {
    }

    /** The program's start: the main screen, logged in by device; the user manager outlives a test's application. */
    static MainActivity main() {
        // The user manager is a singleton that outlives each test's application, so it is cleared
        // to make the wait below see a fresh device login.
        XzUserManager.getInstance().setXzUser(null);
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor(() -> XzUserManager.getInstance().getXzUser() != null);
        return main;
    }

    static String uid() {
        // This needs a logged-in user; call it after main().
        return String.valueOf(XzUserManager.getInstance().getXzUser().getUserid());
    }

    /** POSTs a form to the stand-in server, as another device would; returns the content of its success as JSON. */
    static JsonElement server(String path, String... kv) {
        JsonObject r = AppTest.post(path, kv);
        // A code of 0 means failure and stops the test, with the path and the whole response in
        // the message.
        if (r.get("code").getAsInt() == 0) throw new AssertionError(path + ": " + r);
        // The content is a JSON text inside the JSON response, so it is parsed a second time.
        return new JsonParser().parse(r.get("content").getAsString());
    }

    /** A user made on the server by a phone login from another device; returns its user id. */
    static String otherUser(String phone) {
        // type 3 with the phone as ua logs in by phone, which makes the user on first use; the id
        // comes back as a string.
        return server("users/login", "type", "3", "ua", phone).getAsJsonObject().get("userid").getAsString();
    }

    /** The n-th fragment of the given type under the activity, in the order they were added, once it shows. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, int n) {
        java.util.List<T> found = new java.util.ArrayList<>();
        // The list is rebuilt on each poll, so fragments that were removed meanwhile do not linger
        // and n counts from 0 among the current ones.
        waitFor(() -> {
            found.clear();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) find(f, type, found);
            // Having the fragment is not enough; its view must exist before it is returned.
            return found.size() > n && found.get(n).getView() != null;
        });
        return found.get(n);
    }

    private static <T extends Fragment> void find(Fragment f, Class<T> type, java.util.List<T> into) {
        if (type.isInstance(f)) into.add(type.cast(f));
        // Only an added fragment's child manager is walked; the search goes depth first, a parent
        // before its children.
        if (f.isAdded()) for (Fragment c : f.getChildFragmentManager().getFragments()) find(c, type, into);
    }

    /** The list's row view that shows the text, once there is one, laid out by scrolling to it. */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            // The adapter is checked on every pass because the list may not have one yet.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                // Scrolling to a position does not lay the row out by itself, so a layout pass
                // follows before the holder is looked up.
                layout(list);
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
                // Later matches overwrite earlier ones, so with duplicate texts the last row that
                // matches is returned.
                if (h != null && texts(h.itemView).contains(text)) found[0] = h.itemView;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void layout(RecyclerView list) {
        // Fixed exact sizes give the list room to lay out rows even when the window has no real
        // size.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Scrolls the list to its end as a finger would, which asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        layout(list);
        // A scroll of 1,000,000 px goes past any end; the idle then runs the queued main-looper
        // work, including the next-page request.
        list.scrollBy(0, 1000000);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
