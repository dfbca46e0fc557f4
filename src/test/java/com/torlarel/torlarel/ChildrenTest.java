/*
 * Adds, edits and deletes a child from the personal screen. Each change happens in a ChildActivity
 * built from the intent the personal screen started. The same adapter is checked after every pause
 * and resume, so the list must refresh in place. The logged-in account already has one child,
 * which is why counts start from 1.
 */
package com.torlarel.torlarel;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.torlarel.torlarel.activity.ChildActivity;
import com.torlarel.torlarel.activity.PersonalActivity;
import com.torlarel.torlarel.entity.Children;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** Children. */
public class ChildrenTest extends TestEnv {

    private ChildActivity child() {
        return Robolectric.buildActivity(ChildActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void addEditDeleteAndTheListFollows() {
        login();
        ActivityController<PersonalActivity> personal = Robolectric.buildActivity(PersonalActivity.class).setup();
        ListView list = personal.get().findViewById(R.id.listview);
        ListAdapter children = list.getAdapter();
        click(personal.get(), R.id.add);
        ChildActivity child = child();
        // The add button opens the child screen in add mode, shown by its title. Tapping an
        // existing row opens it with that child filled in.
        assertEquals("添加孩子信息", text(child.getWindow().getDecorView(), R.id.title));
        click(child, R.id.submit);
        // Submitting with no name is refused with a toast. The screen stays open, so the test can
        // go on filling it.
        assertEquals(child.getString(R.string.input_child_name), toast());
        type(child, R.id.name, "小红");
        // Gender item 1 is stored as sex 2. Month 0 is January in the date picker, so 2020, 0, 9
        // saves as `2020-01-09`.
        CompleteProfileTest.pick(child, 1, 2020, 0, 9);
        click(child, R.id.submit);
        waitFor(child::isFinishing);
        // The personal screen rereads children only when it returns to the front. Without this the
        // adapter would still show one row.
        personal.pause().resume();
        assertEquals(2, children.getCount());
        Children added = (Children) children.getItem(1);
        assertEquals("小红", added.getNickname());
        assertEquals(2, added.getSex());
        assertEquals("2020-01-09", added.getBirthday());

        list.performItemClick(null, 1, 1);
        child = child();
        assertEquals("小红", text(child.getWindow().getDecorView(), R.id.name));
        type(child, R.id.name, "小红红");
        click(child, R.id.submit);
        waitFor(child::isFinishing);
        personal.pause().resume();
        assertEquals("小红红", ((Children) children.getItem(1)).getNickname());

        // Row 0 is the child the account started with. Deleting it leaves the edited child as the
        // only row, now at position 0.
        list.performItemClick(null, 0, 0);
        child = child();
        click(child, R.id.delete);
        waitFor(child::isFinishing);
        personal.pause().resume();
        assertEquals(1, children.getCount());
        assertEquals("小红红", ((Children) children.getItem(0)).getNickname());
    }
}
