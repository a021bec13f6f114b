/*
 * Drives the app from its launch screen to a filled main screen, as a user would, on top of
 * AppTest's server and permissions. The guide may or may not appear, so each next screen is built
 * with follow from the intent the current one started. The test then waits for XzUserManager to
 * hold a user, runs the looper a further second, prints the visible texts and draws the window
 * into a PNG under target.
 */
package com.jaldalin.xingzuo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.views.activities.GuideActivity;
import com.jaldalin.xingzuo.views.activities.LaunchActivity;
import com.jaldalin.xingzuo.views.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README: mvn test -Dtest=AppStart). It does the host's part and no more: the stand-in
 * server and the granted permissions come from AppTest; it starts LaunchActivity, goes through the guide the
 * way a user would, runs until the main screen is filled, then prints its texts and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        final LaunchActivity launch = start(LaunchActivity.class, new Intent());
        // The launch screen hands over only after its own delay, so the looper runs until a start
        // has been asked for; follow would fail on an empty queue.
        waitFor(() -> Shadows.shadowOf(launch).peekNextStartedActivity() != null);
        Activity next = follow(launch);
        if (next instanceof GuideActivity) {
            next.findViewById(R.id.guide_enter_btn).performClick();
            next = follow(next);
        }
        final MainActivity main = (MainActivity) next;
        waitFor(() -> XzUserManager.getInstance().getXzUser() != null);
        settle();

        View screen = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName() + " ==\n" + texts(screen));
        // The bitmap takes the decor view's laid-out size, and the class's NATIVE graphics mode
        // makes draw produce real pixels.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }
}
