/*
 * Builds two kinds of notices on the server, then checks both tabs of the notice screen opened
 * from the Me toolbar. The first kind is the other user accepting the current user's answer to
 * question 1. The second is the other user answering the current user's question 2. On the system
 * tab, deleting the welcome notice must remove it from the server and the list, and opening the
 * acceptance notice must lead to question 1. On the replies tab, the reply row must show the
 * answer text and open question 2 with action 1.
 */
package com.jaldalin.xingzuo.me;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.me.MeFragment;
import com.jaldalin.xingzuo.views.activities.me.NoticeActivity;
import com.jaldalin.xingzuo.views.activities.ques.QuesDetailActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The notices: the system list (open a notice, delete one) and the replies list. */
public class NoticeTest extends MeTest {

    @Test
    public void systemAndReplyNotices() {
        MeFragment me = meTab();
        String other = otherUser("other-device");
        // my answer to another's question is accepted; another answers my question
        post("ques/addques", "uid", other, "tt", "金牛座的性格", "con", "求解答");
        post("ques/addreply", "qid", "1", "uid", uid(), "con", "踏实稳重");
        // The acceptance uses reply id 1, the only reply posted so far, and is made by the
        // question's owner.
        post("ques/accept", "qid", "1", "rid", "1", "uid", other);
        post("ques/addques", "uid", uid(), "tt", "我的问题", "con", "内容");
        post("ques/addreply", "qid", "2", "uid", other, "con", "这是回答");

        tap(me.getView().findViewById(R.id.toolbar_menu));
        Activity notices = follow(main);
        assertEquals(NoticeActivity.class, notices.getClass());
        RecyclerView[] lists = lists(notices);

        View welcome = row(lists[0], "欢迎加入");
        tap(welcome.findViewById(R.id.notice_item_delete));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The deletion must reach the server as well as the list: msg/list is checked for the
        // removed text, not only the screen.
        assertFalse(post("msg/list", "uid", uid()).toString().contains("欢迎加入"));
        assertFalse(texts(lists[0]).contains("欢迎加入"));

        tap(row(lists[0], "回答被采纳"));
        Intent open = Shadows.shadowOf(notices).getNextStartedActivity();
        assertEquals(QuesDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("qid", 0));

        ((TabLayout) notices.findViewById(R.id.notice_tablayout)).getTabAt(1).select();
        View reply = row(lists[1], "回答了你的问题");
        assertTrue(texts(reply).contains("游客3:这是回答"));
        tap(reply);
        open = Shadows.shadowOf(notices).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("qid", 0));
        // A reply notice opens the question with an extra action of 1, while the system notice
        // above only carries the qid.
        assertEquals(1, open.getIntExtra("action", 0));
    }

    /** The lists of the two pages: system notices, replies. */
    static RecyclerView[] lists(Activity notices) {
        RecyclerView[] out = new RecyclerView[2];
        for (android.support.v4.app.Fragment f : ((NoticeActivity) notices).getSupportFragmentManager().getFragments()) {
            // Any fragment that is not a SystemNoticeFragment is taken as the replies page in slot
            // 1.
            int i = f instanceof com.jaldalin.xingzuo.views.activities.me.SystemNoticeFragment ? 0 : 1;
            out[i] = f.getView().findViewById(R.id.notice_rv);
        }
        return out;
    }
}
