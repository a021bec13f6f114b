package com.jaldalin.xingzuo.shell;

import android.app.Activity;
import android.content.Intent;

import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.views.activities.GuideActivity;
import com.jaldalin.xingzuo.views.activities.LaunchActivity;
import com.jaldalin.xingzuo.views.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1: the start opens the guide on the first run and the main screen after that. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsGuideThenMain() {
        final LaunchActivity launch = start(LaunchActivity.class, new Intent());
        waitFor(() -> Shadows.shadowOf(launch).peekNextStartedActivity() != null);
        Activity guide = follow(launch);
        assertEquals(GuideActivity.class, guide.getClass());
        waitFor(launch::isFinishing);

        LaunchActivity again = start(LaunchActivity.class, new Intent());
        waitFor(() -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
