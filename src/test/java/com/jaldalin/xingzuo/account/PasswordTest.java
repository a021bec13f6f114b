/*
 * Sets or changes the password of the silently logged-in user from the profile, and logs out.
 * resetPw taps the profile's password row and follows into ResetPwActivity; newPassword fills old,
 * new and repeat and confirms. A user without a password gets the setting title with the old field
 * hidden; once one is set, the change title and the checks on old password and repeat apply.
 * serverUser reads back the server's copy of the password.
 */
package com.jaldalin.xingzuo.account;

import android.view.View;
import android.widget.PopupWindow;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.greandao.service.DbCore;
import com.jaldalin.xingzuo.views.activities.me.PersonalInfoActivity;
import com.jaldalin.xingzuo.views.activities.me.ResetPwActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Set a first password or change it, log out: from the profile. */
public class PasswordTest extends AccountTest {

    PersonalInfoActivity profile;

    ResetPwActivity resetPw() {
        tap(profile.findViewById(R.id.center_pw_layout));
        return (ResetPwActivity) follow(profile);
    }

    static void newPassword(ResetPwActivity reset, String old, String pw, String again) {
        type(reset, R.id.reset_password_old, old);
        type(reset, R.id.reset_password_new, pw);
        type(reset, R.id.reset_password_new_check, again);
        tap(reset.findViewById(R.id.reset_password_ok));
    }

    @Test
    public void setFirstPassword() {
        profile = profile();
        ResetPwActivity reset = resetPw();
        assertEquals("设置密码", text(reset, R.id.toolbar_title_tv));
        // The device user has no password yet, so the old-password row is gone.
        assertEquals(View.GONE, reset.findViewById(R.id.old_password_layout).getVisibility());
        type(reset, R.id.reset_password_new, "first1");
        // With only the new field filled, the confirm button stays disabled.
        assertFalse(reset.findViewById(R.id.reset_password_ok).isEnabled());
        // old is typed as empty; the hidden field is still found by id.
        newPassword(reset, "", "first1", "first1");
        toast("密码修改成功");
        waitFor(reset::isFinishing);
        assertEquals("first1", serverUser().get("password").getAsString());
    }

    /** The password just set is the old one of the next change; the old one and the repeat are checked. */
    @Test
    public void changeAfterSettingChecksOldAndRepeat() {
        profile = profile();
        ResetPwActivity reset = resetPw();
        newPassword(reset, "", "first1", "first1");
        waitFor(reset::isFinishing);

        reset = resetPw();
        assertEquals("修改密码", text(reset, R.id.toolbar_title_tv));
        // Each refusal leaves the screen open, so the next attempt is typed into the same
        // ResetPwActivity.
        newPassword(reset, "first1", "second2", "second3");
        toast("两次输入的新密码不一样");
        newPassword(reset, "wrong12", "second2", "second2");
        toast("密码错误");
        newPassword(reset, "first1", "second2", "second2");
        toast("密码修改成功");
        waitFor(reset::isFinishing);
        assertEquals("second2", serverUser().get("password").getAsString());
    }

    @Test
    public void logOut() {
        profile = profile();
        tap(profile.findViewById(R.id.center_exit_btn));
        // Cancel keeps the profile open; the confirm below is what logs out.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_cancel));
        assertFalse(profile.isFinishing());

        tap(profile.findViewById(R.id.center_exit_btn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_go));
        toast("已退出登录");
        back(profile);
        assertNull(user());
        // Logging out also empties the local XzUser table, not only the in-memory user.
        assertTrue(DbCore.getDaoSession().getXzUserDao().loadAll().isEmpty());
        assertEquals("请登录", text(main, R.id.me_username_tv));

        // With no user, the header opens the login sheet instead of the profile.
        tap(main.findViewById(R.id.me_meinfo_layout));
        PopupWindow sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
    }
}
