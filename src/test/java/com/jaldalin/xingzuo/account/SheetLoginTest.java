/*
 * Logs in from the login sheet by one tap, by WeChat and by QQ, and checks the user the manager
 * then holds. Each test waits for main's name text and for the sheet to go away, because both
 * follow the login asynchronously. The QQ test goes through the login screen's account page
 * instead of the sheet's own button.
 */
package com.jaldalin.xingzuo.account;

import android.view.View;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** One-tap device login and WeChat / QQ login, from the login sheet. */
public class SheetLoginTest extends AccountTest {

    @Test
    public void oneTapLogsTheDeviceBackIn() {
        View sheet = sheet();
        assertNull(user());
        tap(sheet.findViewById(R.id.login_popup_quick_ib));
        toast("登录成功");
        // A one-tap login is expected to store regtype 4 on the user.
        assertEquals(4, user().getRegtype());
        waitFor(() -> user().getUsername().equals(text(main, R.id.me_username_tv)));
        waitFor(() -> !showing());
    }

    @Test
    public void weChatLoginSignsUpByOpenid() {
        View sheet = sheet();
        tap(sheet.findViewById(R.id.login_popup_wx_ib));
        toast("登陆成功");
        // A WeChat login sets wxsign and leaves the QQ field txsign null.
        assertNotNull(user().getWxsign());
        assertNull(user().getTxsign());
        waitFor(() -> user().getUsername().equals(text(main, R.id.me_username_tv)));
        waitFor(() -> !showing());
    }

    /** QQ from the login screen's account page: the page's fragment hands its activity to the sign-in. */
    @Test
    public void qqLoginFromTheLoginScreen() {
        tap(sheet().findViewById(R.id.login_popup_phone_ib));
        LoginActivity login = (LoginActivity) follow(main);
        // The QQ button lives on the account page, which LoginTest.accountPage brings up first.
        LoginTest.accountPage(login);
        tap(login.findViewById(R.id.fragment_login01_qq_btn));
        toast("登陆成功");
        assertNotNull(user().getTxsign());
        // The QQ login is expected to store regtype 2 and a non-null txsign.
        assertEquals(2, user().getRegtype());
    }
}
