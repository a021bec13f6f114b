/*
 * Rewards article 1 from its reward button and walks the payment outcomes in order. An amount
 * below the minimum is refused, then an unpaid answer keeps the screen open, then a paid one
 * closes it with a result. PayTask's paid flag is static, so the @After step resets it whatever
 * the test did, and later tests again see unpaid.
 */
package com.jaldalin.xingzuo.fortune;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.fortune.ArticleActivity;
import com.jaldalin.xingzuo.views.activities.fortune.ExceptionalActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Rewarding an article from its reward button; Alipay (the stand-in) answers unpaid, unless a test pays. */
public class RewardTest extends AppTest {

    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    @Test
    public void rewardAnArticle() {
        ArticleActivity article = ArticleTest.open(Fortune.main(), 1);
        tap(article.findViewById(R.id.fortune_article_header_reward));
        Activity reward = follow(article);
        assertEquals(ExceptionalActivity.class, reward.getClass());
        // The reward screen shows the title of article 1.
        assertEquals("本周星座运势速览", ((TextView) reward.findViewById(R.id.exceptional_title)).getText().toString());

        EditText money = reward.findViewById(R.id.exceptional_money);
        money.setText("4.99");
        tap(reward.findViewById(R.id.exceptional_send_btn));
        // The amount 4.99 is under the 5 minimum, so it is refused before any payment starts.
        assertEquals("最小悬赏金额为5元哦~", ShadowToast.getTextOfLatestToast());

        money.setText("6");
        tap(reward.findViewById(R.id.exceptional_send_btn));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment leaves the screen open, so the same amount can be sent again.
        assertEquals(false, reward.isFinishing());

        PayTask.setPaidForTest(true);
        // The same amount, 6, is sent again, now with the payment answering paid.
        tap(reward.findViewById(R.id.exceptional_send_btn));
        waitFor(reward::isFinishing);
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        // The screen finishes with result code 101, which the article screen receives.
        assertEquals(101, Shadows.shadowOf(reward).getResultCode());
    }
}
