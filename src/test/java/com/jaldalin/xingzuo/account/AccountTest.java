/*
 * Shared steps of the account tests. startMain builds MainActivity through a kept controller and
 * waits for the silent device login to put a user in XzUserManager; main and mainScreen are set
 * there and used by every later step, so it must run first (profile() and sheet() call it). The
 * other helpers walk the Me tab, the profile screen and the login sheet, read and type into views,
 * wait for toasts, and post to the server directly as another client would.
 */
package com.jaldalin.xingzuo.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the account tests. The program starts on MainActivity, which logs the device in silently; the
 * login sheet opens from the Me tab's header once the user has logged out.
 */
public abstract class AccountTest extends AppTest {

    MainActivity main;
    /**
     * Kept so the main screen's lifecycle can be driven by hand as screens over it open and close.
     */
    ActivityController<MainActivity> mainScreen;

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
        // The covering screen finishes after its own reply is handled; main is then resumed by
        // hand, since no real activity stack brings it back.
        waitFor(screen::isFinishing);
        mainScreen.resume();
    }

    MeFragment meTab() {
        tap(main.findViewById(R.id.activity_main_me_rb));
        // Tapping the radio button lets the fragment manager attach MeFragment; the first one
        // found among the attached fragments is returned.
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
        tap(main.findViewById(R.id.me_meinfo_layout));
        // Pausing main mirrors the system covering it with the profile screen, so back() can
        // resume it later.
        mainScreen.pause();
        return (PersonalInfoActivity) follow(main);
    }

    /** Logs out on the profile screen, then taps the Me tab's header: returns the login sheet's view. */
    View sheet() {
        PersonalInfoActivity profile = profile();
        tap(profile.findViewById(R.id.center_exit_btn));
        // Confirms the log-out dialog, so the header tap below finds no user.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_go));
        back(profile);
        tap(main.findViewById(R.id.me_meinfo_layout));
        // The sheet is a PopupWindow, not an activity, so it is read as the application's latest
        // popup window.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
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
        // Exact match; the returned text equals the argument, so callers use this mainly to block
        // until that toast shows.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown view under root whose text is the given one. */
    static View button(View root, String text) {
        // Depth-first over children in order; the first match wins, and null comes back when none
        // matches.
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
        // Birthday and type are fixed form values; the imei is built from the phone, so the
        // account is registered from a device other than this one.
        JsonObject r = post("users/re", "ua", phone, "pw", pw, "imei", "other-" + phone, "bd", "1990-01-01  08:00", "type", "0");
        // Only a code of 0 fails the registration here; any other code lets the test go on.
        if (r.get("code").getAsInt() == 0) {
            throw new AssertionError(r);
        }
    }

    /** The user as the server has it now. */
    static JsonObject serverUser() {
        // Looked up by the local user's id; the reply's content field is itself a JSON string,
        // hence the second parse.
        String content = post("users/getuser", "uid", String.valueOf(user().getUserid())).get("content").getAsString();
        return new JsonParser().parse(content).getAsJsonObject();
    }

}
