/*
 * Drives the Mine tab through both states. Logged out, the login button shows and every row except
 * settings leads to LoginActivity. Logged in, the account's name, points and unread count appear
 * and each row opens its own screen. ROWS and SCREENS are parallel arrays matched by index, so a
 * new row needs an entry in both at the same position.
 */
package com.torlarel.torlarel;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.torlarel.torlarel.activity.CollectionListActivity;
import com.torlarel.torlarel.activity.CouponListActivity;
import com.torlarel.torlarel.activity.GrowthRecordListActivity;
import com.torlarel.torlarel.activity.IntegralActivity;
import com.torlarel.torlarel.activity.InviteActivity;
import com.torlarel.torlarel.activity.LoginActivity;
import com.torlarel.torlarel.activity.MainTabActivity;
import com.torlarel.torlarel.activity.NoticeListActivity;
import com.torlarel.torlarel.activity.OrderListActivity;
import com.torlarel.torlarel.activity.PersonalActivity;
import com.torlarel.torlarel.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab. */
public class MineTest extends TestEnv {
    /**
     * Index 0, edit, is hidden while logged out, which is why the first loop below skips it.
     */
    private static final int[] ROWS = {R.id.edit, R.id.points, R.id.order, R.id.record, R.id.coupon,
            R.id.collection, R.id.notice, R.id.invite, R.id.setting};
    private static final Class<?>[] SCREENS = {PersonalActivity.class, IntegralActivity.class,
            OrderListActivity.class, GrowthRecordListActivity.class, CouponListActivity.class,
            CollectionListActivity.class, NoticeListActivity.class, InviteActivity.class, SettingActivity.class};

    @Test
    public void showsLoginOrAccountAndOpensEachRow() {
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity activity = tabs.get();
        click(activity, R.id.tab_mine);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        assertTrue(activity.findViewById(R.id.login).isShown());
        assertFalse(activity.findViewById(R.id.edit).isShown());
        click(activity, R.id.login);
        assertOpens(LoginActivity.class);
        // Starts at 1 because the edit row is not shown before login. Setting is the one row that
        // opens its own screen without an account.
        for (int i = 1; i < ROWS.length; i++) {
            click(activity, ROWS[i]);
            assertOpens(ROWS[i] == R.id.setting ? SettingActivity.class : LoginActivity.class);
        }

        login();
        // The test relies on this pause and resume cycle to make the tab show the account that
        // login() just stored.
        tabs.pause().resume();
        waitFor(() -> activity.findViewById(R.id.message_count).isShown());
        ImageView head = activity.findViewById(R.id.head);
        // Waits until the head drawable has an 8:5 width-to-height ratio. For example, 320x200
        // gives 320*5 == 200*8 == 1600. Any drawable with another ratio keeps the loop waiting.
        waitFor(() -> head.getDrawable().getIntrinsicWidth() * 5 == head.getDrawable().getIntrinsicHeight() * 8);
        assertEquals("小明妈妈", text(root, R.id.name));
        assertEquals("500", text(root, R.id.integral));
        assertEquals("3", text(root, R.id.message_count));
        assertFalse(activity.findViewById(R.id.login).isShown());
        // Starts at 0 this time, since the edit row is now shown and must open PersonalActivity.
        for (int i = 0; i < ROWS.length; i++) {
            click(activity, ROWS[i]);
            assertOpens(SCREENS[i]);
        }
    }

    /**
     * Each call consumes one started intent, so every click must start exactly one activity, or
     * later checks compare against the wrong intent.
     */
    private void assertOpens(Class<?> screen) {
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }
}
