/*
 * Logs in through LoginActivity, opened from the login sheet after the device user has logged out,
 * both with account and password and with phone and SMS code. login() taps the sheet's phone
 * button and follows main's started intent, and the SMS-code tests read the code with
 * SMSSDK.lastCode. The refusal tests check the toast, that no dialog stays showing and that
 * XzUserManager still holds no user.
 */
package com.jaldalin.xingzuo.account;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account and password login, phone and SMS-code login: LoginActivity, opened by the sheet's phone button. */
public class LoginTest extends AccountTest {

    static final String PHONE = "13800000001";

    LoginActivity login() {
        // sheet() logs the device user out first, so user() stays null until a login succeeds.
        tap(sheet().findViewById(R.id.login_popup_phone_ib));
        return (LoginActivity) follow(main);
    }

    /** The account page: the user taps its tab. */
    static void accountPage(LoginActivity login) {
        ((TabLayout) login.findViewById(R.id.login_tablayout)).getTabAt(0).select();
        tap(login.findViewById(R.id.login_tablayout));
    }

    @Test
    public void accountAndPasswordLogin() {
        registered(PHONE, "secret1");
        LoginActivity login = login();
        accountPage(login);
        type(login, R.id.fragment_login01_userid_et, PHONE);
        type(login, R.id.fragment_login01_pw_et, "secret1");
        tap(login.findViewById(R.id.fragment_login01_login_btn));
        toast("登陆成功");
        assertEquals(PHONE, user().getAccount());
        waitFor(login::isFinishing);
    }

    @Test
    public void accountLoginRefusesShortOrWrongInput() {
        registered(PHONE, "secret1");
        LoginActivity login = login();
        accountPage(login);
        // A five-digit account name is refused with the length toast.
        type(login, R.id.fragment_login01_userid_et, "13800");
        type(login, R.id.fragment_login01_pw_et, "secret1");
        tap(login.findViewById(R.id.fragment_login01_login_btn));
        toast("用户名需大于6个字符");
        assertFalse(showing());

        type(login, R.id.fragment_login01_userid_et, PHONE);
        type(login, R.id.fragment_login01_pw_et, "secret2");
        tap(login.findViewById(R.id.fragment_login01_login_btn));
        toast("密码错误");
        assertFalse(showing());
        // The wrong password leaves no user, and after the looper runs a further second the screen
        // is still open.
        assertNull(user());
        settle();
        assertFalse(login.isFinishing());
    }

    @Test
    public void phoneAndSmsCodeLogin() {
        LoginActivity login = login();
        type(login, R.id.fragment_login02_phone_et, PHONE);
        View codeBtn = login.findViewById(R.id.fragment_login02_code_btn);
        assertTrue(codeBtn.isEnabled());
        tap(codeBtn);
        // Requesting a code disables the button for its countdown.
        assertFalse(codeBtn.isEnabled());
        type(login, R.id.fragment_login02_code_et, SMSSDK.lastCode(PHONE));
        tap(login.findViewById(R.id.fragment_login02_login_btn));
        toast("登陆成功");
        assertEquals(PHONE, user().getAccount());
        waitFor(login::isFinishing);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginActivity login = login();
        type(login, R.id.fragment_login02_phone_et, PHONE);
        tap(login.findViewById(R.id.fragment_login02_code_btn));
        // Picks whichever of two fixed codes differs from the one sent, so the typed code can
        // never match by chance.
        String wrong = SMSSDK.lastCode(PHONE).equals("0000") ? "1111" : "0000";
        type(login, R.id.fragment_login02_code_et, wrong);
        tap(login.findViewById(R.id.fragment_login02_login_btn));
        toast("验证码错误");
        waitFor(() -> !showing());
        assertNull(user());
    }

    /** The user leaves the app to read the SMS and comes back to type the code. */
    @Test
    public void phoneLoginAfterReadingTheSmsElsewhere() {
        tap(sheet().findViewById(R.id.login_popup_phone_ib));
        // Built through its own controller so the test can stop and restart this screen.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup();
        LoginActivity login = c.get();
        type(login, R.id.fragment_login02_phone_et, PHONE);
        Button codeBtn = login.findViewById(R.id.fragment_login02_code_btn);
        tap(codeBtn);
        c.pause().stop();
        // The code sent before the stop is still accepted after the restart, as the login below
        // shows.
        c.restart().resume();
        // the stop ended the countdown: the button offers a new code
        assertEquals("获取验证码", codeBtn.getText().toString());
        assertTrue(codeBtn.isEnabled());
        type(login, R.id.fragment_login02_code_et, SMSSDK.lastCode(PHONE));
        tap(login.findViewById(R.id.fragment_login02_login_btn));
        toast("登陆成功");
        assertEquals(PHONE, user().getAccount());
    }
}
