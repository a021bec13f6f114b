/*
 * Tests the question detail and answer thread screens against the server. Each test posts
 * questions and answers as other users through Ques, logs the device user in through the app, then
 * taps through the screens and checks toasts, visible texts and the server's own records. thread
 * opens question 1 and follows its first answer into QuesCommentActivity; accept taps the accept
 * label there and confirms the dialog. Both accepting tests call thread before accept.
 */
package com.jaldalin.xingzuo.ques;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.MainActivity;
import com.jaldalin.xingzuo.views.activities.ques.QuesCommentActivity;
import com.jaldalin.xingzuo.views.activities.ques.QuesDetailActivity;
import com.jaldalin.xingzuo.views.activities.ques.QuesListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A question with its answers, collected, uncollected and shared; the replies under an answer, accepting it. */
public class QuesDetailTest extends AppTest {

    @Test
    public void detailCollectAndShare() {
        Ques.ask(Ques.user("13900000001"), "今年适合换工作吗", "10");
        Ques.answer(Ques.user("13900000002"), 1, "下半年更合适");
        // Logged in last, so the device user is neither the asker nor the answerer.
        String me = String.valueOf(Ques.login("13700000001").getUserid());
        MainActivity main = start(MainActivity.class, new Intent());
        QuesListFragment list = Ques.fragment(main, QuesListFragment.class);
        // Waiting for exactly one listed question lets row 0 below be the question just asked.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getData().size() == 1);
        Ques.row(main.findViewById(R.id.fragment_queslist_rv), 0).performClick();
        QuesDetailActivity detail = (QuesDetailActivity) follow(main);
        // The body text appears once the detail screen has loaded the question.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("今年适合换工作吗的内容"));
        assertTrue(texts(Ques.firstAnswer(detail)).contains("下半年更合适"));

        View like = detail.findViewById(R.id.quesdetail_like);
        // Each toggle of collecting is confirmed by its own toast before the server's list is
        // read.
        tap(like);
        waitFor(() -> Ques.toastIs("收藏成功"));
        assertEquals(1, Ques.json("users/myquescoll", "uid", me, "page", "0").getAsJsonArray().size());
        tap(like);
        waitFor(() -> Ques.toastIs("已取消收藏"));
        // With nothing collected, the content is the plain text 没有数据 rather than a list, so the
        // raw reply is read instead of Ques.json's parsed content.
        assertEquals("没有数据", post("users/myquescoll", "uid", me, "page", "0").get("content").getAsString());

        tap(detail.findViewById(R.id.quesdetail_menu));
        waitFor(() -> Ques.popup() != null && Ques.popup().isShowing());
        Ques.popup().getContentView().findViewById(R.id.share_wechat_ib).performClick();
        // The expected toast starts with a space, and toastIs matches it exactly.
        waitFor(() -> Ques.toastIs(" 已分享思密达~"));
    }

    /** Without a login, collecting and answering ask for one. */
    @Test
    public void guestIsAskedToLogIn() {
        // Clears any user so the screen opens for a guest.
        Ques.signOut();
        Ques.ask(Ques.user("13900000001"), "今年适合换工作吗", "10");
        QuesDetailActivity detail = start(QuesDetailActivity.class, new Intent().putExtra("qid", 1).putExtra("uid", 2));
        waitFor(() -> detail.findViewById(R.id.quesdetail_response_tv).getVisibility() == View.VISIBLE);
        CheckBox like = detail.findViewById(R.id.quesdetail_like);
        tap(like);
        // The login check comes before any request, so the toast is read without waiting and the
        // checkbox is still unchecked.
        assertEquals("请登录", Ques.toast());
        assertFalse(like.isChecked());
        tap(detail.findViewById(R.id.quesdetail_response_tv));
        // A guest's answer tap shows the login popup instead of the editor; its quick-login button
        // shows which popup it is.
        assertNotNull(Ques.popup().getContentView().findViewById(R.id.login_popup_quick_ib));
    }

    @Test
    public void readWriteRepliesAndAccept() {
        // Here the device user is the asker, which is who may accept an answer in the thread.
        String me = String.valueOf(Ques.login("13700000001").getUserid());
        Ques.ask(me, "该不该表白", "10");
        String answerer = Ques.user("13900000002");
        Ques.answer(answerer, 1, "勇敢一点");
        // rid and srid set to 1 place this text as a reply under the first answer rather than as a
        // new answer.
        Ques.json("ques/addreply", "uid", answerer, "qid", "1", "rid", "1", "srid", "1", "con", "补充一句：选个好日子");
        QuesCommentActivity thread = thread(me);
        View screen = thread.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("补充一句：选个好日子"));

        tap(thread.findViewById(R.id.toolbar_menu));
        ((EditText) thread.findViewById(R.id.quescomment_reply_et)).setText("谢谢建议");
        thread.findViewById(R.id.quescomment_reply_send_btn).performClick();
        waitFor(() -> Ques.toastIs("评论成功"));
        RecyclerView replies = thread.findViewById(R.id.comment_rv);
        // A count of 4 means the sent reply has been added; only then can position 2 show it.
        waitFor(() -> replies.getAdapter().getItemCount() == 4);
        // Scrolling to position 2 binds the new reply so its text can be found; scrolling back to
        // 0 returns the header with the accept label for accept.
        replies.scrollToPosition(2);
        waitFor(() -> texts(screen).contains("谢谢建议"));
        replies.scrollToPosition(0);

        accept(thread);
        waitFor(() -> Ques.toastIs("采纳成功"));
        waitFor(() -> texts(screen).contains("已采纳"));
        // The answerer's gold is read from the server after the acceptance of a question that
        // offered 10.
        assertEquals(30, Ques.json("users/mygold", "uid", answerer).getAsInt());
    }

    /** The asker accepted another answer on another device meanwhile: the refusal is shown. */
    @Test
    public void refusedAcceptIsShown() {
        String me = String.valueOf(Ques.login("13700000001").getUserid());
        Ques.ask(me, "该不该表白", "10");
        Ques.answer(Ques.user("13900000002"), 1, "勇敢一点");
        Ques.answer(Ques.user("13900000003"), 1, "再等等");
        QuesCommentActivity thread = thread(me);
        // Answer 2 is accepted on the server after the thread has opened, so the screen still
        // offers accepting and the server refuses the tap below.
        Ques.json("ques/accept", "qid", "1", "rid", "2", "uid", me);
        accept(thread);
        waitFor(() -> Ques.toastIs("该问题已经采纳过回答了"));
    }

    /** Opens the question as the program does, then the thread under its first answer. */
    private static QuesCommentActivity thread(String asker) {
        // qid 1 is the single question each of these tests posts.
        QuesDetailActivity detail = start(QuesDetailActivity.class, new Intent().putExtra("qid", 1).putExtra("uid", Integer.parseInt(asker)));
        Ques.firstAnswer(detail).performClick();
        return (QuesCommentActivity) follow(detail);
    }

    /** Taps "采纳？" on the answer and confirms. */
    private static void accept(QuesCommentActivity thread) {
        // The accept label exists only once the thread's header is bound, so the test waits for
        // it.
        waitFor(() -> thread.findViewById(R.id.comment_header_deal_tv) != null);
        thread.findViewById(R.id.comment_header_deal_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_go).performClick();
    }
}
