/*
 * Follows the unread count from the Mine tab into NoticeListActivity and back. The badge shows
 * three, the list loads three notices and still holds three after a refresh. Once the tab resumes
 * the badge is gone, so opening the list is what clears it.
 */
package com.torlarel.torlarel;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarel.torlarel.activity.MainTabActivity;
import com.torlarel.torlarel.activity.NoticeListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Notices. */
public class NoticeTest extends TestEnv {

    @Test
    public void listsRefreshesAndClearsTheBadge() {
        login();
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        click(tabs.get(), R.id.tab_mine);
        shadowOf(Looper.getMainLooper()).idle();
        TextView badge = tabs.get().findViewById(R.id.message_count);
        waitFor(badge::isShown);
        assertEquals("3", badge.getText().toString());
        click(tabs.get(), R.id.notice);
        // Pauses the tabs while the notice list is in front. The resume at the end then makes the
        // tab re-read the count.
        tabs.pause();

        NoticeListActivity notices = Robolectric.buildActivity(NoticeListActivity.class, nextStarted()).setup().get();
        ListView list = notices.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 3);
        assertEquals("积分商城上新", text(list.getAdapter().getView(0, null, list), R.id.title));
        SwipeRefreshLayout swipe = notices.findViewById(R.id.swipe_container);
        // The spinner is set on first, so the wait below can pass only after the refresh handler
        // has run and turned it off.
        swipe.setRefreshing(true);
        pullToRefresh(swipe);
        waitFor(() -> !swipe.isRefreshing());
        // Still three rows, so a refresh replaces the rows rather than appending another copy.
        assertEquals(3, list.getCount());

        tabs.resume();
        waitFor(() -> !badge.isShown());
    }
}
