/*
 * Walks the member centre pages on Robolectric after a login. The centre leads to the tiers, and
 * the tiers lead to the order page. There WeChat H5 opens a web pay page whose cancelled result
 * triggers an order query, and Alipay fails at once. The pay choice and static VIP pages are
 * started directly. Two more tests cover leaving the order page while the server's answer is still
 * pending, and an order the server refuses for an unknown uid.
 */
package com.jaldalin.xingzuo.vip;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.OkHttpUtil;
import com.jaldalin.xingzuo.views.activities.me.ConstellationVipActivity;
import com.jaldalin.xingzuo.views.activities.me.GameVipActivity;
import com.jaldalin.xingzuo.views.activities.me.NewRechargeDetailsActivity;
import com.jaldalin.xingzuo.views.activities.me.NewRechargeVipActivity;
import com.jaldalin.xingzuo.views.activities.me.RechargeDetailsActivity;
import com.jaldalin.xingzuo.views.activities.me.WebViewPayActivity;
import com.jaldalin.xingzuo.views.dialog.PayLoadingDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member centre: tiers; the order page paid by WeChat H5 or Alipay (unpaid); the pay choice and the static VIP page. */
public class MemberCentreTest extends VipTest {

    @Test
    public void memberCentreAndUnpaidOrder() {
        String uid = String.valueOf(login());
        // The username extra becomes the centre's title.
        GameVipActivity centre = start(GameVipActivity.class,
                new Intent().putExtra("username", "游客").putExtra("uid", uid));
        assertTrue(shown(centre).contains("会员中心\n游客"));
        tap(centre.findViewById(R.id.activity_game_recharge));
        NewRechargeVipActivity tiers = (NewRechargeVipActivity) follow(centre);
        tap(tiers.findViewById(R.id.activity_new_rl2));
        // This tier choice leads to the gold tier at 20 yuan shown on the order page.
        tap(tiers.findViewById(R.id.activity_rechar_tv3));

        // the order page: WeChat H5 pays on a web page, and the order is then asked after
        NewRechargeDetailsActivity order = (NewRechargeDetailsActivity) follow(tiers);
        assertTrue(shown(order).contains("【黄金会员】 充值-星座会员\n￥20"));
        assertTrue(shown(order).contains("微信钱包"));
        tap(order.findViewById(R.id.new_recharge_open));
        // The loading dialog is shown on the tap itself, before the order answer arrives.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayLoadingDialog);
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(order).peekNextStartedActivity();
        String url = toPay.getStringExtra("url");
        WebViewPayActivity page = (WebViewPayActivity) follow(order);
        // The pay page loads exactly the URL handed over in the intent's "url" extra.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_webView)).getLastLoadedUrl());
        assertEquals("订单未支付", resultText(url));
        page.finish();
        // The pay page is finished by hand, and its cancel result is delivered to the order page,
        // which then reports the order unpaid and stays open.
        shadowOf(order).receiveResult(toPay, Activity.RESULT_CANCELED, null);
        waitFor(() -> "您未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());

        // This row switches the method to Alipay, whose payment fails here without closing the
        // page.
        tap(order.findViewById(R.id.new_recharge_rl3));
        assertTrue(shown(order).contains("支付宝"));
        tap(order.findViewById(R.id.new_recharge_open));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());

        // the pay choice of another version, which nothing leads to
        RechargeDetailsActivity choice = start(RechargeDetailsActivity.class,
                new Intent().putExtra("migu_money", "20").putExtra("migu_des", "黄金会员"));
        assertTrue(shown(choice).contains("20元 /月"));
        tap(choice.findViewById(R.id.activity_details_rl4));
        tap(choice.findViewById(R.id.activity_details_bt));
        // The toast names the chosen method and the amount from the migu_money extra.
        assertEquals("选中了支付宝支付20元", ShadowToast.getTextOfLatestToast());

        ConstellationVipActivity info = start(ConstellationVipActivity.class, new Intent());
        assertTrue(shown(info).contains("咪咕星座会员"));
        tap(info.findViewById(R.id.toolbar_back_ib));
        assertTrue(info.isFinishing());
    }

    /** Leaving the order page while its answer is on the way: no pay page opens. */
    @Test
    public void leavingTheOrderPageDropsItsAnswer() throws InterruptedException {
        ActivityController<NewRechargeDetailsActivity> c = Robolectric.buildActivity(NewRechargeDetailsActivity.class,
                new Intent().putExtra("migu_money", "30").putExtra("uid", String.valueOf(login()))).setup();
        // a click without tap's idle after it, which could already run the answer
        c.get().findViewById(R.id.new_recharge_open).performClick();
        Dispatcher calls = OkHttpUtil.getOkHttpClient().dispatcher();
        // Polls OkHttp's dispatcher until no call is running or queued, so the answer has been
        // received but still waits on the main thread.
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            Thread.sleep(10);
        }
        // the user leaves before the answer reaches the main thread
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(c.get());
        quiet();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void refusedWapOrderIsShown() {
        login();
        NewRechargeDetailsActivity order = start(NewRechargeDetailsActivity.class,
                new Intent().putExtra("migu_money", "30").putExtra("uid", "999"));
        tap(order.findViewById(R.id.new_recharge_open));
        waitFor(() -> "支付失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }
}
