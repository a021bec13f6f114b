/*
 * Tests LaunchActivity's routing and its permission gate. On the first run it starts the guide and
 * finishes, and a later start goes straight to the main screen. With the camera denied, cancelling
 * the refusal dialog shows a failure toast, and the only started intents are system permission
 * requests. Once the permission is granted, a start reaches the guide. The ask screen's picture
 * button then opens the photo picker. Starts are awaited by peeking at the next started activity,
 * which leaves it for follow to take.
 */
package com.jaldalin.xingzuo.shell;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.PopupWindow;

import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.views.activities.GuideActivity;
import com.jaldalin.xingzuo.views.activities.LaunchActivity;
import com.jaldalin.xingzuo.views.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start opens the guide on the first run and the main screen after that, once the permissions are granted. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsGuideThenMain() {
        final LaunchActivity launch = start(LaunchActivity.class, new Intent());
        waitFor(() -> Shadows.shadowOf(launch).peekNextStartedActivity() != null);
        Activity guide = follow(launch);
        assertEquals(GuideActivity.class, guide.getClass());
        // The splash finishes itself after starting the guide.
        waitFor(launch::isFinishing);

        LaunchActivity again = start(LaunchActivity.class, new Intent());
        waitFor(() -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
        // After the first run, the start goes to the main screen instead of the guide.
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionKeepsTheSplashUntilGranted() {
        Shell.forgetUser();
        // Only the camera is denied, so it must be the permission asked for.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        final LaunchActivity launch = start(LaunchActivity.class, new Intent());
        waitFor(() -> Shadows.shadowOf(launch).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(launch).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The denial is fed back by calling the result callback directly, with the request's own
        // code and permissions.
        launch.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("权限申请"));
        tap(dialog.findViewById(R.id.dialog_normal_cancel));
        // Cancelling the permission dialog must show the failure toast.
        assertEquals("没有完成授权，启动失败~~", ShadowToast.getTextOfLatestToast());
        settle();
        // Drains every started intent, and each must be a permission request, so the splash never
        // moves on while denied.
        for (Intent next; (next = Shadows.shadowOf(launch).getNextStartedActivity()) != null; ) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next.getAction());
        }

        // granted later in the system settings: the next start goes on
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LaunchActivity again = start(LaunchActivity.class, new Intent());
        waitFor(() -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
        // Once granted, the start continues to the guide, which this test had not reached before.
        Activity guide = follow(again);
        assertEquals(GuideActivity.class, guide.getClass());

        // and a later permission gate opens: the ask screen's photo picker
        tap(guide.findViewById(R.id.guide_enter_btn));
        // The guide's enter button leads to the main screen, whose login is awaited before the ask
        // button is tapped.
        Activity main = follow(guide);
        waitFor(() -> XzUserManager.getInstance().getXzUser() != null);
        tap(main.findViewById(R.id.activity_main_ask_rb));
        Activity quiz = follow(main);
        tap(quiz.findViewById(R.id.quiz_picture_iv));
        PopupWindow picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A showing popup with the album choice means the picture button got past its permission
        // check.
        assertTrue(picker != null && picker.isShowing() && texts(picker.getContentView()).contains("相册选取"));
    }
}
