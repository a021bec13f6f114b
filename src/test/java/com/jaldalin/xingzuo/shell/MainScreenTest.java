/*
 * Tests the main screen's start and navigation. With no stored user, a progress dialog shows while
 * the device logs in by its IMEI, and exactly one user row is saved. With a stored user, that user
 * is restored and no row is added. Other tests check that tab taps move the pager and leave one
 * box checked, and that the ask button needs a user. They also cover how the ask screen's success
 * result is handled and how Back walks to the first tab, then to the quit dialog. The @Before hook
 * clears the user singleton, so each test starts without a user.
 */
package com.jaldalin.xingzuo.shell;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.greandao.service.DbCore;
import com.jaldalin.xingzuo.views.activities.MainActivity;
import com.jaldalin.xingzuo.views.activities.ques.EditQuizActivity;
import com.jaldalin.xingzuo.views.activities.ques.QuesListFragment;
import com.jaldalin.xingzuo.views.widget.popupwindows.XzLoginPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user at the main screen's start; the tabs, the ask button and Back. */
public class MainScreenTest extends AppTest {

    @Before
    public void noUser() {
        Shell.forgetUser();
    }

    private static List<XzUser> savedUsers() {
        // All rows of the user table, used to check that a start saves or keeps exactly one.
        return DbCore.getDaoSession().getXzUserDao().loadAll();
    }

    private static MainActivity startMain() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The tab and ask tests need a current user, so the login or restore is awaited first.
        waitFor(() -> XzUserManager.getInstance().getXzUser() != null);
        return main;
    }

    @Test
    public void withoutSavedUserTheDeviceLogsInSilently() {
        start(MainActivity.class, new Intent());
        // Taken right after the start, so it is the dialog opened for the login.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog);
        waitFor(() -> XzUserManager.getInstance().getXzUser() != null);
        // The user being set and the dialog closing are awaited in turn.
        waitFor(() -> !wait.isShowing());

        XzUser user = XzUserManager.getInstance().getXzUser();
        // The silent login's user carries this device's IMEI, and the one saved row is that same
        // user.
        assertEquals(AppUtil.getIMEI(), user.getImei());
        assertEquals(1, savedUsers().size());
        assertEquals(user.getUserid(), savedUsers().get(0).getUserid());
    }

    @Test
    public void savedUserIsRestoredWithoutLogin() {
        XzUser saved = new Gson().fromJson(Shell.user("13800000002"), XzUser.class);
        // Inserted before the start so the screen finds a stored user.
        DbCore.getDaoSession().getXzUserDao().insert(saved);

        start(MainActivity.class, new Intent());
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
        // Lets remaining start work finish before the current user is compared.
        settle();
        assertEquals(saved.getUserid(), XzUserManager.getInstance().getXzUser().getUserid());
        assertEquals("13800000002", XzUserManager.getInstance().getXzUser().getAccount());
        // Still one row: restoring adds no user.
        assertEquals(1, savedUsers().size());
        assertEquals(saved.getUserid(), savedUsers().get(0).getUserid());
    }

    @Test
    public void tabsSwitchPagesAndAskNeedsUser() {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.activity_main_view_pager);
        int[] tabs = {R.id.activity_main_fortune_rb, R.id.activity_main_test_rb, R.id.activity_main_me_rb,
                R.id.activity_main_home_rb};
        // The expected pager index for each tab in turn: fortune 1, test 2, me 3, then home back
        // to 0.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            assertEquals(pages[i], pager.getCurrentItem());
            // After each tap only the tapped box is checked; every other one must read false.
            for (int tab : tabs) {
                assertEquals(tab == tabs[i], ((CheckBox) main.findViewById(tab)).isChecked());
            }
        }

        tap(main.findViewById(R.id.activity_main_ask_rb));
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EditQuizActivity.class.getName(), ask.intent.getComponent().getClassName());
        // The ask screen is started for a result with request code 4131; the success test below
        // answers it with result code 4132.
        assertEquals(4131, ask.requestCode);

        // logged out
        DbCore.getDaoSession().getXzUserDao().deleteAll();
        // Both the stored row and the in-memory user are removed, so the ask button sees no user.
        Shell.forgetUser();
        tap(main.findViewById(R.id.activity_main_ask_rb));
        PopupWindow sheet = shadowOf(main.getApplication()).getLatestPopupWindow();
        // Without a user, the ask button shows the login sheet rather than the ask screen.
        assertTrue(sheet instanceof XzLoginPopupWindow && sheet.isShowing());
    }

    @Test
    public void postedQuestionShowsSuccessAndRefreshesTheList() {
        MainActivity main = startMain();
        // An older question from another account, whose row must still be there after the refresh.
        Shell.ask(Shell.user("13800000003"), "旧问题", 1);
        QuesListFragment list = Shell.fragment(main, QuesListFragment.class);
        waitFor(() -> list.getAdapter() != null);

        tap(main.findViewById(R.id.activity_main_ask_rb));
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        // EditQuizActivity posts the question, answers 4132 and finishes
        Shell.ask(new Gson().toJson(XzUserManager.getInstance().getXzUser()), "新问题", 1);
        // Result code 4132 with no data must make the screen show a success dialog and reload the
        // list.
        shadowOf(main).receiveResult(ask.intent, 4132, null);

        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> texts(main.findViewById(R.id.fragment_queslist_rv)).contains("新问题1"));
        assertTrue(texts(main.findViewById(R.id.fragment_queslist_rv)).contains("旧问题1"));
    }

    private static void back(MainActivity main) {
        // Both down and up are sent, as a real key press would be.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backReturnsToFirstTabThenAsksAndQuits() {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.activity_main_view_pager);
        tap(main.findViewById(R.id.activity_main_test_rb));
        // From the test tab, Back first returns to page 0 and keeps the activity running.
        back(main);
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());

        // On the first tab, Back asks before quitting, and the activity runs until the answer.
        back(main);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否要退出星座大神圈？"));
        assertFalse(main.isFinishing());

        // Confirming in the dialog finishes the activity.
        tap(ask.findViewById(R.id.dialog_normal_go));
        assertTrue(main.isFinishing());
    }
}
