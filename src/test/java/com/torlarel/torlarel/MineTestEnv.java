/*
 * Helpers for tests of account screens. fromMine walks from MainTabActivity's Mine tab to a screen
 * the way a user would and returns that screen already set up. pageList and rows read list
 * contents inside pagers, and in lists that carry header or footer views.
 */
package com.torlarel.torlarel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.torlarel.torlarel.activity.MainTabActivity;
import com.torlarel.torlarel.fragment.MineFragment;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests of the logged-in user's screens, most of them opened from the Mine tab. */
public abstract class MineTestEnv extends TestEnv {

    /** Opens the Mine tab, taps the row, checks it started cls and starts that intent. */
    protected <T extends Activity> T fromMine(int row, Class<T> cls) {
        MainTabActivity tabs = start(MainTabActivity.class);
        click(tabs, R.id.tab_mine);
        shadowOf(Looper.getMainLooper()).idle();
        // Looks the row up in the MineFragment's own view. If no MineFragment is present nothing
        // is clicked, and the next steps fail on a null intent.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                f.getView().findViewById(row).performClick();
            }
        }
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Builds the screen from the very intent the row sent, so any extras the row set reach it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The list of the pager's page. */
    protected static ListView pageList(ViewPager pager, int page) {
        // Calls getItem on the adapter directly; the returned fragment must already have a view,
        // or this throws.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.listview);
    }

    /** Rows the list's adapter holds, without header and footer views. */
    protected static int rows(ListView list) {
        // Example: 10 loaded rows plus a loading footer give getCount 11 and rows 10.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
