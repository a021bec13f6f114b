/*
 * Seeds one question from another user and one rewarded question from the current user, and
 * records the current user's reply to the first question. The test then checks the two lists on
 * the Me tab. My-questions must show the 10-gold reward and open question 2. My-answers must show
 * the reply under question 1's title and open question 1. A second test checks that a user with no
 * answers sees the loading layout with the empty-data text.
 */
package com.jaldalin.xingzuo.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.me.MeFragment;
import com.jaldalin.xingzuo.views.activities.me.MyAnswerActivity;
import com.jaldalin.xingzuo.views.activities.me.MyQuesActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My questions and my answers, each opening the question. */
public class MyListsTest extends MeTest {

    @Test
    public void myQuestionsAndAnswers() {
        MeFragment me = meTab();
        String other = otherUser("other-device");
        // Posting order fixes the ids: this becomes question 1 and the current user's question
        // becomes question 2, which the qid assertions below rely on.
        post("ques/addques", "uid", other, "tt", "双子座怎么相处", "con", "求解答");
        post("ques/addques", "uid", uid(), "tt", "天蝎座的运势", "con", "今年如何", "gd", "10");
        post("ques/addreply", "qid", "1", "uid", uid(), "con", "多沟通");

        tap(me.getView().findViewById(R.id.me_myask_layout));
        Activity ques = follow(main);
        assertEquals(MyQuesActivity.class, ques.getClass());
        View row = row(ques.findViewById(R.id.myques_rv), "天蝎座的运势");
        // The row of the question posted with gd 10 must show that reward among its texts.
        assertTrue(texts(row).contains("10"));
        tap(row);
        Intent open = Shadows.shadowOf(ques).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("qid", 0));

        tap(me.getView().findViewById(R.id.me_myanswer_layout));
        Activity answers = follow(main);
        assertEquals(MyAnswerActivity.class, answers.getClass());
        row = row(answers.findViewById(R.id.myanswer_rv), "双子座怎么相处");
        assertTrue(texts(row).contains("多沟通"));
        tap(row);
        assertEquals(1, Shadows.shadowOf(answers).getNextStartedActivity().getIntExtra("qid", 0));
    }

    /** A user with no answers sees the empty page, not a crash. */
    @Test
    public void noAnswersShowsEmptyPage() {
        MeFragment me = meTab();
        tap(me.getView().findViewById(R.id.me_myanswer_layout));
        Activity answers = follow(main);
        TextView state = answers.findViewById(R.id.loading_text);
        // The empty state is shown asynchronously, so the test waits for the loading text before
        // checking that its layout is visible.
        waitFor(() -> "没有数据".equals(state.getText().toString()));
        assertEquals(View.VISIBLE, answers.findViewById(R.id.loading_layout).getVisibility());
    }
}
