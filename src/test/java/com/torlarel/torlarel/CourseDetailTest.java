/*
 * Exercises the course detail screen for a paid course and a free one. Each is opened with its id
 * in extras. The list is a header row followed by sections, checked through fresh row views.
 * Buttons lead to collect, share, image, map, call, outline page and sign-up. The paid course goes
 * to payment, whose extras must survive parceling. The free course signs up directly once logged
 * in.
 */
package com.torlarel.torlarel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.ImageButton;
import android.widget.ListView;

import com.torlarel.torlarel.activity.CourseDetailActivity;
import com.torlarel.torlarel.activity.ImageViewActivity;
import com.torlarel.torlarel.activity.LoginActivity;
import com.torlarel.torlarel.activity.OrderListActivity;
import com.torlarel.torlarel.activity.PayActivity;
import com.torlarel.torlarel.activity.WebViewActivity;
import com.torlarel.torlarel.entity.Course;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course detail. */
public class CourseDetailTest extends TestEnv {

    @Test
    public void paidCourseActions() {
        login();
        CourseDetailActivity activity = open("2");
        ListView list = activity.findViewById(R.id.listview);
        // Seven rows for course 2: header at 0, outline heading at 1, organization at 2,
        // recommendations heading at 3 and three recommended courses at 4 to 6.
        waitFor(() -> list.getCount() == 7);
        // `text` on the whole list finds the first title in the view tree, which is the header's
        // course title.
        assertEquals("少儿英语启蒙", text(list, R.id.title));
        assertEquals("¥199.0", text(list, R.id.price));
        assertEquals("课程大纲", row(list, 1, R.id.title));
        assertEquals("阳光英语学校", row(list, 2, R.id.title));
        assertEquals("课程推荐", row(list, 3, R.id.title));
        assertEquals("少儿街舞", row(list, 6, R.id.title));

        ImageButton collect = activity.findViewById(R.id.collect);
        assertEquals(R.drawable.ic_collected, shadowOf(collect.getDrawable()).getCreatedFromResId());
        collect.performClick();
        waitFor(() -> "取消收藏成功".equals(toast()));
        collect.performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals(R.drawable.ic_collected, shadowOf(collect.getDrawable()).getCreatedFromResId());

        click(activity, R.id.share);
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        assertEquals("您还没有安装微信", toast());

        click(activity, R.id.image);
        Intent intent = nextStarted();
        assertEquals(ImageViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra(ImageViewActivity.TAG).endsWith("/img/course2.png"));
        click(activity, R.id.location);
        // The geo URI carries the organization's latitude and longitude, with the street address
        // encoded as the query.
        assertEquals("geo:23.1350,113.2900?q=" + Uri.encode("广州市天河区体育西路101号"), nextStarted().getData().toString());
        click(activity, R.id.call);
        intent = nextStarted();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel:020-38880002", intent.getData().toString());
        // Row 1, the outline heading, opens the course page in a WebView screen.
        list.performItemClick(null, 1, 0);
        intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("url").endsWith("/page/course/2.html"));

        click(activity, R.id.go);
        intent = nextStarted();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        // The system parcels the extras on the way to the next screen.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        assertEquals("阳光英语学校", ((Course) intent.getSerializableExtra(PayActivity.TAG)).getList_organization()
                .get(0).getOrganization_title());
    }

    @Test
    public void freeCourseWithRecordsSignsUpAtOnce() {
        CourseDetailActivity activity = open("1");
        ListView list = activity.findViewById(R.id.listview);
        // The free course has a growth records section, which brings it to 10 rows, with its
        // heading at row 3 and first record at row 4.
        waitFor(() -> list.getCount() == 10);
        assertEquals("成长记录", row(list, 3, R.id.title));
        assertEquals("学会了调色，画了一片大海。", row(list, 4, R.id.content));
        // Without a login, sign-up sends the user to the login screen with a toast and does not
        // sign up.
        click(activity, R.id.go);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("请先登录", toast());
        login();
        click(activity, R.id.go);
        // Once logged in, sign-up needs no payment step. The screen closes and the order list
        // opens.
        waitFor(activity::isFinishing);
        assertEquals("报名成功", toast());
        assertEquals(OrderListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static CourseDetailActivity open(String id) {
        Bundle extras = new Bundle();
        extras.putString(CourseDetailActivity.TAG, id);
        return start(CourseDetailActivity.class, extras);
    }

    /**
     * Builds a fresh row view with no recycled view, so it works for rows scrolled out of sight.
     */
    private static String row(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list), id);
    }
}
