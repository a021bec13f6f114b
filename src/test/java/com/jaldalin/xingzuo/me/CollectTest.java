/*
 * Seeds one collected question and one collected article on the server, then opens the collection
 * screen from the Me tab. On each page the test opens the item and uncollects it from the row. The
 * question is posted by a second user, so it exists as question id 1 before the current user
 * collects it with type 0. The article with id 2 is collected with type 1. A second test opens the
 * screen with nothing collected and expects the empty-data text.
 */
package com.jaldalin.xingzuo.me;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonParser;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.me.CollectActivity;
import com.jaldalin.xingzuo.views.activities.me.CollectArticleFragment;
import com.jaldalin.xingzuo.views.activities.me.MeFragment;
import com.jaldalin.xingzuo.views.activities.ques.QuesDetailActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The collected questions and articles; uncollect from the list. */
public class CollectTest extends MeTest {

    @Test
    public void collectionsAndUncollect() {
        MeFragment me = meTab();
        String other = otherUser("other-device");
        post("ques/addques", "uid", other, "tt", "射手座爱自由吗", "con", "求解答");
        // Type 0 with cid 1 targets the question just posted, and type 1 with cid 2 targets
        // article 2, which the article page later checks through the "inid" extra.
        post("users/collect", "uid", uid(), "type", "0", "cid", "1", "iscol", "0");
        post("users/collect", "uid", uid(), "type", "1", "cid", "2", "iscol", "0");

        tap(me.getView().findViewById(R.id.me_mycollect_layout));
        Activity collect = follow(main);
        assertEquals(CollectActivity.class, collect.getClass());
        RecyclerView[] lists = lists(collect);

        // Rows are searched by text, so the question title posted above is what locates the row on
        // the first page.
        View ques = row(lists[0], "射手座爱自由吗");
        tap(ques);
        assertEquals(QuesDetailActivity.class.getName(),
                Shadows.shadowOf(collect).getNextStartedActivity().getComponent().getClassName());
        Button toggle = ques.findViewById(R.id.collect_item_collect);
        // The button label must flip back to the collect wording immediately, while the toast
        // arrives only after the server call, hence the wait.
        tap(toggle);
        assertEquals("收藏", toggle.getText().toString());
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, post("users/myquescoll", "uid", uid()).get("code").getAsInt());

        ((TabLayout) collect.findViewById(R.id.collect_tablayout)).getTabAt(1).select();
        // The info/detail content is itself a JSON string, so it is parsed a second time to get
        // the article title that appears in the row.
        String title = new JsonParser().parse(post("info/detail", "inid", "2").get("content").getAsString())
                .getAsJsonObject().get("title").getAsString();
        View article = row(lists[1], title);
        tap(article);
        assertEquals(2, Shadows.shadowOf(collect).getNextStartedActivity().getIntExtra("inid", 0));
        tap(article.findViewById(R.id.collect_item_collect));
        // The article page's uncollect is asynchronous, so the test polls users/myinfocoll until
        // it answers with code 0 instead of asserting once.
        waitFor(() -> post("users/myinfocoll", "uid", uid()).get("code").getAsInt() == 0);
    }

    /** Nothing collected: the page says there is no data. */
    @Test
    public void noCollectionsShowsEmptyPage() {
        MeFragment me = meTab();
        tap(me.getView().findViewById(R.id.me_mycollect_layout));
        Activity collect = follow(main);
        // With no rows there is nothing to search, so the test reads the root view of the first
        // page's list and waits for the empty text anywhere in it.
        View page = lists(collect)[0].getRootView();
        waitFor(() -> texts(page).contains("没有数据"));
    }

    /** The lists of the two pages: questions, articles. */
    private static RecyclerView[] lists(Activity collect) {
        RecyclerView[] out = new RecyclerView[2];
        for (Fragment f : ((CollectActivity) collect).getSupportFragmentManager().getFragments()) {
            // Any fragment that is not a CollectArticleFragment lands in slot 0. With more than
            // two fragments, later ones overwrite earlier ones in the same slot.
            out[f instanceof CollectArticleFragment ? 1 : 0] = f.getView().findViewById(R.id.fragment_list);
        }
        return out;
    }
}
