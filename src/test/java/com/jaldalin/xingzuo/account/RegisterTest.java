/*
 * Covers registration by SMS code on Robolectric. Each test opens the register screen from the
 * sheet or from the login screen's phone page. fill types the phone, requests a code, enters it or
 * a given one, sets a password and confirms the birthday dialog. Results sent back to the login
 * screen are delivered by hand with receiveResult, because Robolectric does not return them on its
 * own. The tests check the automatic login, refusals, and when the login screen closes.
 */
package com.jaldalin.xingzuo.account;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.login.LoginActivity;
import com.jaldalin.xingzuo.views.activities.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register with an SMS code from the sheet's register button, then the automatic login. */
public class RegisterTest extends AccountTest {

    static final String PHONE = "13900000002";

    ActivityController<RegisterActivity> screen;

    RegisterActivity open() {
        tap(sheet().findViewById(R.id.login_popup_register_ib));
        // The controller is kept in a field so that tests can pause and stop the register screen
        // later.
        screen = Robolectric.buildActivity(RegisterActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
        return screen.get();
    }

    /** Opens the register screen from the sheet and fills the form with the code the SMS brought. */
    RegisterActivity form(String code) {
        return fill(open(), code);
    }

    /**
     * Static so it also fills a register screen built outside open. A null code means read the
     * code sent after the code tap; any other value, such as "00000", is typed as given. The
     * birthday dialog is confirmed through its button labelled 确定.
     */
    static RegisterActivity fill(RegisterActivity reg, String code) {
        type(reg, R.id.register_phone_et, PHONE);
        tap(reg.findViewById(R.id.register_code_btn));
        type(reg, R.id.register_code_et, code != null ? code : SMSSDK.lastCode(PHONE));
        type(reg, R.id.register_newpw_et, "secret1");
        tap(reg.findViewById(R.id.register_born_layout));
        tap(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        return reg;
    }

    @Test
    public void registerThenLoggedIn() {
        RegisterActivity reg = form(null);
        String born = texts(reg.findViewById(R.id.register_born_et)).trim();
        // The regex expects a date and a time separated by two spaces, for example "1990-03-07
        // 08:30".
        assertTrue(born, born.matches("\\d{4}-\\d{2}-\\d{2}  \\d{2}:\\d{2}"));
        tap(reg.findViewById(R.id.register_ok_btn));
        waitFor(() -> user() != null);
        assertEquals(PHONE, user().getAccount());
        // The stored birthday has one space where the field shows two, so "1990-03-07  08:30" must
        // come back as "1990-03-07 08:30".
        assertEquals(born.replace("  ", " "), user().getBirthday());
        waitFor(reg::isFinishing);
    }

    @Test
    public void wrongCodeAndTakenPhoneAreRefused() {
        registered(PHONE, "secret9");
        // With the phone already registered and a wrong code, the code error is expected first;
        // only after the right code is typed does the taken phone get reported.
        RegisterActivity reg = form("00000");
        tap(reg.findViewById(R.id.register_ok_btn));
        toast("验证码错误");
        type(reg, R.id.register_code_et, SMSSDK.lastCode(PHONE));
        tap(reg.findViewById(R.id.register_ok_btn));
        toast("该手机号已注册");
        // Waits until showing() turns false, so the refusal has settled before the test checks
        // that nobody is logged in and the screen stays open.
        waitFor(() -> !showing());
        assertNull(user());
        settle();
        assertFalse(reg.isFinishing());
    }

    /**
     * The phone page's register button: backing out of the register screen leaves the login screen open; when
     * the register screen is done, the login screen closes too.
     */
    @Test
    public void registerFromThePhonePageClosesTheLoginScreen() {
        tap(sheet().findViewById(R.id.login_popup_phone_ib));
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup();
        LoginActivity login = c.get();
        tap(login.findViewById(R.id.fragment_login02_register_btn));
        // The login screen is stopped as it would be under the register screen that it started for
        // a result.
        c.pause().stop();
        ShadowActivity.IntentForResult sent = Shadows.shadowOf(login).getNextStartedActivityForResult();
        ActivityController<RegisterActivity> left = Robolectric.buildActivity(RegisterActivity.class, sent.intent).setup();
        tap(left.get().findViewById(R.id.toolbar_back_ib));
        left.pause().stop().destroy();
        // The result code set by the back button is delivered to the login screen, which must not
        // finish on it.
        Shadows.shadowOf(login).receiveResult(sent.intent, Shadows.shadowOf(left.get()).getResultCode(), null);
        assertFalse(login.isFinishing());
        c.restart().resume();
        tap(login.findViewById(R.id.fragment_login02_register_btn));
        c.pause().stop();
        sent = Shadows.shadowOf(login).getNextStartedActivityForResult();
        // The second register screen goes through start instead of a kept controller, and the same
        // fill as the sheet's screen.
        RegisterActivity reg = fill(start(RegisterActivity.class, sent.intent), null);
        tap(reg.findViewById(R.id.register_ok_btn));
        waitFor(reg::isFinishing);
        // After a completed registration, the delivered result code is what makes the login screen
        // finish.
        Shadows.shadowOf(login).receiveResult(sent.intent, Shadows.shadowOf(reg).getResultCode(), null);
        assertTrue(login.isFinishing());
        waitFor(() -> user() != null);
        assertEquals(PHONE, user().getAccount());
    }

    /** "Log in" on the register screen opens the login screen over it; a phone login there still works. */
    @Test
    public void phoneLoginOverTheRegisterScreen() {
        RegisterActivity reg = open();
        tap(reg.findViewById(R.id.register_login_btn));
        screen.pause().stop();
        // follow builds the login screen from the intent the register screen started, while the
        // register screen stays stopped beneath it.
        LoginActivity login = (LoginActivity) follow(reg);
        type(login, R.id.fragment_login02_phone_et, PHONE);
        tap(login.findViewById(R.id.fragment_login02_code_btn));
        type(login, R.id.fragment_login02_code_et, SMSSDK.lastCode(PHONE));
        tap(login.findViewById(R.id.fragment_login02_login_btn));
        toast("登陆成功");
        assertEquals(PHONE, user().getAccount());
    }
}
