/*
 * Checks the pocket and the recharge screen. The pocket must show a balance of 15 after a 5-gold
 * question, earnings of 20, and history rows for the question and the sign-up gift. The recharge
 * screen offers packs priced at a tenth of their gold, with 300 selected by default, and shows the
 * balance of 20. Both pay methods are then tried without a payment app installed. WeChat's pay
 * entry is started directly with a failed response, and that must leave the recharge screen open
 * with the balance unchanged.
 */
package com.jaldalin.xingzuo.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.me.MeFragment;
import com.jaldalin.xingzuo.views.activities.me.PocketActivity;
import com.jaldalin.xingzuo.views.activities.me.RechargeActivity;
import com.jaldalin.xingzuo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pocket: balance, income, gold history; recharge: packs, balance, Alipay and WeChat (no app; its pay result). */
public class PocketTest extends MeTest {

    @Test
    public void pocketShowsBalanceIncomeAndHistory() {
        MeFragment me = meTab();
        // Asking with a reward of 5 takes gold from the 20 given at sign-up, so the pocket is
        // expected to show 15 left.
        post("ques/addques", "uid", uid(), "tt", "处女座", "con", "求解答", "gd", "5");

        tap(me.getView().findViewById(R.id.me_mypokect_layout));
        Activity pocket = follow(main);
        assertEquals(PocketActivity.class, pocket.getClass());
        RecyclerView list = pocket.findViewById(R.id.pocket_rv);
        TextView balance = pocket.findViewById(R.id.pocket_difference);
        waitFor(() -> "￥15".equals(balance.getText().toString()));
        assertEquals("￥20", ((TextView) pocket.findViewById(R.id.pocket_earnings)).getText().toString());

        // The history appears only after switching to the second header. Each row pairs the reason
        // with its signed amount.
        tap(pocket.findViewById(R.id.pocket_header02_layout));
        assertTrue(texts(row(list, "提问悬赏")).contains("￥-5"));
        assertTrue(texts(row(list, "新用户注册赠送")).contains("￥20"));
    }

    @Test
    public void rechargeUnpaidByAlipayAndWeChat() {
        MeFragment me = meTab();
        tap(me.getView().findViewById(R.id.me_mypokect_layout));
        Activity pocket = follow(main);
        tap(pocket.findViewById(R.id.toolbar_btn));
        Activity recharge = follow(pocket);
        assertEquals(RechargeActivity.class, recharge.getClass());

        // six packs, the middle one chosen; the balance from users/mygold
        RecyclerView packs = recharge.findViewById(R.id.activity_recharge_rv);
        TextView money = recharge.findViewById(R.id.recharge_pay_money);
        // The default 300-gold pack costs 30, so the price text is the signal that the packs have
        // loaded.
        waitFor(() -> "30".equals(money.getText().toString()));
        assertTrue(((CheckBox) row(packs, "300金币").findViewById(R.id.quiz_popup_money_rb)).isChecked());
        assertEquals("20", ((TextView) recharge.findViewById(R.id.activity_recharge_remaind)).getText().toString());
        tap(row(packs, "60金币").findViewById(R.id.quiz_popup_money_rb));
        // Picking the 60-gold pack changes the price to 6, keeping the ratio of ten gold per unit
        // of money.
        assertEquals("6", money.getText().toString());

        tap(recharge.findViewById(R.id.recharge_pay_alipay));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.recharge_pay_alipay_selected).getVisibility());
        tap(recharge.findViewById(R.id.recharge_ok));
        // No Alipay app is present, so paying ends in the failure toast.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        tap(recharge.findViewById(R.id.recharge_pay_wx));
        tap(recharge.findViewById(R.id.recharge_ok));
        waitFor(() -> "支付页面跳转失败".equals(ShadowToast.getTextOfLatestToast()));
        // WeChat's part: it starts the pay entry with a failed pay response, which reaches this screen
        Bundle failed = new Bundle();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        resp.toBundle(failed);
        // The pay entry screen is started directly with the failed response in its extras. It must
        // show the error toast and finish, while the recharge screen stays open.
        Activity entry = start(WXPayEntryActivity.class, new Intent().putExtras(failed)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 1, "com.tencent.mm")));
        waitFor(() -> "一般错误,支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(entry.isFinishing());
        assertTrue(!recharge.isFinishing());
        // A failed payment must not credit anything: the balance is still 20.
        assertEquals("20", ((TextView) recharge.findViewById(R.id.activity_recharge_remaind)).getText().toString());
    }
}
