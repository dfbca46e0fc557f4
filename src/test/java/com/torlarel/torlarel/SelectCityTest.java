/*
 * Checks that choosing a city in SelectCityActivity stores it in AppContext. On resume, the home
 * tab must show the new city's name and reload its course list for that city.
 */
package com.torlarel.torlarel;

import android.widget.ListView;

import com.torlarel.torlarel.activity.MainTabActivity;
import com.torlarel.torlarel.activity.SelectCityActivity;
import com.torlarel.torlarel.entity.Course;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choose city. */
public class SelectCityTest extends TestEnv {

    @Test
    public void pickedCityIsStoredAndHomeReloads() {
        ActivityController<MainTabActivity> home = Robolectric.buildActivity(MainTabActivity.class).setup();
        ListView courses = home.get().findViewById(R.id.course);
        // Waiting for an adapter makes sure the first course load has run before the city changes.
        waitFor(() -> courses.getAdapter() != null);
        assertEquals("广州", text(home.get().getWindow().getDecorView(), R.id.city));
        click(home.get(), R.id.city);
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, nextStarted()).setup().get();
        ListView cities = select.findViewById(R.id.service_city_list);
        waitFor(() -> cities.getAdapter().getCount() == 3);
        assertEquals("深圳", text(cities.getAdapter().getView(1, null, cities), R.id.name));
        // Passes position 1 with a null view, so the click handler must find the city by position,
        // not from the view.
        cities.performItemClick(null, 1, 0);
        assertTrue(select.isFinishing());
        // The stored city is the second row's, with id "2".
        assertEquals("2", AppContext.getCity().getId());

        // The test relies on this pause and resume cycle to make home notice the changed city.
        home.pause().resume();
        assertEquals("深圳", text(home.get().getWindow().getDecorView(), R.id.city));
        waitFor(() -> courses.getCount() == 3);
        assertEquals("少儿编程", ((Course) courses.getItemAtPosition(2)).getTitle());
    }
}
