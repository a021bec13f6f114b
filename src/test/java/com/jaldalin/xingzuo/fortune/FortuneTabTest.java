/*
 * Covers the fortune tab's today and tomorrow cards and switching signs on them. It also opens an
 * article from the list, then the detail page and its share sheet. Expected texts come from the
 * server's fate/change answer, read through fortune(), which asks for a sign as the neighbour of
 * the sign before it. Cards are found with Fortune.fragment in the order they were added, 0 for
 * today and 1 for tomorrow. The share is checked through the ShareAction log and the toast.
 */
package com.jaldalin.xingzuo.fortune;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.greandao.service.DbCore;
import com.jaldalin.xingzuo.views.activities.MainActivity;
import com.jaldalin.xingzuo.views.activities.fortune.ArticleActivity;
import com.jaldalin.xingzuo.views.activities.fortune.FortuneDetailActivity;
import com.jaldalin.xingzuo.views.activities.fortune.LuckFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.jaldalin.xingzuo.fortune.Fortune.fragment;
import static com.jaldalin.xingzuo.fortune.Fortune.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The fortune tab's two cards, switching signs, the article list; the detail page and its share. */
public class FortuneTabTest extends AppTest {

    /** What the server tells of a sign's day (0 today, 1 tomorrow), as the neighbour of the sign before it. */
    private static JsonObject fortune(int typeid, int day) {
        // The tid (typeid + 10) % 12 + 1 is the sign before typeid, wrapping around: typeid 1
        // gives 12, 2 gives 1, and 12 gives 11.
        JsonObject two = server("fate/change", "sign", "1", "tid", String.valueOf((typeid + 10) % 12 + 1)).getAsJsonObject();
        // Day 0 reads the toptoddate object and day 1 reads toptomdate.
        return two.getAsJsonObject(day == 0 ? "toptoddate" : "toptomdate");
    }

    private static String content(LuckFragment card) {
        return ((TextView) card.getView().findViewById(R.id.fortune_constellation_content)).getText().toString();
    }

    private static String sign(LuckFragment card) {
        return ((TextView) card.getView().findViewById(R.id.fortune_constellation_name)).getText().toString();
    }

    @Test
    public void cardsSwitchSignsAndArticlesOpen() {
        MainActivity main = Fortune.main();
        tap(main.findViewById(R.id.activity_main_fortune_rb));
        LuckFragment today = fragment(main, LuckFragment.class, 0);
        LuckFragment tomorrow = fragment(main, LuckFragment.class, 1);
        // Both cards start on sign 1, today's and tomorrow's.
        assertEquals(fortune(1, 0).get("content").getAsString(), content(today));
        assertEquals(fortune(1, 1).get("content").getAsString(), content(tomorrow));

        // Each card fetches both neighbours in advance (fate/change) and keeps them in the InfoTabJson table.
        waitFor(() -> ShadowLog.getLogs().stream().filter(l -> l.msg.contains("的InfoTabJson到数据库")).count() == 4);
        assertEquals(2, DbCore.getDaoSession().getInfoTabJsonDao().count());
        tap(tomorrow.getView().findViewById(R.id.fortune_constellation_right));
        // Right on sign 1 goes to sign 2, and its tomorrow text replaces the old one.
        assertEquals("金牛座", sign(tomorrow));
        assertEquals(fortune(2, 1).get("content").getAsString(), content(tomorrow));
        tap(today.getView().findViewById(R.id.fortune_constellation_left));
        // Left on sign 1 wraps around to sign 12.
        assertEquals("双鱼座", sign(today));
        assertEquals(fortune(12, 0).get("content").getAsString(), content(today));

        RecyclerView list = main.findViewById(R.id.fortune_rv);
        String title = server("info/detail", "inid", "3").getAsJsonObject().get("title").getAsString();
        tap(Fortune.row(list, title));
        Activity article = follow(main);
        assertEquals(ArticleActivity.class, article.getClass());
        // The article screen shows the tapped title once its detail has loaded.
        waitFor(() -> texts(article.getWindow().getDecorView()).contains(title));
    }

    @Test
    public void detailPageAndShare() {
        MainActivity main = Fortune.main();
        LuckFragment tomorrow = fragment(main, LuckFragment.class, 1);
        tap(tomorrow.getView());
        Activity detail = follow(main);
        assertEquals(FortuneDetailActivity.class, detail.getClass());
        // The detail page loads the shareuri of sign 1's tomorrow, the same url the share must
        // carry.
        String url = fortune(1, 1).get("shareuri").getAsString();
        WebView web = detail.findViewById(R.id.fortune_detail_webview);
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());

        tap(detail.findViewById(R.id.fortune_detail_share));
        PopupWindow sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        tap(sheet.getContentView().findViewById(R.id.share_wechat_ib));
        // The toast shows that the share finished; the sheet closes with it.
        waitFor(() -> " 已分享思密达~".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!sheet.isShowing());
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        // The first ShareAction log line holds both the url and the title of the shared page.
        assertTrue(shared, shared.contains("url=" + url) && shared.contains("title=白羊座明日运势"));
    }
}
