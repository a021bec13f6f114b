/*
 * Shared base for the Me-tab tests. meTab starts the main screen, waits for the silent device
 * login to produce a user, switches to the Me tab and returns its fragment. It also stores main
 * and mainController for the tests to use. uid reads the id of the user that login produced, so it
 * is only valid after meTab. row, pull and otherUser are the list, refresh and second-user helpers
 * used across the subclasses.
 */
package com.jaldalin.xingzuo.me;

import android.content.Intent;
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

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * The Me-tab jobs start from the program's start: MainActivity logs the device in silently, then the
 * user opens the Me tab (page 3).
 */
public abstract class MeTest extends AppTest {

    /**
     * Set by meTab; tests use it to follow activities started from the main screen and to reach
     * its fragments.
     */
    MainActivity main;
    /**
     * Kept so a test can drive the main screen's lifecycle, such as the pause and resume after a
     * logout.
     */
    ActivityController<MainActivity> mainController;

    /** Starts the program's main screen, waits for the silent device login and opens the Me tab. */
    MeFragment meTab() {
        mainController = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main = mainController.get();
        waitFor(() -> XzUserManager.getInstance().getXzUser() != null);
        tap(main.findViewById(R.id.activity_main_me_rb));
        // Once the Me tab is selected, its fragment is searched among the main screen's fragments.
        // If none is a MeFragment, the test fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** The shown row of the list that holds the text. */
    static View row(RecyclerView list, String text) {
        // Rows load asynchronously, so the search is retried until a match appears, then repeated
        // once to return it.
        waitFor(() -> find(list, text) != null);
        return find(list, text);
    }

    private static View find(RecyclerView list, String text) {
        // Only the list's attached children are scanned, so a row scrolled out of view is never
        // found.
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
            // Refreshing is switched on before the listener is called, as a real pull would do.
            // Tests that wait for the spinner to stop then show that the screen itself ended the
            // refresh.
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
        // Logs in a second user with type 4 and the given device id. The response's content is a
        // JSON string, so it is parsed again to read userid.
        JsonObject user = new JsonParser().parse(post("users/login", "type", "4", "imei", device)
                .get("content").getAsString()).getAsJsonObject();
        return user.get("userid").getAsString();
    }

}
