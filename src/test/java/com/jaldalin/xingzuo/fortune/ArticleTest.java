/*
 * Covers an article screen: its detail, its comments and the next page of them, posting a comment,
 * the reply screen, and collecting. Comments by other users are posted straight to the server, so
 * the screen loads them as it would in use. open() finds the article's title on the server, taps
 * its row in the fortune list, and waits for the detail. Because the WebView loads nothing under
 * Robolectric, open() reports the page as finished by hand. Logged-out actions are checked through
 * loginSheet(), which dismisses each sheet so the next check sees a new one.
 */
package com.jaldalin.xingzuo.fortune;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.views.activities.MainActivity;
import com.jaldalin.xingzuo.views.activities.fortune.ArticleActivity;
import com.jaldalin.xingzuo.views.activities.fortune.ArticleReplyActivity;
import com.jaldalin.xingzuo.views.widget.popupwindows.XzLoginPopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static com.jaldalin.xingzuo.fortune.Fortune.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An article, its comments, posting one, the reply screen, collecting it. */
public class ArticleTest extends AppTest {

    /** The article screen for inid, opened from the fortune tab's list; waits for its detail and web page. */
    static ArticleActivity open(MainActivity main, int inid) {
        // The title is read from the server so the row can be found by its text in the list.
        String title = server("info/detail", "inid", String.valueOf(inid)).getAsJsonObject().get("title").getAsString();
        tap(Fortune.row(main.findViewById(R.id.fortune_rv), title));
        ArticleActivity article = (ArticleActivity) follow(main);
        // The menu layout becomes visible once the detail has arrived from the server.
        waitFor(() -> article.findViewById(R.id.article_menu_layout).getVisibility() == View.VISIBLE);
        // Only the article's own page, once loaded, takes the loading view away.
        assertEquals(View.VISIBLE, article.findViewById(R.id.loading_layout).getVisibility());
        WebView web = article.findViewById(R.id.fortune_article_header_web);
        // Robolectric's WebView never finishes a page by itself, so the client's onPageFinished is
        // called directly.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertEquals(View.GONE, article.findViewById(R.id.loading_layout).getVisibility());
        return article;
    }

    /** A comment on the article, posted by another user's device. */
    private static void comment(String uid, int inid, String text) {
        // The article and user ids are sent as strings because post takes form key-value pairs.
        server("info/addreply", "uid", uid, "inid", String.valueOf(inid), "con", text);
    }

    @Test
    public void readCommentAndCollect() {
        MainActivity main = Fortune.main();
        comment(Fortune.otherUser("13800000001"), 3, "写得真好");
        ArticleActivity article = open(main, 3);
        View screen = article.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("写得真好"));
        // The count shows exactly one comment: the one posted above before the screen was opened.
        assertEquals("1", ((TextView) article.findViewById(R.id.article_comment_count)).getText().toString());

        EditText input = article.findViewById(R.id.article_et);
        input.setText("我是白羊座");
        tap(article.findViewById(R.id.article_reply_send_btn));
        waitFor(() -> texts(screen).contains("我是白羊座"));
        // The newest comment is expected first on page 0, so this entry is the one just sent.
        JsonObject mine = server("info/replylist", "inid", "3", "page", "0").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(Fortune.uid(), mine.get("uid").getAsString());

        CheckBox collect = article.findViewById(R.id.article_collect);
        tap(collect);
        // The wait lasts until the server's collection list for this user answers with code 1,
        // meaning the collect reached the server.
        waitFor(() -> post("users/myinfocoll", "uid", Fortune.uid(), "page", "0").get("code").getAsInt() == 1);
        ArticleActivity again = open(main, 3);
        // A fresh screen shows the box checked, so the collected state comes from the server and
        // not from the old screen.
        assertTrue(((CheckBox) again.findViewById(R.id.article_collect)).isChecked());
    }

    /** The next page of comments is added below those of the detail, once, and not again. */
    @Test
    public void moreComments() {
        MainActivity main = Fortune.main();
        String other = Fortune.otherUser("13800000002");
        // Thirty-two comments are posted, more than the detail brings, so the list has a next page
        // to load.
        for (int i = 1; i <= 32; i++) comment(other, 2, "第" + i + "条");
        ArticleActivity article = open(main, 2);
        RecyclerView list = article.findViewById(R.id.fortune_article_rv);
        Fortune.scrollToEnd(list);
        // The first scroll to the end adds the next page, giving all 32 comments.
        waitFor(() -> article.getAdapter().getData().size() == 32);
        Fortune.scrollToEnd(list);
        settle();
        // A second scroll must not load the same page again, so the count stays at 32.
        assertEquals(32, article.getAdapter().getData().size());
        // Scrolling must not start any activity.
        assertEquals(null, Shadows.shadowOf(article).getNextStartedActivity());
    }

    @Test
    public void replyScreenAnswersTheCommentsAuthor() {
        MainActivity main = Fortune.main();
        String other = Fortune.otherUser("13800000003");
        comment(other, 1, "有人同意吗");
        ArticleActivity article = open(main, 1);
        tap(article.findViewById(R.id.article_comment));
        Activity replies = follow(article);
        assertEquals(ArticleReplyActivity.class, replies.getClass());
        waitFor(() -> replies.findViewById(R.id.reply_edit_layout).getVisibility() == View.VISIBLE);
        assertEquals("1条回复", ((TextView) replies.findViewById(R.id.toolbar_title_tv)).getText().toString());

        tap(replies.findViewById(R.id.reply_response_send_btn));
        // An empty reply is refused with a toast before any request is sent.
        assertEquals("要输入回复内容哦~", ShadowToast.getTextOfLatestToast());
        View row = Fortune.row(replies.findViewById(R.id.reply_rv), "有人同意吗");
        tap(row.findViewById(R.id.fortune_reply_item_reply));
        EditText input = replies.findViewById(R.id.reply_response_tv);
        // Replying to a row puts the row's floor into the hint: the only comment is floor 1.
        assertEquals("回复@1楼:", input.getHint().toString());
        input.setText("同意");
        tap(replies.findViewById(R.id.reply_response_send_btn));
        waitFor(() -> "发表评论成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> texts(replies.getWindow().getDecorView()).contains("：同意"));
        JsonObject reply = server("info/replylist", "inid", "1", "page", "0").getAsJsonArray().get(0).getAsJsonObject();
        // The newest reply's ruid is the commenter's id, so the reply is addressed to the
        // comment's author.
        assertEquals(other, reply.get("ruid").getAsString());
    }

    /** Logged out (reached as from a notice, by inid): collecting asks to log in; commenting, sending and rewarding open the login sheet. */
    @Test
    public void loggedOutAndMissingArticle() {
        // Clearing the user makes the screen logged out; the inid extra opens the article as a
        // notice would.
        XzUserManager.getInstance().setXzUser(null);
        ArticleActivity article = start(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("inid", 1));
        waitFor(() -> article.findViewById(R.id.article_menu_layout).getVisibility() == View.VISIBLE);
        CheckBox collect = article.findViewById(R.id.article_collect);
        tap(collect);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        // A refused collect leaves the box unchecked.
        assertTrue(!collect.isChecked());
        tap(article.findViewById(R.id.article_comment));
        loginSheet();
        ((EditText) article.findViewById(R.id.article_et)).setText("路过");
        tap(article.findViewById(R.id.article_reply_send_btn));
        loginSheet();
        tap(article.findViewById(R.id.fortune_article_header_reward));
        Activity reward = follow(article);
        ((EditText) reward.findViewById(R.id.exceptional_money)).setText("10");
        tap(reward.findViewById(R.id.exceptional_send_btn));
        loginSheet();

        ArticleActivity missing = start(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("inid", 99));
        // An inid the server lacks, 99 here, shows its message in the loading view instead of an
        // article.
        waitFor(() -> texts(missing.findViewById(R.id.loading_layout)).contains("文章不存在"));
    }

    /** Checks that the login sheet is showing, then closes it, so the next one shown is a new one. */
    private static void loginSheet() {
        // The latest popup must be the login sheet and still showing, otherwise the tap did not
        // ask to log in.
        PopupWindow sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet instanceof XzLoginPopupWindow && sheet.isShowing());
        sheet.dismiss();
    }
}
