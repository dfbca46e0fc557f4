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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: address. */
public class AddressTest extends TestEnv {

    private AddressActivity open() {
        click(start(PersonalActivity.class), R.id.addr);
        return Robolectric.buildActivity(AddressActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void pickAreaThenAddEditAndDelete() {
        login("13900000000", "654321");
        AddressActivity activity = open();
        click(activity, R.id.area);
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        AreaActivity first = Robolectric.buildActivity(AreaActivity.class, request.intent).setup().get();
        AreaActivity area = first;
        for (int[] pick : new int[][] {{3, 2}, {2, 0}, {3, 2}}) {
            ListView list = area.findViewById(R.id.listview);
            assertEquals(pick[0], list.getAdapter().getCount());
            list.performItemClick(null, pick[1], pick[1]);
            if (!area.isFinishing()) {
                area = Robolectric.buildActivity(AreaActivity.class, nextStarted()).setup().get();
            }
        }
        assertTrue(first.isFinishing());
        ReflectionHelpers.callInstanceMethod(activity, "onActivityResult", from(int.class, request.requestCode),
                from(int.class, Activity.RESULT_OK), from(Intent.class, shadowOf(first).getResultIntent()));
        assertEquals("广东省广州市天河区", text(activity.getWindow().getDecorView(), R.id.place));
        type(activity, R.id.street, "珠江新城");
        type(activity, R.id.detail, "1号");
        click(activity, R.id.submit);
        waitFor(activity::isFinishing);
        Address address = Account.getAccount().getAddress().get(0);
        assertEquals("广东省/广州市/天河区/珠江新城/1号", address.getProvince() + "/" + address.getCity() + "/"
                + address.getArea() + "/" + address.getStreet() + "/" + address.getAddress());

        activity = open();
        assertEquals("1号", text(activity.getWindow().getDecorView(), R.id.detail));
        type(activity, R.id.detail, "2号");
        click(activity, R.id.submit);
        waitFor(activity::isFinishing);
        assertEquals("2号", Account.getAccount().getAddress().get(0).getAddress());

        ActivityController<PersonalActivity> personal = Robolectric.buildActivity(PersonalActivity.class).setup();
        assertEquals("广东省广州市天河区珠江新城2号", text(personal.get().getWindow().getDecorView(), R.id.address));
        click(personal.get(), R.id.addr);
        activity = Robolectric.buildActivity(AddressActivity.class, nextStarted()).setup().get();
        click(activity, R.id.delete);
        waitFor(activity::isFinishing);
        assertTrue(Account.getAccount().getAddress().isEmpty());
        personal.pause().resume();
        assertEquals("", text(personal.get().getWindow().getDecorView(), R.id.address));
    }
}
