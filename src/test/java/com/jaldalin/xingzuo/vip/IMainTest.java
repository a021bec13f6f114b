/*
 * Starts IMainActivity from a plain Intent and checks that it signs in and switches pages. The
 * progress dialog is picked from all shown dialogs, not just the latest. Both the user and the
 * dialog's closing are awaited. Each tab tap must land on page (i + 1) % 4: fortune, test and me
 * give 1, 2 and 3, and home wraps to 0. The me page then shows the signed-in name.
 */
package com.jaldalin.xingzuo.vip;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.views.activities.IMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The other version's main screen, started by an Intent: the device signs in, and the tabs show their pages. */
public class IMainTest extends VipTest {

    @Test
    public void startsSignsInAndShowsTabs() {
        IMainActivity main = start(IMainActivity.class, new Intent());
        // get throws, failing the test, when no progress dialog was shown.
        Dialog wait = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get();
        waitFor(() -> XzUserManager.getInstance().getXzUser() != null && !wait.isShowing());

        ViewPager pager = main.findViewById(R.id.activity_main_view_pager);
        int[] tabs = {R.id.activity_main_fortune_rb, R.id.activity_main_test_rb, R.id.activity_main_me_rb,
                R.id.activity_main_home_rb};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            assertEquals((i + 1) % 4, pager.getCurrentItem());
            assertTrue(((CheckBox) main.findViewById(tabs[i])).isChecked());
        }
        tap(main.findViewById(R.id.activity_main_me_rb));
        String name = XzUserManager.getInstance().getXzUser().getUsername();
        // The name is read after sign-in, so it is the one this device's user has.
        waitFor(() -> shown(main).contains(name));
    }
}
