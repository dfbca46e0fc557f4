/*
 * Walks the article list and into one article. The list loads 10 rows, then 2 more once the last
 * row is selected. Opening a row loads the article's page into the WebView. The collect button
 * flips between collected and not collected, each time with a toast and a new drawable.
 */
package com.torlarel.torlarel;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.torlarel.torlarel.activity.ArticleDetailActivity;
import com.torlarel.torlarel.activity.ArticleListActivity;
import com.torlarel.torlarel.entity.Article;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Articles. */
public class ArticleTest extends TestEnv {

    @Test
    public void pagedListThenDetailLoadsPageAndCollects() {
        login();
        ArticleListActivity activity = start(ArticleListActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        // The first page holds 10 rows. Selecting row 9, the last, makes the list fetch the next
        // page, which brings the total to 12.
        waitFor(() -> list.getCount() == 10);
        assertEquals("广州亲子周末好去处", ((Article) list.getItemAtPosition(0)).getTitle());
        list.setSelection(9);
        waitFor(() -> list.getCount() == 12);
        // Row 11 is the last item of the second page. The detail URL below shows it is article 1.
        list.performItemClick(null, 11, 0);

        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, nextStarted()).setup().get();
        WebView webView = detail.findViewById(R.id.webview);
        // The page URL is built from the API host by swapping its `/v1/` segment for the article
        // page path.
        assertEquals(server.host().replace("/v1/", "/page/article/1.html"), shadowOf(webView).getLastLoadedUrl());
        ImageButton collect = detail.findViewById(R.id.collect);
        // Article 1 starts out collected for this user, so the first click cancels and the second
        // collects again.
        assertEquals(R.drawable.ic_collected, shadowOf(collect.getDrawable()).getCreatedFromResId());
        collect.performClick();
        waitFor(() -> "取消收藏成功".equals(toast()));
        assertEquals(R.drawable.ic_collection, shadowOf(collect.getDrawable()).getCreatedFromResId());
        collect.performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals(R.drawable.ic_collected, shadowOf(collect.getDrawable()).getCreatedFromResId());
    }
}
