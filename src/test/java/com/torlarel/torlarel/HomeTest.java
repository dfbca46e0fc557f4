/*
 * Walks the home tab. With no location fix it shows the locating dialog and leaves the course list
 * empty; once a fix is available the list loads ten rows. It then taps every carousel page, an
 * article, a course row and a special row, and checks that publish asks for login first. A pull to
 * refresh shows a new sign-up counted, and the carousel's timer is checked to stop when the
 * activity is destroyed.
 */
package com.torlarel.torlarel;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.torlarel.torlarel.activity.ArticleDetailActivity;
import com.torlarel.torlarel.activity.CourseDetailActivity;
import com.torlarel.torlarel.activity.GrowthPublishActivity;
import com.torlarel.torlarel.activity.LoginActivity;
import com.torlarel.torlarel.activity.MainTabActivity;
import com.torlarel.torlarel.activity.SpecialDetailActivity;
import com.torlarel.torlarel.entity.Article;
import com.torlarel.torlarel.widget.HomePager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home. */
public class HomeTest extends TestEnv {

    @Test
    public void loadsAfterFixAndOpensWhatIsTapped() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The default fix is kept so it can be put back after the no-fix phase.
        Location fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity tabs = controller.get();
        // Three seconds pass with no fix set, which shows nothing loads without a location.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ListView list = tabs.findViewById(R.id.course);
        assertNull(list.getAdapter());
        assertEquals("正在定位...", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.loading_text));
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> list.getAdapter() != null);
        // Ten rows in all, written as 2 + 8; position 2 opens a course and position 5 a special
        // further down.
        assertEquals(2 + 8, list.getAdapter().getCount());

        ViewPager pager = tabs.findViewById(R.id.pager);
        // Jumps to page 1 without animation. Each attached page child is then clicked and its
        // started intent stored by short class name, so two pages opening the same screen would
        // overwrite each other in the map.
        pager.setCurrentItem(1, false);
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent intent = nextStarted();
            opened.put(intent.getComponent().getShortClassName(), intent);
        }
        // The page URL is the API host with its /v1/ segment replaced by the page path.
        assertEquals(server.host().replace("/v1/", "/page/activity.html"),
                opened.get(".activity.WebViewActivity").getStringExtra("url"));
        assertEquals("2", opened.get(".activity.CourseDetailActivity").getStringExtra(CourseDetailActivity.TAG));
        assertEquals("1", opened.get(".activity.SpecialDetailActivity").getStringExtra(SpecialDetailActivity.TAG));

        ListView articles = tabs.findViewById(R.id.article);
        assertEquals(4, articles.getAdapter().getCount());
        articles.performItemClick(null, 0, 0);
        // An article is passed whole as a serializable extra, not by id.
        Article article = (Article) nextStarted().getSerializableExtra(ArticleDetailActivity.TAG);
        assertEquals("广州亲子周末好去处", article.getTitle());
        list.performItemClick(null, 2, 0);
        assertEquals("1", nextStarted().getStringExtra(CourseDetailActivity.TAG));
        list.performItemClick(null, 5, 0);
        assertEquals("1", nextStarted().getStringExtra(SpecialDetailActivity.TAG));

        click(tabs, R.id.publish);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login();
        click(tabs, R.id.publish);
        assertEquals(GrowthPublishActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The sign-up count for the course at row 2: 128 before booking course 1 through the API,
        // and 129 once the pull to refresh reloads the list.
        assertEquals("128人报名", text(list.getAdapter().getView(2, null, list), R.id.number));
        postAs("?m=api&c=course_order&a=add", "course_id=1");
        pullToRefresh(tabs.findViewById(R.id.swipe_container));
        waitFor(() -> text(list.getAdapter().getView(2, null, list), R.id.number).equals("129人报名"));

        // The carousel's timer runs while it is shown and stops when the screen is gone.
        View carousel = pager;
        // The carousel widget is an ancestor of the pager, found by walking up the parents.
        while (!(carousel instanceof HomePager)) {
            carousel = (View) carousel.getParent();
        }
        // Its private handler field is read by reflection; a queued message 1 stands for the timer
        // running.
        Handler timer = ReflectionHelpers.getField(carousel, "handler");
        assertTrue(timer.hasMessages(1));
        controller.pause().stop().destroy();
        assertFalse(timer.hasMessages(1));
    }
}
