/*
 * Tests the home tab's question list through MainActivity's QuesListFragment. Questions are posted
 * to the server first; then the list's first page, a pull refresh, and the next page loaded by
 * scrolling to the end are compared with them. The last test follows names from the list and from
 * an answer into the asker's and the answerer's profile screens, and checks their counts, sign
 * label and tabs.
 */
package com.jaldalin.xingzuo.ques;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.views.activities.MainActivity;
import com.jaldalin.xingzuo.views.activities.ques.QuesDetailActivity;
import com.jaldalin.xingzuo.views.activities.ques.QuesListFragment;
import com.jaldalin.xingzuo.views.activities.ques.StargazerActivity;
import com.jaldalin.xingzuo.views.activities.ques.StargazerAnswerFragment;
import com.jaldalin.xingzuo.views.activities.ques.StargazerAskFragment;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab's question list: first page, pull to refresh, next pages; profiles from it. */
public class QuesListTest extends AppTest {

    @Test
    public void firstPageRefreshAndNextPage() throws ReflectiveOperationException {
        // No one is logged in; the list loads for a guest.
        Ques.signOut();
        String asker = Ques.user("13900000001");
        // 31 questions is one more than a page: the first page holds 30, and a second page exists.
        for (int i = 1; i <= 31; i++) Ques.ask(asker, "问题" + i, "0");
        MainActivity main = start(MainActivity.class, new Intent());
        QuesListFragment list = Ques.fragment(main, QuesListFragment.class);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getData().size() == 30);
        AutoLoadRecyclerView rv = main.findViewById(R.id.fragment_queslist_rv);
        // The newest question heads the list, so 问题31 is on screen without scrolling.
        assertTrue(texts(rv).contains("问题31"));

        Ques.ask(asker, "新的问题", "0");
        // The refresh replaces the data with a fresh first page, so the size stays 30 while 新的问题
        // appears.
        Ques.pull((SwipeRefreshLayout) main.findViewById(R.id.fragment_queslist_refresh));
        waitFor(() -> texts(rv).contains("新的问题"));
        assertEquals(30, list.getAdapter().getData().size());

        // A large scroll reaches the end, where the list loads the next page; after the refresh,
        // page two holds the two oldest questions, which makes 32.
        rv.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getData().size() == 32);
        // The order is newest first across pages, so the oldest question comes last.
        assertEquals("问题1", ((XzQuesJson) list.getAdapter().getData().get(31)).getTitle());
    }

    @Test
    public void noQuestionsShowsNoData() {
        Ques.signOut();
        MainActivity main = start(MainActivity.class, new Intent());
        AutoLoadRecyclerView rv = main.findViewById(R.id.fragment_queslist_rv);
        // With no questions on the server, the list shows 没有数据.
        waitFor(() -> texts(rv).contains("没有数据"));
    }

    /** The asker's profile from the list with their questions; the answerer's from the question with their answers. */
    @Test
    public void askerAndAnswererProfiles() {
        Ques.ask(Ques.user("13900000001"), "双鱼座适合什么工作", "0");
        Ques.answer(Ques.user("13900000002"), 1, "适合创意类工作");
        Ques.login("13700000001");
        MainActivity main = start(MainActivity.class, new Intent());
        // Tapping the asker's name on the first row opens their profile.
        Ques.row(main.findViewById(R.id.fragment_queslist_rv), 0).findViewById(R.id.main_ques_item_name_tv).performClick();
        StargazerActivity asker = (StargazerActivity) follow(main);
        // The counts read answered, accepted, asked; the asker has asked one question.
        waitFor(() -> texts(asker.getWindow().getDecorView()).contains("回答了0个，被采纳了0个，提问了1个"));
        // the label shows the sign and its icon
        TextView sign = asker.findViewById(R.id.stargazer_constellation_tv1);
        assertTrue(sign.getText().toString().endsWith("座"));
        assertFalse(sign.getCompoundDrawables()[0].getBounds().isEmpty());
        StargazerAskFragment asks = Ques.fragment(asker, StargazerAskFragment.class);
        waitFor(() -> texts(asks.getView()).contains("双鱼座适合什么工作"));
        // Opening the asker's question from their profile leads to its detail screen.
        Ques.row(asks.getRecyclerView(), 0).performClick();

        QuesDetailActivity detail = (QuesDetailActivity) follow(asker);
        // Tapping the first answer's user name opens the answerer's profile.
        Ques.firstAnswer(detail).findViewById(R.id.quesdetail_response_item_username).performClick();
        StargazerActivity answerer = (StargazerActivity) follow(detail);
        waitFor(() -> texts(answerer.getWindow().getDecorView()).contains("回答了1个，被采纳了0个，提问了0个"));
        ((TabLayout) answerer.findViewById(R.id.stargazer_tablayout)).getTabAt(0).select();
        StargazerAnswerFragment answers = Ques.fragment(answerer, StargazerAnswerFragment.class);
        waitFor(() -> texts(answers.getView()).contains("适合创意类工作"));
        // Each answer row also names the question it answered.
        assertTrue(texts(answers.getView()).contains("回答了：双鱼座适合什么工作"));
    }
}
