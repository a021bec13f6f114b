/*
 * Opens the tests tab, checks its title, banner and sections, and then the screen a test opens.
 * clickable() finds the banner's tappable page, and the started intent's url and image are matched
 * against the first section of the server's xztest/list. A section row's nested list is then
 * searched for a test by its title. After the test's screen opens, the test's title in the list
 * carries one colour span, which marks it as opened.
 */
package com.jaldalin.xingzuo.fortune;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.jaldalin.xingzuo.AppTest;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.MainActivity;
import com.jaldalin.xingzuo.views.activities.cece.CeceFragment;
import com.jaldalin.xingzuo.views.activities.cece.WebActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The tests tab, its banner and sections; a test opens in WebActivity and is then shown as opened. */
public class TestsTabTest extends AppTest {

    /** The first view under root that reacts to a tap. */
    private static View clickable(View root) {
        // The search goes depth first and returns the first view with a click listener, the root
        // before its children, or null if there is none.
        if (root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void bannerAndSectionsOpenTests() {
        MainActivity main = Fortune.main();
        tap(main.findViewById(R.id.activity_main_test_rb));
        RecyclerView list = main.findViewById(R.id.cece_rv);
        // More than one item means the sections have loaded as well as the banner.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        View tab = Fortune.fragment(main, CeceFragment.class, 0).getView();
        assertEquals("测测", ((TextView) tab.findViewById(R.id.toolbar_title_tv)).getText().toString());

        View[] page = new View[1];
        // The banner may not exist yet; the assignment inside the condition keeps the page found
        // on the poll that succeeds.
        waitFor(() -> main.findViewById(R.id.activity_cece_ad_banner) != null
                && (page[0] = clickable(main.findViewById(R.id.activity_cece_ad_banner))) != null);
        assertTrue(page[0] instanceof ImageView);
        tap(page[0]);
        Intent fromBanner = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), fromBanner.getComponent().getClassName());
        // The banner turns by itself: the page tapped is one of the banner's tests, with its own page and image.
        boolean shown = false;
        // The banner's tests are the list of the first element of page 0.
        for (JsonElement t : Fortune.server("xztest/list", "page", "0").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("list")) {
            // The flag collects matches across all tests, so any one test whose url and image both
            // match is enough.
            shown |= t.getAsJsonObject().get("shareurl").getAsString().equals(fromBanner.getStringExtra("url"))
                    && t.getAsJsonObject().get("image").getAsString().equals(fromBanner.getStringExtra("image"));
        }
        assertTrue(shown);

        View row = Fortune.row(list, "你适合什么样的工作");
        // Each section row holds its own list, item_rv, and the test is found in it by its title.
        View test = Fortune.row((RecyclerView) row.findViewById(R.id.item_rv), "你适合什么样的工作");
        tap(test);
        Activity web = follow(main);
        assertEquals(WebActivity.class, web.getClass());
        assertEquals("你适合什么样的工作", ((TextView) web.findViewById(R.id.toolbar_title_tv)).getText().toString());
        WebView webView = web.findViewById(R.id.activity_webview_web);
        // The WebView loads the url the intent brought.
        assertEquals(web.getIntent().getStringExtra("url"), Shadows.shadowOf(webView).getLastLoadedUrl());

        // The row is looked up again because the list may have been rebound after the test was
        // opened.
        View opened = Fortune.row((RecyclerView) row.findViewById(R.id.item_rv), "你适合什么样的工作");
        CharSequence title = ((TextView) opened.findViewById(R.id.cece_item_title)).getText();
        // Exactly one ForegroundColorSpan on the title marks the test as opened.
        assertTrue(title instanceof Spanned
                && ((Spanned) title).getSpans(0, title.length(), ForegroundColorSpan.class).length == 1);
    }
}
