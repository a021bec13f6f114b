/*
 * Tests the update check on the About screen, reached from the me tab. The dialog from the check
 * must name version 1.1.0 with its size and its change text. Its OK button must open the version's
 * download page as an ACTION_VIEW intent.
 */
package com.jaldalin.xingzuo.shell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.MainActivity;
import com.jaldalin.xingzuo.views.activities.me.AboutActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start's market check finds nothing (stand-in); About's check offers the server's newer version. */
public class UpdateTest extends AppTest {

    @Test
    public void aboutOffersTheNewerVersionAndOpensItsDownload() {
        Shell.forgetUser();
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.activity_main_me_rb));
        tap(main.findViewById(R.id.me_about_layout));
        Activity about = follow(main);
        assertEquals(AboutActivity.class, about.getClass());

        tap(about.findViewById(R.id.about_check));
        // The dialog is found by its text, since the start's progress dialog may still be the
        // latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1.1.0"));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        String shown = texts(offer.getWindow().getDecorView());
        // The shown text is the failure message, so a failed check prints what the dialog said.
        assertTrue(shown, shown.contains("12.6M") && shown.contains("新增星座测试"));

        tap(offer.findViewById(R.id.dialog_ok));
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The page address carries versioncode 2, the server's newer version.
        assertEquals("http://www.stars.example:8081/api/version/page?versioncode=2", download.getDataString());
    }
}
