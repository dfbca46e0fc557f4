/*
 * Walks from SpecialListActivity to SpecialDetailActivity. The list loads two specials and tapping
 * the first opens its detail. The detail list starts with an ImageView header sized to the loaded
 * picture, followed by ten courses. It then pages to eleven and opens CourseDetailActivity with
 * the tapped course's id.
 */
package com.torlarel.torlarel;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.torlarel.torlarel.activity.CourseDetailActivity;
import com.torlarel.torlarel.activity.SpecialDetailActivity;
import com.torlarel.torlarel.activity.SpecialListActivity;
import com.torlarel.torlarel.entity.Special;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Specials. */
public class SpecialTest extends TestEnv {

    @Test
    public void listThenDetailWithTopImageAndPagedCourses() {
        SpecialListActivity activity = start(SpecialListActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        assertEquals("1", ((Special) list.getItemAtPosition(0)).getId());
        list.performItemClick(null, 0, 0);

        SpecialDetailActivity detail = Robolectric.buildActivity(SpecialDetailActivity.class, nextStarted()).setup().get();
        ListView courses = detail.findViewById(R.id.listview);
        // Adapter position 0 is the top image, so each course sits one position after its index.
        ImageView top = (ImageView) courses.getAdapter().getView(0, null, courses);
        // A header height above 0 shows the image was sized once the picture arrived.
        waitFor(() -> courses.getCount() == 1 + 10 && top.getLayoutParams().height > 0);
        assertEquals(320, ((BitmapDrawable) top.getDrawable()).getBitmap().getWidth());
        // Position 10 is the last course of the first page, so selecting it loads the next page.
        courses.setSelection(10);
        waitFor(() -> courses.getCount() == 1 + 11 && courses.getFooterViewsCount() == 0);
        // Position 11 is the eleventh course, the one on the second page.
        courses.performItemClick(null, 11, 0);
        assertEquals("11", nextStarted().getStringExtra(CourseDetailActivity.TAG));
    }
}
