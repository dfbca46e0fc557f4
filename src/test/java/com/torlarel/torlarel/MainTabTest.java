/*
 * Checks that MainTabActivity's tab buttons swap which fragment is visible, starting on
 * HomeFragment. It also checks that a full round through the tabs ends with exactly three
 * fragments in the manager, so returning to a tab must not add another fragment.
 */
package com.torlarel.torlarel;

import android.support.v4.app.Fragment;

import com.torlarel.torlarel.activity.MainTabActivity;
import com.torlarel.torlarel.fragment.DiscoverFragment;
import com.torlarel.torlarel.fragment.HomeFragment;
import com.torlarel.torlarel.fragment.MineFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Main tabs. */
public class MainTabTest extends TestEnv {

    @Test
    public void tabsSwitchFragments() {
        MainTabActivity tabs = start(MainTabActivity.class);
        assertEquals(HomeFragment.class, shown(tabs));
        click(tabs, R.id.tab_discover);
        assertEquals(DiscoverFragment.class, shown(tabs));
        click(tabs, R.id.tab_mine);
        assertEquals(MineFragment.class, shown(tabs));
        click(tabs, R.id.tab_home);
        assertEquals(HomeFragment.class, shown(tabs));
        // There are four switches but only three fragments, so the second visit to home must reuse
        // the fragment it already made.
        assertEquals(3, tabs.getSupportFragmentManager().getFragments().size());
    }

    private static Class<?> shown(MainTabActivity tabs) {
        // Commits queued transactions first, so the visibility check sees the state after the last
        // click rather than before it.
        tabs.getSupportFragmentManager().executePendingTransactions();
        Class<?> shown = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // Fails if two fragments are visible at once. Returns null when none is visible.
                assertNull(shown);
                shown = f.getClass();
            }
        }
        return shown;
    }
}
