/*
 * Rules that need Android classes but not the server, so the class runs on Robolectric directly
 * rather than through TestEnv. Covers Course's distance conversion, CourseFilterView's sort
 * toggles, how saving an Account replaces its stored row and lists, and which files
 * PhotoBaseActivity.deleteTempFile removes.
 */
package com.torlarel.torlarel;

import android.os.Environment;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSON;
import com.torlarel.torlarel.activity.base.PhotoBaseActivity;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.Course;
import com.torlarel.torlarel.widget.CourseFilterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules: distance scaling, sort flips, the stored account, temp photo clean-up. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void distanceIsTruncatedToHundredthsOfAThousand() {
        Course course = new Course();
        course.setDistance_for_me(12999);
        // 12999 becomes 12.99 rather than 13.00: it is divided by 1000 and cut to two decimals,
        // not rounded.
        assertEquals(12.99, course.getDistance_for_me(), 1e-9);
    }

    @Test
    public void eachSortFlipsItsOwnDirection() {
        CourseFilterView filter = new CourseFilterView(RuntimeEnvironment.getApplication());
        List<String> seen = new ArrayList<>();
        // The first entry is the filter's starting state, recorded before any click.
        seen.add(filter.key + "=" + filter.value);
        filter.setOnFilterChangeListener(v -> seen.add(v.key + "=" + v.value));
        for (int id : new int[] {R.id.hot, R.id.time, R.id.time, R.id.price, R.id.hot, R.id.distance}) {
            filter.findViewById(id).performClick();
        }
        // Trace: the start is hot desc. Hot flips to asc. Time starts asc, then flips to desc.
        // Price starts asc. Hot again flips from its last asc back to desc. Distance starts asc.
        assertEquals(Arrays.asList("order_hot=desc", "order_hot=asc", "order_time=asc", "order_time=desc",
                "order_price=asc", "order_hot=desc", "order_distance=asc"), seen);
    }

    @Test
    public void saveReplacesListsAndTheSameAccountRow() {
        JSON.parseObject("{\"id\":1,\"nickname\":\"旧\",\"children\":[{\"nickname\":\"大宝\"},{\"nickname\":\"二宝\"}],"
                + "\"address\":[{\"street\":\"天河路\"}]}", Account.class).save();
        // The same id again, now with one child and no address list.
        JSON.parseObject("{\"id\":1,\"nickname\":\"新\",\"children\":[{\"nickname\":\"小宝\"}]}", Account.class).save();
        Account account = Account.getAccount();
        assertEquals("新", account.getNickname());
        assertEquals(1, account.getChildren().size());
        assertEquals("小宝", account.getChildren().get(0).getNickname());
        // The address list missing from the second save leaves none stored, so saving replaces
        // lists rather than merging them.
        assertTrue(account.getAddress().isEmpty());
        // Still one Account row, because saving the same id updates rather than inserts.
        assertEquals(1, new Select().from(Account.class).execute().size());
    }

    @Test
    public void deleteTempFileKeepsAlbumPhotos() throws Exception {
        File temp = new File(AppConfig.CACHE_FOLDER, "crop.jpg");
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "a.jpg");
        album.getParentFile().mkdirs();
        assertTrue(temp.createNewFile() && album.createNewFile());
        // The file in the app's cache folder is deleted, while the one in the public DCIM folder
        // is kept.
        PhotoBaseActivity.deleteTempFile(temp.getPath());
        PhotoBaseActivity.deleteTempFile(album.getPath());
        assertFalse(temp.exists());
        assertTrue(album.exists());
    }
}
