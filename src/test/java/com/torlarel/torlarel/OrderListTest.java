/*
 * Checks the order list reached from the Mine tab. With eleven orders it loads a page of ten and
 * then a second page of one. Running courses show in black and ended ones are greyed. Tapping an
 * order opens CourseDetailActivity with the course id as a string extra.
 */
package com.torlarel.torlarel;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarel.torlarel.activity.CourseDetailActivity;
import com.torlarel.torlarel.activity.OrderListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Course orders. */
public class OrderListTest extends MineTestEnv {

    @Test
    public void ordersPagedEndedGreyedTapOpensCourse() {
        login();
        // Nine added orders make eleven rows, so the account already holds two. That is enough for
        // one full page and one more row.
        for (int i = 0; i < 9; i++) {
            postAs("?m=api&c=course_order&a=add", "course_id=7");
        }
        OrderListActivity a = fromMine(R.id.order, OrderListActivity.class);
        ListView list = a.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 10);
        // Selecting the last row of the full first page starts loading the next page.
        list.setSelection(9);
        // The footer goes away because the second page is short, with 1 row instead of 10, so
        // loading stops.
        waitFor(() -> rows(list) == 11 && list.getFooterViewsCount() == 0);
        int black = a.getResources().getColor(R.color.black);
        int grey = a.getResources().getColor(R.color.concrete);
        View first = list.getAdapter().getView(0, null, list);
        // Row 10 is the only row of the second page, and its course has ended.
        View ended = list.getAdapter().getView(10, null, list);
        assertEquals("课程进行中", text(first, R.id.state));
        assertEquals(black, ((TextView) first.findViewById(R.id.title)).getCurrentTextColor());
        assertEquals("课程已结束", text(ended, R.id.state));
        assertEquals(grey, ((TextView) ended.findViewById(R.id.title)).getCurrentTextColor());
        assertEquals(grey, ((TextView) ended.findViewById(R.id.address)).getCurrentTextColor());

        // The item id passed is 10, the same as the position.
        list.performItemClick(ended, 10, 10);
        Intent detail = nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped order hands over its course id as text under CourseDetailActivity.TAG.
        assertEquals("11", detail.getStringExtra(CourseDetailActivity.TAG));
    }
}
