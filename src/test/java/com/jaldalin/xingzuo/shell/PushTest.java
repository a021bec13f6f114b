/*
 * Tests push registration and push clicks. After the main screen logs in, the user id must become
 * a push alias and a success line must be logged. A second start, which restores the user, must
 * log that the id was posted and still leave a single alias. Clicking a push message must start
 * NoticeActivity in a new task, which then shows the welcome notice. The checks read the
 * Robolectric shadow log, which logged scans entry by entry.
 */
package com.jaldalin.xingzuo.shell;

import android.app.Activity;
import android.content.Intent;

import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.views.activities.MainActivity;
import com.jaldalin.xingzuo.views.activities.me.NoticeActivity;
import com.jaldalin.xingzuo.views.receiver.MiPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push registration result binds the user as the alias and posts it (users/mipush); a push opens the notices. */
public class PushTest extends AppTest {

    @Before
    public void noUser() {
        Shell.forgetUser();
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // A message containing the text anywhere counts, so longer log lines match too.
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void registrationBindsTheAliasOnce() {
        start(MainActivity.class, new Intent());
        waitFor(() -> XzUserManager.getInstance().getXzUser() != null);
        // The alias is the user id as a decimal string.
        String uid = String.valueOf(XzUserManager.getInstance().getXzUser().getUserid());
        waitFor(() -> MiPushClient.getAllAlias(RuntimeEnvironment.getApplication()).contains(uid));
        waitFor(() -> logged("推送别名设置成功"));

        // the next start restores the user and registers again: the alias is there already
        ShadowLog.clear();
        // The log was cleared just before, so only the second start's lines can match below.
        Shell.forgetUser();
        start(MainActivity.class, new Intent());
        waitFor(() -> logged(uid + " has been posted."));
        // One alias after the second registration: setting it again adds no second one.
        assertEquals(1, MiPushClient.getAllAlias(RuntimeEnvironment.getApplication()).size());
    }

    @Test
    public void pushOpensTheNotices() {
        start(MainActivity.class, new Intent());
        waitFor(() -> XzUserManager.getInstance().getXzUser() != null);

        // The receiver is called directly with an empty message object.
        new MiPushMessageReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), new MiPushMessage());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());
        // The activity is started from the application context, so the intent must carry the
        // new-task flag.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The started intent is replayed into a real activity to check what it shows.
        Activity notices = start(NoticeActivity.class, next);
        waitFor(() -> texts(notices.getWindow().getDecorView()).contains("欢迎加入"));
    }
}
