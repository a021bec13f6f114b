/*
 * Drives the personal info screen under Robolectric, starting from profile() and checking each
 * change by its toast. It renames the user, signs, and changes the head, then goes back to main
 * and reopens the profile to see that the values were saved. The refusal test then shows that an
 * empty or blank nickname never reaches the server. The helpers and the main screen used here are
 * inherited from AccountTest. answerPick plays the album's side of the head change, so it must run
 * after the screen has started its pick.
 */
package com.jaldalin.xingzuo.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.me.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The profile, opened from the Me tab's header: view it, edit nickname and signature, change and view the head. */
public class ProfileTest extends AccountTest {

    @Test
    public void editNameSignatureAndHead() throws IOException {
        PersonalInfoActivity p = profile();
        assertEquals(user().getUsername(), text(p, R.id.center_name_tv));
        // The counter is the signature's length over a limit of 40, so an empty signature reads
        // 0/40.
        assertEquals("0/40", text(p, R.id.center_sign_count_tv));

        tap(p.findViewById(R.id.center_name_layout));
        type(p, R.id.center_name_edit_et, "星空漫步");
        tap(p.findViewById(R.id.center_name_save_btn));
        toast("昵称修改成功");

        tap(p.findViewById(R.id.center_personalsign_layout));
        type(p, R.id.center_sign_edit_et, "今天也要好运");
        // The counter follows the typed text before saving: the six characters typed give 6/40.
        assertEquals("6/40", text(p, R.id.center_sign_count_tv));
        tap(p.findViewById(R.id.center_sign_save_btn));
        toast("签名修改成功");

        tap(p.findViewById(R.id.center_head_layout));
        // The head tap opens a popup, and its first item starts the album pick that answerPick
        // then answers.
        tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.standard_popup_layout01));
        answerPick(p);
        toast("头像修改成功");

        // back on the Me tab, which reloads the user from the server
        tap(p.findViewById(R.id.toolbar_back_ib));
        back(p);
        // The Me tab fills in after a server round trip, so the name is polled rather than read at
        // once.
        waitFor(() -> "星空漫步".equals(text(main, R.id.me_username_tv)));
        assertEquals("今天也要好运", text(main, R.id.me_info_tv));

        // the head, large: loaded from the server
        p = openProfile();
        assertEquals("今天也要好运", text(p, R.id.center_personalsign_tv));
        tap(p.findViewById(R.id.center_head_ib));
        View large = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The save button of the large-head dialog is awaited because it shows only after the
        // picture has loaded.
        waitFor(() -> large.findViewById(R.id.dialog_photo_save).getVisibility() == View.VISIBLE);
    }

    @Test
    public void emptyOrBlankNicknameIsRefused() {
        PersonalInfoActivity p = profile();
        String name = user().getUsername();
        tap(p.findViewById(R.id.center_name_layout));
        tap(p.findViewById(R.id.center_name_save_btn));
        // The empty field and the blank field give different toasts, so each check proves a
        // separate branch.
        toast("要输入用户名哦~");
        assertFalse(showing());

        type(p, R.id.center_name_edit_et, "   ");
        tap(p.findViewById(R.id.center_name_save_btn));
        toast("昵称不能为空");
        assertFalse(showing());
        // The server still holds the old name, so neither refused save sent a request.
        assertEquals(name, serverUser().get("username").getAsString());
    }

    /** The album answers the screen's pick with a new picture. */
    static void answerPick(Activity screen) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This takes the next pick the screen started and consumes it. Without an earlier pick
        // there is none, and the test fails here.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The OK result carries the PNG's file Uri as data, which reaches the screen's result
        // handler like a real album answer.
        Shadows.shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
