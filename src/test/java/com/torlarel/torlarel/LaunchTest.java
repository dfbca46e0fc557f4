/*
 * Follows a first and a second launch. On first run the splash waits two seconds, then opens the
 * three-page welcome pager. The skip control on its last page opens the tabs, and on the next
 * launch the splash goes straight to the tabs.
 */
package com.torlarel.torlarel;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.torlarel.torlarel.activity.MainTabActivity;
import com.torlarel.torlarel.activity.SplashActivity;
import com.torlarel.torlarel.activity.WelComeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch. */
public class LaunchTest extends TestEnv {

    @Test
    public void firstLaunchShowsWelcomeThenTabs() {
        // The cache folder must already exist before any screen starts.
        assertTrue(new File(AppConfig.CACHE_FOLDER).isDirectory());
        start(SplashActivity.class);
        // 1900 ms followed by another 100 pins the splash delay to two seconds: nothing has
        // started at 1.9 s, and the welcome screen has by 2 s.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(WelComeActivity.class.getName(), nextStarted().getComponent().getClassName());

        WelComeActivity welcome = start(WelComeActivity.class);
        ViewPager pager = welcome.findViewById(com.torlarel.torlarel.R.id.viewpage);
        assertEquals(3, pager.getAdapter().getCount());
        // Skip is looked up only after moving to the third page and running the looper, so that
        // page's view exists.
        pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View skip = pager.findViewById(com.torlarel.torlarel.R.id.skip);
        skip.performClick();
        assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Second launch: the welcome step is no longer shown.
        start(SplashActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
