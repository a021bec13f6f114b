/*
 * Exercises the search screen opened from the main screen's search entry. Questions posted from
 * other accounts are found by typed text, and a text with no match shows the empty-list message.
 * The second tab switches the search to users. The second test builds three history entries by
 * searching, then reopens the screen to delete two of them and search the last one by tapping it.
 * It then checks that a search without hits still shows the empty message while the history stays.
 * Every reopening goes through open, which taps the entry and follows the started activity.
 */
package com.jaldalin.xingzuo.ques;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.MainActivity;
import com.jaldalin.xingzuo.views.activities.ques.SearchActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Searching questions and users from the home tab, with the search history. */
public class SearchTest extends AppTest {

    @Test
    public void searchQuestionsAndUsers() {
        // Two questions from other accounts, each matching only one of the search texts typed
        // below.
        Ques.ask(Ques.user("13900000001"), "水瓶座的爱情", "0");
        Ques.ask(Ques.user("13900000002"), "狮子座的事业", "0");
        Ques.login("13700000001");
        MainActivity main = start(MainActivity.class, new Intent());
        SearchActivity search = open(main);
        View screen = search.getWindow().getDecorView();

        ((EditText) search.findViewById(R.id.search_et)).setText("水瓶");
        waitFor(() -> texts(screen).contains("水瓶座的爱情"));
        // a second search with hits, then one without: the emptied list is told of its change
        ((EditText) search.findViewById(R.id.search_et)).setText("狮子");
        // Both conditions are needed: the first search's hit must be gone, or rows from the
        // earlier result could still pass the check.
        waitFor(() -> texts(screen).contains("狮子座的事业") && !texts(screen).contains("水瓶座的爱情"));
        ((EditText) search.findViewById(R.id.search_et)).setText("天秤座的猫");
        waitFor(() -> texts(screen).contains("没有数据"));

        ((TabLayout) search.findViewById(R.id.search_tablayout)).getTabAt(1).select();
        ((EditText) search.findViewById(R.id.search_et)).setText("0002");
        // The users tab is selected before the text changes, so this text is searched as a user
        // search.
        waitFor(() -> texts(screen).contains("用户0002"));
    }

    /** Deleting history entries and searching one of them; a search without hits while the history shows. */
    @Test
    public void historyDeleteAndSearchWithoutHits() {
        String asker = Ques.user("13900000001");
        // Three questions, one per search text, titled with the search text followed by the same
        // suffix.
        for (String sign : new String[]{"水瓶", "狮子", "天蝎"}) Ques.ask(asker, sign + "座的运势", "0");
        Ques.login("13700000001");
        MainActivity main = start(MainActivity.class, new Intent());
        SearchActivity search = open(main);
        for (String sign : new String[]{"水瓶", "狮子", "天蝎"}) {
            ((EditText) search.findViewById(R.id.search_et)).setText(sign);
            // Each search waits for its own hit before the next text is typed, so every one of the
            // three searches has completed.
            waitFor(() -> texts(search.getWindow().getDecorView()).contains(sign + "座的运势"));
        }
        // Finishing this screen and opening a new one makes the history list load again from what
        // the searches left.
        search.finish();

        SearchActivity again = open(main);
        RecyclerView history = again.findViewById(R.id.search_history_rv);
        // The adapter can be attached after the screen opens, so it is checked for null before its
        // three entries are counted.
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 3);
        for (int i = 0; i < 2; i++) {
            // Row 0 is deleted twice, with a settle after each tap so the next first row is read
            // from the updated list. With three rows, this leaves the row that was at index 2.
            Ques.row(history, 0).findViewById(R.id.search_item_cancel).performClick();
            settle();
        }
        // One remaining entry reads as its text plus one newline.
        assertEquals("天蝎\n", texts(history));
        // Tapping the kept entry runs its search without typing.
        Ques.row(history, 0).performClick();
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("天蝎座的运势"));
        again.finish();

        SearchActivity third = open(main);
        // The kept entry survives another reopening, and the search below with no match must still
        // show the empty message.
        waitFor(() -> texts(third.findViewById(R.id.search_history_rv)).contains("天蝎"));
        ((EditText) third.findViewById(R.id.search_et)).setText("金牛");
        waitFor(() -> texts(third.getWindow().getDecorView()).contains("没有数据"));
    }

    /**
     * Taps the main screen's search entry and casts the activity that tap started; the cast fails
     * if the tap leads anywhere else.
     */
    private static SearchActivity open(MainActivity main) {
        tap(main.findViewById(R.id.fragment_main_search));
        return (SearchActivity) follow(main);
    }
}
