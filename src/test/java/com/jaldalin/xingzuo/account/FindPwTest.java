/*
 * Drives the forgot-password flow on Robolectric controllers. The main screen's sheet starts the
 * login screen, which is built from the recorded intent and switched to its account page; its
 * lost-password button starts the find screen, built the same way. findPw fills in the phone, the
 * SMS code read back from SMSSDK.lastCode and a new password, then commits and leaves the checks
 * to each test. One test logs in with the new password after the find screen closes; the other
 * checks that an unregistered phone keeps the screen open and that a stop and restart resets the
 * code button.
 */
package com.jaldalin.xingzuo.account;

import android.widget.Button;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.login.FindPwActivity;
import com.jaldalin.xingzuo.views.activities.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Find a password by SMS code, from the login screen's account page ("forgot password"). */
public class FindPwTest extends AccountTest {

    static final String PHONE = "13700000003";

    LoginActivity login;
    ActivityController<LoginActivity> loginScreen;
    ActivityController<FindPwActivity> findScreen;

    /** The find screen covers the login screen, which stops: its phone page's SMS listener leaves the code to it. */
    FindPwActivity findPw(String phone) {
        tap(sheet().findViewById(R.id.login_popup_phone_ib));
        // Robolectric only records the intent the main screen started, so the login screen is
        // built from that intent and taken through its lifecycle here.
        loginScreen = Robolectric.buildActivity(LoginActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
        login = loginScreen.get();
        LoginTest.accountPage(login);
        tap(login.findViewById(R.id.fragment_login_lostpw_btn));
        // The login screen is stopped before the find screen is built, as it would be under it, so
        // only the find screen handles the code requested below.
        loginScreen.pause().stop();
        findScreen = Robolectric.buildActivity(FindPwActivity.class, Shadows.shadowOf(login).getNextStartedActivity()).setup();
        FindPwActivity find = findScreen.get();
        type(find, R.id.findpw_phone_et, phone);
        tap(find.findViewById(R.id.findpw_code_btn));
        // The code is read only after the code button was tapped, so the code returned is the one
        // just requested for this phone.
        type(find, R.id.findpw_code_et, SMSSDK.lastCode(phone));
        type(find, R.id.findpw_newpw_et, "newpass1");
        tap(find.findViewById(R.id.findpw_commit_btn));
        return find;
    }

    @Test
    public void newPasswordBySmsCodeThenLogin() {
        registered(PHONE, "secret1");
        FindPwActivity find = findPw(PHONE);
        toast("密码修改成功");
        // The login controller is restarted only once the find screen is finishing, so the login
        // fields below are typed into a resumed screen.
        waitFor(find::isFinishing);
        loginScreen.restart().resume();

        type(login, R.id.fragment_login01_userid_et, PHONE);
        type(login, R.id.fragment_login01_pw_et, "newpass1");
        tap(login.findViewById(R.id.fragment_login01_login_btn));
        toast("登陆成功");
        assertEquals(PHONE, user().getAccount());
    }

    /** Refused, the screen stays; left during the code's countdown and come back to, it offers a new code. */
    @Test
    public void unknownPhoneIsRefused() {
        // PHONE is never registered in this test, so the commit is refused.
        FindPwActivity find = findPw(PHONE);
        toast("该手机号未注册");
        settle();
        assertFalse(find.isFinishing());
        // The stop and restart fall inside the code button's countdown; after it the button must
        // show its first label again and accept taps.
        findScreen.pause().stop();
        findScreen.restart().resume();
        Button code = find.findViewById(R.id.findpw_code_btn);
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());
    }
}
