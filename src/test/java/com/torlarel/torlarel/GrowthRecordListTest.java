/*
 * Shows growth records as one pager page per child, each with its own paged list. A second child
 * and nine records for child 1 are created through the API, then login runs again so the stored
 * account lists both children. The first page shows the child header, the newest records, and a
 * further page loaded by scrolling. The second page shows the new child, publish opens the publish
 * screen, and a re-created activity keeps its first page's child.
 */
package com.torlarel.torlarel;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.torlarel.torlarel.activity.GrowthPublishActivity;
import com.torlarel.torlarel.activity.GrowthRecordListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** Growth records. */
public class GrowthRecordListTest extends MineTestEnv {

    @Test
    public void onePagePerChildWithItsRecordsPaged() {
        login();
        postAs("?m=api&c=user&a=edit_children_add", "nickname=Hong&sex=2&birthday=2019-01-01");
        for (int i = 0; i < 9; i++) {
            postAs("?m=api&c=growth_record&a=add", "children_id=1&course_id=1&content=day" + i);
        }
        // Logging in again refreshes the stored account so it includes the child just added; the
        // page count of 2 depends on this.
        login();
        GrowthRecordListActivity a = fromMine(R.id.record, GrowthRecordListActivity.class);
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        ListView first = pageList(pager, 0);
        assertEquals("小明", text(first.getAdapter().getView(0, null, first), R.id.name));
        waitFor(() -> rows(first) == 10);
        // day8, the last of the nine added, sits at position 1 right after the header, so records
        // come newest first.
        assertEquals("day8", text(first.getAdapter().getView(1, null, first), R.id.content));
        // Scrolling to the end loads the next page. Eleven rows with the footer gone means the
        // last page has arrived and no more are expected.
        first.setSelection(10);
        waitFor(() -> rows(first) == 11 && first.getFooterViewsCount() == 0);
        assertEquals("第一次画了全家福，很开心！", text(first.getAdapter().getView(11, null, first), R.id.content));

        pager.setCurrentItem(1);
        ListView second = pageList(pager, 1);
        assertEquals("Hong", text(second.getAdapter().getView(0, null, second), R.id.name));

        click(a, R.id.publish);
        assertEquals(GrowthPublishActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Re-created by the system, as on rotation, the page keeps its child.
        ActivityController<GrowthRecordListActivity> again = Robolectric.buildActivity(GrowthRecordListActivity.class)
                .setup().recreate();
        // The first fragment belongs to the first page, so its restored list must still be for the
        // first child.
        ListView restored = again.get().getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.listview);
        assertEquals("小明", text(restored.getAdapter().getView(0, null, restored), R.id.name));
    }
}
