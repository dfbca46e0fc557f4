/*
 * Drives feedback from the settings screen. A whitespace-only entry is refused with a toast and
 * the screen stays open. Typing updates the remaining-character counter, and a real entry is sent,
 * closing the screen with a thank-you toast.
 */
package com.torlarel.torlarel;

import android.view.View;
import android.view.ViewGroup;

import com.torlarel.torlarel.activity.FeedbackActivity;
import com.torlarel.torlarel.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Feedback. */
public class FeedbackTest extends TestEnv {

    @Test
    public void countsRefusesEmptyAndSends() {
        login();
        click(start(SettingActivity.class), R.id.feedback);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, nextStarted()).setup().get();
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.content).getParent();
        // The submit button is taken as the last child of the form holding the content field, so
        // it depends on the layout order.
        View submit = form.getChildAt(form.getChildCount() - 1);
        type(activity, R.id.content, "   ");
        submit.performClick();
        assertEquals("请输入反馈内容", toast());
        assertFalse(activity.isFinishing());
        type(activity, R.id.content, "希望多开一些周末的课程");
        // The entry is 11 characters, so the 139 left implies a 150-character limit.
        assertEquals("还可以输入139字", text(activity.getWindow().getDecorView(), R.id.number));
        submit.performClick();
        waitFor(activity::isFinishing);
        assertEquals("感谢您的反馈", toast());
    }
}
