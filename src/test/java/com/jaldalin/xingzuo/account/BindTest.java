/*
 * Binds a phone, QQ and WeChat to the silently logged-in user through the profile and checks the
 * server's copy of the user. bindPhone opens BindPhoneActivity from the intent the profile started
 * for a result, requests an SMS code, types either the code SMSSDK last sent to PHONE or the given
 * one, and confirms. profile and sent keep that screen and request so a test can hand the result
 * back by hand.
 */
package com.jaldalin.xingzuo.account;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.me.BindPhoneActivity;
import com.jaldalin.xingzuo.views.activities.me.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bind a phone by SMS code, and bind QQ and WeChat, from the profile. */
public class BindTest extends AccountTest {

    static final String PHONE = "13600000004";

    PersonalInfoActivity profile;
    ShadowActivity.IntentForResult sent;

    BindPhoneActivity bindPhone(String code) {
        profile = profile();
        tap(profile.findViewById(R.id.center_phone_layout));
        // Kept so BindPhoneActivity's result can be delivered to the profile later, as the system
        // would on finish.
        sent = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        BindPhoneActivity bind = start(BindPhoneActivity.class, sent.intent);
        type(bind, R.id.bindphone_phone_et, PHONE);
        tap(bind.findViewById(R.id.bindphone_sms_btn));
        type(bind, R.id.bindphone_sms_et, code != null ? code : SMSSDK.lastCode(PHONE));
        // The confirm button must be enabled once phone and code are filled in.
        assertTrue(bind.findViewById(R.id.bindphone_ok_btn).isEnabled());
        tap(bind.findViewById(R.id.bindphone_ok_btn));
        return bind;
    }

    @Test
    public void bindPhoneThenQqAndWeChat() {
        BindPhoneActivity bind = bindPhone(null);
        toast("绑定成功");
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("绑定手机成功"));
        Dialog done = ShadowDialog.getLatestDialog();
        tap(done.findViewById(R.id.dialog_ok));
        assertTrue(bind.isFinishing());
        // receiveResult calls the profile's onActivityResult with the result code and data
        // BindPhoneActivity set; the phone field is checked afterwards.
        Shadows.shadowOf(profile).receiveResult(sent.intent, Shadows.shadowOf(bind).getResultCode(),
                Shadows.shadowOf(bind).getResultIntent());
        assertEquals(PHONE, text(profile, R.id.center_phone_tv));

        tap(profile.findViewById(R.id.center_qq_layout));
        waitFor(() -> "已绑定".equals(text(profile, R.id.center_qq_tv)));
        tap(profile.findViewById(R.id.center_wechat_layout));
        waitFor(() -> "已绑定".equals(text(profile, R.id.center_wechat_tv)));
        // Binding QQ and WeChat leaves no dialog showing.
        assertFalse(showing());

        JsonObject u = serverUser();
        assertEquals(PHONE, u.get("account").getAsString());
        assertEquals(user().getTxsign(), u.get("txsign").getAsString());
        assertEquals(user().getWxsign(), u.get("wxsign").getAsString());
    }

    @Test
    public void wrongCodeAndTakenPhoneAreRefused() {
        // The phone is registered elsewhere first, so once the wrong code is replaced by the right
        // one the bind is still refused.
        registered(PHONE, "secret1");
        BindPhoneActivity bind = bindPhone("00000");
        toast("验证码错误");
        waitFor(() -> !showing());

        type(bind, R.id.bindphone_sms_et, SMSSDK.lastCode(PHONE));
        tap(bind.findViewById(R.id.bindphone_ok_btn));
        toast("该手机号已绑定其他账号");
        waitFor(() -> !showing());
        assertFalse(bind.isFinishing());
        // After both refusals the local user still has no account.
        assertEquals(null, user().getAccount());
    }
}
