/*
 * Drives the address screen end to end: it opens from the personal screen, an area picker chain
 * fills the place, and the account's address list is saved, edited and deleted. `open` always
 * reaches AddressActivity through the personal screen's `addr` button, so the intent it receives
 * is the one the app builds. Picker levels are separate activities, each built from the intent its
 * parent started. The first level holds the final result. `answer` then hands that result back by
 * hand.
 */
package com.torlarel.torlarel;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.torlarel.torlarel.activity.AddressActivity;
import com.torlarel.torlarel.activity.AreaActivity;
import com.torlarel.torlarel.activity.PersonalActivity;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.Address;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.Shadows.shadowOf;

/** Address. */
public class AddressTest extends TestEnv {

    /**
     * Clicks the personal screen's address entry, then builds the AddressActivity from the intent
     * that click started, so the screen gets whatever extras the app itself puts in.
     */
    private AddressActivity open() {
        click(start(PersonalActivity.class), R.id.addr);
        return Robolectric.buildActivity(AddressActivity.class, nextStarted()).setup().get();
    }

    /** Hands the picker's answer back as the system does; returns the place shown. */
    private static String answer(AddressActivity activity, IntentForResult request, Activity picker) {
        // Activities built separately under Robolectric are not linked, so the picker's result is
        // never delivered on its own. The request code from the original start-for-result and the
        // picker's stored result intent are passed to `onActivityResult` by reflection, in the
        // same shape the system would use.
        ReflectionHelpers.callInstanceMethod(activity, "onActivityResult", from(int.class, request.requestCode),
                from(int.class, Activity.RESULT_OK), from(Intent.class, shadowOf(picker).getResultIntent()));
        return text(activity.getWindow().getDecorView(), R.id.place);
    }

    /**
     * Fills street and detail, submits, and waits for the screen to close. It then reads entry 0,
     * so it relies on the account holding that one address after the save.
     */
    private static Address save(AddressActivity activity, String street) {
        type(activity, R.id.street, street);
        type(activity, R.id.detail, "1号");
        click(activity, R.id.submit);
        waitFor(activity::isFinishing);
        return Account.getAccount().getAddress().get(0);
    }

    @Test
    public void pickAreaThenAddEditAndDelete() {
        login("13900000000", "654321");
        AddressActivity activity = open();
        click(activity, R.id.area);
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        AreaActivity first = Robolectric.buildActivity(AreaActivity.class, request.intent).setup().get();
        AreaActivity area = first;
        // Each pair is the row count expected at one picker level and the row to click. The first
        // pair, {4, 2}, asserts 4 provinces and clicks row 2. A click that does not finish the
        // level opens the next one, which is built here. The third click, row 2 of 3, ends the
        // chain.
        for (int[] pick : new int[][] {{4, 2}, {2, 0}, {3, 2}}) {
            ListView list = area.findViewById(R.id.listview);
            assertEquals(pick[0], list.getAdapter().getCount());
            list.performItemClick(null, pick[1], pick[1]);
            if (!area.isFinishing()) {
                area = Robolectric.buildActivity(AreaActivity.class, nextStarted()).setup().get();
            }
        }
        // Only the first level is checked for the result, because it was started for result by
        // AddressActivity and the deeper levels close back into it.
        assertTrue(first.isFinishing());
        assertEquals("广东省广州市天河区", answer(activity, request, first));
        Address address = save(activity, "珠江新城");
        assertEquals("广东省/广州市/天河区/珠江新城/1号", address.getProvince() + "/" + address.getCity() + "/"
                + address.getArea() + "/" + address.getStreet() + "/" + address.getAddress());

        // Reopening shows the saved address, so detail is prefilled. The edit changes that same
        // entry 0 rather than adding a second one.
        activity = open();
        assertEquals("1号", text(activity.getWindow().getDecorView(), R.id.detail));
        type(activity, R.id.detail, "2号");
        click(activity, R.id.submit);
        waitFor(activity::isFinishing);
        assertEquals("2号", Account.getAccount().getAddress().get(0).getAddress());

        // A fresh personal screen joins province, city, area, street and detail with no separator.
        ActivityController<PersonalActivity> personal = Robolectric.buildActivity(PersonalActivity.class).setup();
        assertEquals("广东省广州市天河区珠江新城2号", text(personal.get().getWindow().getDecorView(), R.id.address));
        click(personal.get(), R.id.addr);
        activity = Robolectric.buildActivity(AddressActivity.class, nextStarted()).setup().get();
        click(activity, R.id.delete);
        waitFor(activity::isFinishing);
        assertTrue(Account.getAccount().getAddress().isEmpty());
        // The personal screen rereads the account only when it comes back to the front, so pause
        // and resume stand in for returning from the address screen.
        personal.pause().resume();
        assertEquals("", text(personal.get().getWindow().getDecorView(), R.id.address));
    }

    @Test
    public void backingUpDropsTheDeeperPickAndALeafProvinceIsItsOwnCity() {
        // Same first two picks as the other test (province row 2, city row 0), so the third level
        // exists before backing out of it.
        login("13900000000", "654321");
        AddressActivity activity = open();
        click(activity, R.id.area);
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<AreaActivity> province = Robolectric.buildActivity(AreaActivity.class, request.intent).setup();
        ((ListView) province.get().findViewById(R.id.listview)).performItemClick(null, 2, 2);
        ActivityController<AreaActivity> city = Robolectric.buildActivity(AreaActivity.class, nextStarted()).setup();
        ((ListView) city.get().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        ActivityController<AreaActivity> area = Robolectric.buildActivity(AreaActivity.class, nextStarted()).setup();
        // Backing out of the area level and then the city level returns to the province list
        // without a pick, so nothing from those levels should reach the result.
        area.get().onBackPressed();
        area.pause().stop().destroy();
        city.get().onBackPressed();
        city.pause().stop().destroy();
        ((ListView) province.get().findViewById(R.id.listview)).performItemClick(null, 3, 3);
        // Province row 3 has no lower level, so the click finishes the first picker at once
        // instead of starting a city list.
        assertTrue(province.get().isFinishing());
        province.pause().stop().destroy();
        // AreaActivity keeps its live levels in the static `activities` list. After every level is
        // destroyed, none of them may remain in it, or later picks would see stale levels.
        List<?> kept = ReflectionHelpers.getStaticField(AreaActivity.class, "activities");
        assertFalse(kept.contains(province.get()) || kept.contains(city.get()) || kept.contains(area.get()));

        // For a province with no cities, the place shown is just the province name, and the saved
        // city repeats it.
        assertEquals("澳门特别行政区", answer(activity, request, province.get()));
        Address address = save(activity, "新马路");
        assertEquals("澳门特别行政区/澳门特别行政区", address.getProvince() + "/" + address.getCity());
    }
}
