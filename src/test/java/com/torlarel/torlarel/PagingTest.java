/*
 * Exercises RefreshLayout's scroll-driven paging on CourseListActivity. Reaching the end of a full
 * page of ten adds a loading footer and fetches the next page. After a short page of two,
 * scrolling to the end loads nothing more.
 */
package com.torlarel.torlarel;

import android.widget.ListView;

import com.example.swiperefreshlayoutdemo.RefreshLayout;
import com.torlarel.torlarel.activity.CourseListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Rules: a full page of 10 keeps loading on and advances the page, a short page stops it. */
public class PagingTest extends TestEnv {

    @Test
    public void fullPageAdvancesShortPageStops() {
        CourseListActivity a = start(CourseListActivity.class);
        ListView list = a.findViewById(R.id.listview);
        RefreshLayout swipe = a.findViewById(R.id.swipe_container);
        waitFor(() -> list.getCount() == 10);
        // The arguments are first visible 0, 10 visible and 10 in total, so the last row is on
        // screen and the next page starts loading.
        swipe.onScroll(list, 0, 10, 10);
        assertEquals(1, list.getFooterViewsCount());
        waitFor(() -> list.getCount() == 12 && list.getFooterViewsCount() == 0);
        // First visible 2 plus 10 visible reaches the total of 12, yet no footer appears, because
        // the last page was short.
        swipe.onScroll(list, 2, 10, 12);
        assertEquals(0, list.getFooterViewsCount());
    }
}
