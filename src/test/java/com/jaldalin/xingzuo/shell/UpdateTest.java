/*
 * Tests the update check and the download on Robolectric. The About screen's check waits for the
 * server's offer of version 1.1.0 and follows its download intent. A separate UpdateManager, made
 * as the start's check makes it, runs downloadApk three times. First it runs with external storage
 * unset, then with a partial file already in the external cache, then with a URL the server
 * answers with 404. Each step waits on a toast or a started activity, because the work runs off
 * the main thread.
 */
package com.jaldalin.xingzuo.shell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.MainActivity;
import com.jaldalin.xingzuo.views.activities.me.AboutActivity;
import com.jaldalin.xingzuo.views.utils.UpdateManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start's market check finds nothing (stand-in); About's check offers the server's newer version; its download. */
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
        // The offer appears only after the server answers, so the test waits for its text to name
        // 1.1.0.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1.1.0"));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        String shown = texts(offer.getWindow().getDecorView());
        assertTrue(shown, shown.contains("12.6M") && shown.contains("新增星座测试"));

        tap(offer.findViewById(R.id.dialog_ok));
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Confirming the offer opens the download page for version code 2 through a view intent.
        assertEquals("http://www.stars.example:8081/api/version/page?versioncode=2", download.getDataString());
    }

    /**
     * The update's download, as the start's check makes it: without external storage it says so; a partial file
     * left from before is fetched again whole and handed to the installer; a failed download is shown and
     * installs nothing.
     */
    @Test
    public void downloadReplacesAPartialFileAndShowsAFailure() throws IOException {
        Shell.forgetUser();
        MainActivity main = start(MainActivity.class, new Intent());
        UpdateManager manager = new UpdateManager(main, 0);
        manager.checkUpdate(null);
        // checkUpdate must show the offer first, so the manager holds the server's answer before
        // the downloads below.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1.1.0"));
        String url = "http://www.stars.example:8081/api/version/page?versioncode=2";
        manager.downloadApk(url);
        // The storage state is not yet set to mounted, so the download stops with the
        // missing-storage toast.
        waitFor(() -> "外部储存设备不存在".equals(ShadowToast.getTextOfLatestToast()));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The file is named after the URL's last segment and put in the external cache; three
        // bytes stand for a download left unfinished.
        File file = new File(main.getExternalCacheDir(), "page?versioncode=2");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        manager.downloadApk(url);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The installer intent points at the same file, which now holds the full server answer,
        // including "1.1.0", instead of the three bytes.
        assertEquals(Uri.fromFile(file), shadowOf(main).getNextStartedActivity().getData());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("1.1.0"));

        manager.downloadApk("http://www.stars.example:8081/api/upload/missing.apk");
        // The missing path answers 404; quiet lets the download finish before the test checks that
        // no installer was started.
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("404"));
        quiet();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
