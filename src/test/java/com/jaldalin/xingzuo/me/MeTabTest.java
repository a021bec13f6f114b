/*
 * Checks the summary at the top of the Me tab: the default guest name and zero questions after the
 * silent login. After a profile edit, a pull refresh must show the server's new name and info.
 * When the server no longer knows the user, the tab keeps the old name and stops spinning. A
 * second test logs out through the profile page. It then expects the tab to show the login prompt,
 * to ignore the rows that need a login, to offer a login popup, and still to open About.
 */
package com.jaldalin.xingzuo.me;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.me.AboutActivity;
import com.jaldalin.xingzuo.views.activities.me.MeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Me tab shows the user summary and refreshes it from users/getuser. */
public class MeTabTest extends MeTest {

    @Test
    public void summaryRefreshesFromServer() {
        MeFragment me = meTab();
        final TextView name = me.getView().findViewById(R.id.me_username_tv);
        // The silent login finishes asynchronously, so the test waits for the guest-prefixed name
        // rather than reading it at once.
        waitFor(() -> name.getText().toString().startsWith("游客"));
        assertEquals("0", ((TextView) me.getView().findViewById(R.id.me_ask_count_tv)).getText().toString());

        // the name is changed elsewhere; a pull on the tab shows the server's user
        post("users/editinfo", "uid", uid(), "un", "小明", "info", "爱看星座");
        SwipeRefreshLayout refresh = me.getView().findViewById(R.id.me_meinfo_refresh);
        pull(refresh);
        waitFor(() -> "小明".equals(name.getText().toString()) && !refresh.isRefreshing());
        assertTrue(texts(me.getView()).contains("爱看星座"));

        // the server no longer knows the user: the tab keeps what it showed and stops spinning
        StubServer.reset();
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals("小明", name.getText().toString());
    }

    /** After a logout the tab asks for a login; its rows but About need one. */
    @Test
    public void loggedOutTabAsksForLogin() {
        MeFragment me = meTab();
        tap(me.getView().findViewById(R.id.me_meinfo_layout));
        Activity profile = follow(main);
        tap(profile.findViewById(R.id.center_exit_btn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_go));
        waitFor(profile::isFinishing);
        // Pausing and resuming the main screen makes the Me tab redraw for the logged-out state
        // before the assertions.
        mainController.pause().resume();

        assertEquals("请登录", ((TextView) me.getView().findViewById(R.id.me_username_tv)).getText().toString());
        tap(me.getView().findViewById(R.id.me_myask_layout));
        tap(me.getView().findViewById(R.id.me_mypokect_layout));
        tap(me.getView().findViewById(R.id.toolbar_menu));
        // Three taps were made while logged out, and none of them may have started an activity.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        tap(me.getView().findViewById(R.id.me_meinfo_layout));
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        tap(me.getView().findViewById(R.id.me_about_layout));
        assertEquals(AboutActivity.class, follow(main).getClass());
    }
}
