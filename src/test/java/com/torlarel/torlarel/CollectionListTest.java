/*
 * Checks the collections screen opened from the mine screen. A logged-in user collects articles
 * over the API, and the course tab is shown to list one row. The radio button then moves to the
 * article tab, where scrolling to the end loads an eleventh row. Finally the pager is moved back
 * by hand to show that the radio group and the blue label follow it.
 */
package com.torlarel.torlarel;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torlarel.torlarel.activity.CollectionListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Collections. */
public class CollectionListTest extends MineTestEnv {

    @Test
    public void tabsFollowThePagerAndListTheCollectedItems() {
        login();
        // Ten ids, 2 to 11, are collected, which matches the ten rows awaited on the article page.
        for (int i = 2; i <= 11; i++) {
            postAs("?m=api&c=article_collection&a=add", "article_id=" + i);
        }
        CollectionListActivity a = fromMine(R.id.collection, CollectionListActivity.class);
        ViewPager pager = a.findViewById(R.id.pager);
        RadioGroup radio = a.findViewById(R.id.radio);
        int blue = a.getResources().getColor(R.color.robin_egg_blue);
        ListView courses = pageList(pager, 0);
        waitFor(() -> rows(courses) == 1 && courses.getFooterViewsCount() == 0);
        assertEquals("少儿英语启蒙", text(courses.getAdapter().getView(0, null, courses), R.id.title));

        click(a, R.id.radio_article);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(blue, ((TextView) a.findViewById(R.id.text_article)).getCurrentTextColor());
        ListView articles = pageList(pager, 1);
        waitFor(() -> rows(articles) == 10);
        // Selecting the tenth row scrolls the list to its end and starts the next load; the wait
        // needs an eleventh row and no footer.
        articles.setSelection(9);
        waitFor(() -> rows(articles) == 11 && articles.getFooterViewsCount() == 0);
        assertEquals("孩子3岁了，该学点什么？", text(articles.getAdapter().getView(10, null, articles), R.id.title));

        // The page is set on the pager, not the radio group, so the check is that the pager drives
        // the checked button and colour.
        pager.setCurrentItem(0);
        assertEquals(R.id.radio_course, radio.getCheckedRadioButtonId());
        assertEquals(blue, ((TextView) a.findViewById(R.id.text_course)).getCurrentTextColor());
    }
}
