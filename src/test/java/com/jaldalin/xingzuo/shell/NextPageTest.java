/*
 * Tests paging in two kinds of list. The my-questions screen, a ListActivity, shows thirty rows
 * first. Scrolling to the bottom fetches the 31st, and a further scroll shows the all-loaded
 * footer. The home tab's QuesListFragment loads two pages of its 61 questions. A page failure is
 * then injected through the fragment's own failure and completion callbacks, and the next scroll
 * must still add the one missing row. Each test clears the user first so the main screen logs in
 * again.
 */
package com.jaldalin.xingzuo.shell;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.views.activities.MainActivity;
import com.jaldalin.xingzuo.views.activities.base.ListActivity;
import com.jaldalin.xingzuo.views.activities.me.MyQuesActivity;
import com.jaldalin.xingzuo.views.activities.ques.QuesListFragment;

import org.junit.Test;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import static org.junit.Assert.assertEquals;

/** The lists' next pages, on which the main screen's pages rest: a screen's list (ListActivity) and a tab's list (ListFragment). */
public class NextPageTest extends AppTest {

    private static MainActivity startMain() {
        Shell.forgetUser();
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor(() -> XzUserManager.getInstance().getXzUser() != null);
        return main;
    }

    @Test
    public void screenListLoadsTheNextPageOnScroll() {
        MainActivity main = startMain();
        // 31 questions, one more than a page of thirty, titled with indexes 1 to 31.
        Shell.ask(new Gson().toJson(XzUserManager.getInstance().getXzUser()), "我的问题", 31);
        tap(main.findViewById(R.id.activity_main_me_rb));
        tap(main.findViewById(R.id.me_myask_layout));
        ListActivity<?> mine = (ListActivity<?>) follow(main);
        assertEquals(MyQuesActivity.class, mine.getClass());
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getData().size() == 30);

        RecyclerView rv = mine.findViewById(R.id.myques_rv);
        // A scroll far past the end reaches the bottom of the list and asks for the next page.
        rv.scrollBy(0, 100000);
        waitFor(() -> mine.getAdapter().getData().size() == 31);
        // Index 30, the 31st row, must be the question with index 1.
        assertEquals("我的问题1", ((XzQuesJson) mine.getAdapter().getData().get(30)).getTitle());
        // the short page is the last: the footer says so
        rv.scrollBy(0, 100000);
        settle();
        // The second scroll finds no more rows, and the footer shows the all-loaded text.
        assertEquals("已经加载全部", ((TextView) rv.findViewById(R.id.footer_message_tv)).getText().toString());
    }

    @Test
    public void tabListRetriesTheFailedPage() {
        // 61 questions make two full pages of thirty and a third page holding one.
        Shell.ask(Shell.user("13800000005"), "问题", 61);
        MainActivity main = startMain();
        QuesListFragment list = Shell.fragment(main, QuesListFragment.class);
        RecyclerView rv = main.findViewById(R.id.fragment_queslist_rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getData().size() == 30);
        rv.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getData().size() == 60);

        // the request for page 2 fails with an HTTP error, as the list's observer reports it
        list.setNowPage(2);
        // With the page set to 2, calling the failure callback with a 502 and then the completion
        // callback leaves the list as a failed page-2 request would.
        list.onGetDataListFailed(new HttpException(Response.error(502, ResponseBody.create(MediaType.parse("text/plain"), ""))));
        list.onCompleted();

        // The next scroll must load again and add only the missing row: 61 in all, the last titled
        // with index 1.
        rv.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getData().size() > 60);
        settle();
        List<?> rows = list.getAdapter().getData();
        assertEquals(61, rows.size());
        assertEquals("问题1", ((XzQuesJson) rows.get(60)).getTitle());
    }
}
