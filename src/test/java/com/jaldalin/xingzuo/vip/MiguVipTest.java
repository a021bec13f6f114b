package com.jaldalin.xingzuo.vip;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.me.RechargeVipActivity;
import com.jaldalin.xingzuo.views.activities.me.VipInterestActivity;
import com.jaldalin.xingzuo.views.activities.me.WebViewMiGuActivity;
import com.jaldalin.xingzuo.views.activities.me.WebViewMiGuH5Activity;
import com.jaldalin.xingzuo.views.dialog.CheckVipDialog;
import com.jaldalin.xingzuo.views.dialog.QuitSubscribeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Migu membership by carrier billing: tiers, the member page, buy (unpaid), quit. */
public class MiguVipTest extends VipTest {

    @Test
    public void buyEndsUnpaidThenQuit() throws Exception {
        login();
        RechargeVipActivity tiers = start(RechargeVipActivity.class, new Intent());
        assertTrue(shown(tiers).contains("咪咕星座钻石会员\n30 /月"));
        tap(tiers.findViewById(R.id.activity_rechar_rl3));
        assertEquals(View.VISIBLE, tiers.findViewById(R.id.activity_new_choice3).getVisibility());
        tap(tiers.findViewById(R.id.activity_rechar_buy));
        VipInterestActivity vip = (VipInterestActivity) follow(tiers);
        assertTrue(shown(vip).contains("咪咕星座白银会员\n10元/月"));
        assertTrue(shown(vip).contains("6次"));

        tap(vip.findViewById(R.id.activity_interest_rl7));
        WebViewMiGuH5Activity zone = (WebViewMiGuH5Activity) follow(vip);
        assertEquals("http://h5.migufun.com/vip?from=40388439709",
                shadowOf((WebView) zone.findViewById(R.id.activity_webmigu_h_web)).getLastLoadedUrl());

        // buy: a carrier order, then its pay page, which the stand-in never marks paid
        tap(vip.findViewById(R.id.activity_interest_buy));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CheckVipDialog);
        waitFor(() -> shadowOf(vip).peekNextStartedActivity() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent toPay = shadowOf(vip).peekNextStartedActivity();
        assertEquals("LHXZ_10", toPay.getStringExtra("gold"));
        String url = toPay.getStringExtra("url");
        ActivityController<WebViewMiGuActivity> pay =
                Robolectric.buildActivity(WebViewMiGuActivity.class, shadowOf(vip).getNextStartedActivity()).setup();
        WebViewMiGuActivity page = pay.get();
        WebView web = page.findViewById(R.id.activity_webmigu_web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.android.getPayResult("));
        Object js = shadowOf(web).getJavascriptInterface("android");
        Method result = js.getClass().getMethod("getPayResult", String.class);
        result.setAccessible(true);
        result.invoke(js, resultText(url));
        page.onBackPressed();
        pay.destroy();
        assertEquals(0, shadowOf(page).getResultCode());
        shadowOf(vip).receiveResult(toPay, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.activity_interest_buy).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.activity_interest_quit).getVisibility());

        // quit, as a member: the carrier unsubscribes the order, then the own server
        VipInterestActivity member = start(VipInterestActivity.class,
                new Intent().putExtra("migu_money", "10").putExtra("vip", "1"));
        assertEquals(View.GONE, member.findViewById(R.id.activity_interest_buy).getVisibility());
        tap(member.findViewById(R.id.activity_interest_quit));
        QuitSubscribeDialog confirm = (QuitSubscribeDialog) ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.quit_success));
        waitFor(() -> "退订成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, member.findViewById(R.id.activity_interest_buy).getVisibility());
        assertEquals(View.GONE, member.findViewById(R.id.activity_interest_quit).getVisibility());
    }

    @Test
    public void refusedOrdersAreShown() {
        login();
        // no tier chosen: the server refuses the carrier order
        VipInterestActivity vip = start(VipInterestActivity.class, new Intent());
        tap(vip.findViewById(R.id.activity_interest_buy));
        waitFor(() -> "网络出错，请稍候重试.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(vip).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // no carrier order on this device: the unsubscribe is refused and the member stays one
        VipInterestActivity member = start(VipInterestActivity.class, new Intent().putExtra("vip", "1"));
        tap(member.findViewById(R.id.activity_interest_quit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.quit_success));
        waitFor(() -> "退订会员失败，请稍候重试.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, member.findViewById(R.id.activity_interest_quit).getVisibility());
    }
}
