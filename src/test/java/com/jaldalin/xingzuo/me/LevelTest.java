/*
 * Checks the level screen reached through the profile page after the user earns experience by
 * asking one question. A pull on the Me tab reloads the user before the profile is opened. The
 * test expects experience 5 against a next threshold of 50. The first level row should be lit and
 * the second unlit, and the tip should name the 45 points still needed.
 */
package com.jaldalin.xingzuo.me;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.me.MeFragment;
import com.jaldalin.xingzuo.views.activities.me.MyIdentityActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My level, from the profile: experience, the levels lit so far and the tip (users/levelinfo). */
public class LevelTest extends MeTest {

    @Test
    public void levelsLitUpToExperience() {
        MeFragment me = meTab();
        post("ques/addques", "uid", uid(), "tt", "狮子座", "con", "求解答");
        SwipeRefreshLayout refresh = me.getView().findViewById(R.id.me_meinfo_refresh);
        // The pull reloads the user from the server so the question's experience is shown. The
        // test waits for the spinner to stop before moving on.
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());

        tap(me.getView().findViewById(R.id.me_meinfo_layout));
        Activity profile = follow(main);
        tap(profile.findViewById(R.id.center_identity_layout));
        Activity level = follow(profile);
        assertEquals(MyIdentityActivity.class, level.getClass());
        assertEquals("经验值: 5", ((TextView) level.findViewById(R.id.identity_nowexp_text)).getText().toString());
        // The tip string follows from these two values: 50 needed minus 5 held gives the 45 in the
        // message.
        assertEquals("50", ((TextView) level.findViewById(R.id.identity_nextexp_text)).getText().toString());

        RecyclerView levels = level.findViewById(R.id.identity_level_rv);
        assertTrue(texts(row(levels, "星座新人")).contains("已点亮"));
        assertTrue(texts(row(levels, "星座学徒")).contains("未点亮"));
        assertEquals("当前经验值5，再获得45经验值可升级为星座学徒",
                ((TextView) level.findViewById(R.id.identity_tips)).getText().toString());
    }
}
