/*
 * Checks the course list's sort buttons, paging, pull-to-refresh and opening a course. Each sort
 * waits until the first row shows the title expected for that order, since results arrive
 * asynchronously. Refresh drops back to the first page only.
 */
package com.torlarel.torlarel;

import android.view.View;
import android.widget.ListView;

import com.torlarel.torlarel.activity.CourseDetailActivity;
import com.torlarel.torlarel.activity.CourseListActivity;
import com.torlarel.torlarel.entity.Course;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Course list. */
public class CourseListTest extends TestEnv {

    @Test
    public void sortsPagesAndOpensDetail() {
        CourseListActivity activity = start(CourseListActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        View filter = activity.findViewById(R.id.filter);
        waitFor(() -> list.getCount() == 10);
        assertEquals("亲子绘本阅读", first(list));
        sort(filter, R.id.hot, list, "少儿武术");
        sort(filter, R.id.time, list, "科学小实验");
        sort(filter, R.id.price, list, "少儿创意美术体验课");
        // A second press on price gives a different first course than the first press, so the
        // button switches sort direction.
        sort(filter, R.id.price, list, "钢琴启蒙课");
        sort(filter, R.id.distance, list, "少儿创意美术体验课");

        // Selecting the last of 10 rows loads the next page, making 12. A refresh returns the list
        // to the 10 rows of page one.
        list.setSelection(9);
        waitFor(() -> list.getCount() == 12);
        list.setSelection(0);
        pullToRefresh(activity.findViewById(R.id.swipe_container));
        waitFor(() -> list.getCount() == 10);

        list.performItemClick(null, 0, 0);
        // The row's course id is sent to the detail screen as a string extra.
        assertEquals("1", nextStarted().getStringExtra(CourseDetailActivity.TAG));
    }

    private static void sort(View filter, int id, ListView list, String firstTitle) {
        filter.findViewById(id).performClick();
        // Waits on the title rather than the row count, because a re-sort keeps the count and
        // changes only the order.
        waitFor(() -> first(list).equals(firstTitle));
    }

    private static String first(ListView list) {
        return ((Course) list.getItemAtPosition(0)).getTitle();
    }
}
