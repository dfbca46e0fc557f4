/*
 * Opens coupons from the Mine screen. It checks that both of the user's coupons load with no
 * paging footer left, and that tapping a row keeps the list open.
 */
package com.torlarel.torlarel;

import android.view.View;
import android.widget.ListView;

import com.torlarel.torlarel.activity.CouponListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Coupons. */
public class CouponListTest extends MineTestEnv {

    @Test
    public void listsTheUsersCouponsPaged() {
        login();
        CouponListActivity a = fromMine(R.id.coupon, CouponListActivity.class);
        ListView list = a.findViewById(R.id.listview);
        // The footer shows while a page is loading. With 2 coupons, one short page ends paging and
        // removes it.
        waitFor(() -> rows(list) == 2 && list.getFooterViewsCount() == 0);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("暑期优惠券", text(second, R.id.title));
        // The price is prefixed with the yuan sign and printed as a float, so 50 shows as `￥50.0`.
        assertEquals("￥50.0", text(second, R.id.price));
        list.performItemClick(second, 1, 1);
        assertFalse(a.isFinishing());
    }
}
