/*
 * Checks the launch-image download. The first start shows no image and starts LaunchImageService.
 * The service's timed work runs on the computation scheduler, which the test swaps for a
 * TestScheduler it advances by hand. After five minutes on that clock, the saved flag turns true
 * and a next-time value is stored. A second start then shows the saved image at its expected size.
 * The @After hook resets the RxJava hooks so later tests get real schedulers back.
 */
package com.jaldalin.xingzuo.shell;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.views.activities.LaunchActivity;
import com.jaldalin.xingzuo.views.receiver.LaunchImageService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start's LaunchImageService fetches version/screen and saves the image; the next start shows it. */
public class LaunchImageTest extends AppTest {

    @After
    public void realClock() {
        RxJavaHooks.reset();
    }

    private static String saved() {
        // Reads the saved flag from shared preferences; null means nothing has been saved yet.
        return AppUtil.getFromSharePreferences("lunch_save_state", Collections.singletonList("islaunchsave")).get("islaunchsave");
    }

    @Test
    public void serviceSavesTheImageThatTheNextStartShows() {
        // the service's timer runs on a clock the test moves, set from the start command
        TestScheduler clock = new TestScheduler();
        // Set before anything starts, so every computation scheduler asked for during the test is
        // this clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);

        LaunchActivity first = start(LaunchActivity.class, new Intent());
        assertNull(((ImageView) first.findViewById(R.id.launch_img)).getDrawable());
        Intent service = shadowOf(first.getApplication()).getNextStartedService();
        assertEquals(LaunchImageService.class.getName(), service.getComponent().getClassName());
        // New-thread work runs inline only while the start command is handled. The hook is cleared
        // right after, so other code keeps its normal threads.
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        // The service is built from the very intent the activity started, so it sees the same
        // extras.
        Robolectric.buildService(LaunchImageService.class, service).create().startCommand(0, 1);
        RxJavaHooks.setOnNewThreadScheduler(null);

        // After four minutes the flag must still be unset, even once settled, so the save falls
        // past four minutes.
        clock.advanceTimeBy(4, TimeUnit.MINUTES);
        settle();
        assertNull(saved());
        // One more minute reaches five, where the save must have happened and nexttime must read
        // 5.
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        waitFor(() -> "true".equals(saved()));
        assertEquals("5", AppUtil.getFromSharePreferences("launch_img", Collections.singletonList("nexttime")).get("nexttime"));

        ImageView image = start(LaunchActivity.class, new Intent()).findViewById(R.id.launch_img);
        waitFor(() -> image.getDrawable() != null);
        // The shown bitmap must be 90 wide and 160 high.
        assertEquals(90, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(160, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
    }
}
