/*
 * Walks a logged-in user from the Me tab through the About screen and then the feedback form,
 * checking each visible reaction. The share sheet must close after a share, the update check must
 * lead to a view intent, and the contact panel must toggle. The feedback form is checked for its
 * two input checks in order: content first, then QQ number. The test finishes when the feedback
 * form closes after a successful send.
 */
package com.jaldalin.xingzuo.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.me.AboutActivity;
import com.jaldalin.xingzuo.views.activities.me.FeedBackActivity;
import com.jaldalin.xingzuo.views.activities.me.MeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** About (share, update check, contact) and the feedback (report/commit). */
public class AboutTest extends MeTest {

    @Test
    public void aboutShareUpdateContactAndFeedback() {
        MeFragment me = meTab();
        tap(me.getView().findViewById(R.id.me_about_layout));
        Activity about = follow(main);
        assertEquals(AboutActivity.class, about.getClass());
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.about_app_code)).getText().toString());

        tap(about.findViewById(R.id.about_share));
        // The share sheet is a PopupWindow rather than an activity, so it is read from the
        // application shadow's latest popup, not from started intents.
        PopupWindow share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        tap(share.getContentView().findViewById(R.id.share_wechat_ib));
        // The toast comes from an asynchronous share callback, so the test polls for it rather
        // than asserting at once. The sheet must also be dismissed by then.
        waitFor(() -> " 已分享思密达~".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(share.isShowing());

        // the server has version 1.1.0; its OK opens the download page
        tap(about.findViewById(R.id.about_check));
        // The update check goes to the server, so the test waits until the latest dialog holds an
        // OK button. Asserting on any earlier dialog could pick up the wrong one.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("1.1.0"));
        tap(update.findViewById(R.id.dialog_ok));
        Intent download = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download intent's URL, with the API base prefix stripped, must appear inside the
        // content that version/update returns for versioncode 1. This ties the button's link to
        // the server's reply.
        assertTrue(post("version/update", "versioncode", "1").get("content").getAsString()
                .contains(download.getDataString().replace("http://www.stars.example:8081/api/", "")));
        tap(update.findViewById(R.id.dialog_cancel));

        // The contact panel is fetched once and then tapped twice, checking VISIBLE then GONE, so
        // the same tap toggles it both ways.
        View contact = about.findViewById(R.id.about_contact_message_layout);
        tap(about.findViewById(R.id.about_contact));
        assertEquals(View.VISIBLE, contact.getVisibility());
        tap(about.findViewById(R.id.about_contact));
        assertEquals(View.GONE, contact.getVisibility());

        tap(about.findViewById(R.id.about_feedback));
        Activity feedback = follow(about);
        assertEquals(FeedBackActivity.class, feedback.getClass());
        // An empty send must stop at the content check; the QQ check comes only once content is
        // set. The order of the two toasts is therefore part of the expected behaviour.
        tap(feedback.findViewById(R.id.send_btn));
        assertEquals("请输入您需要反馈的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.content_et)).setText("希望增加塔罗牌");
        tap(feedback.findViewById(R.id.send_btn));
        assertEquals("请输入您的联系QQ号码", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.qq_et)).setText("10001");
        tap(feedback.findViewById(R.id.send_btn));
        waitFor(() -> "感谢您的反馈，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(feedback::isFinishing);
    }
}
