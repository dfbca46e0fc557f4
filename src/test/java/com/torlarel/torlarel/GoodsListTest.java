/*
 * Checks the points mall, which lays goods out two to a list row, and its rules screen. The list
 * reaches three rows, and the right-hand cell of the first row opens the detail for id 2. An odd
 * final item leaves the last row's second cell invisible, and the submit button opens a rules list
 * of three entries.
 */
package com.torlarel.torlarel;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torlarel.torlarel.activity.GoodsDetailActivity;
import com.torlarel.torlarel.activity.GoodsListActivity;
import com.torlarel.torlarel.activity.IntegralRuleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Mall. */
public class GoodsListTest extends MineTestEnv {

    @Test
    public void goodsTwoToARowAndTheRules() {
        GoodsListActivity a = start(GoodsListActivity.class);
        ListView list = a.findViewById(R.id.gridview);
        // Polled, since the goods arrive asynchronously.
        waitFor(() -> rows(list) == 3);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("儿童绘本套装", text(first, R.id.title));
        assertEquals("200", text(first, R.id.integral2));
        // The third row's second cell is hidden, so the goods count is odd: five goods fill rows
        // of 2, 2 and 1.
        assertEquals(View.INVISIBLE, list.getAdapter().getView(2, null, list).findViewById(R.id.view2).getVisibility());
        // view2 is the right-hand cell, so the first row's second cell maps to goods id 2.
        first.findViewById(R.id.view2).performClick();
        Intent detail = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra(GoodsDetailActivity.TAG));

        click(a, R.id.submit);
        IntegralRuleActivity rules = Robolectric.buildActivity(IntegralRuleActivity.class, nextStarted()).setup().get();
        ListView ruleList = rules.findViewById(R.id.listview);
        assertEquals(3, ruleList.getCount());
    }
}
