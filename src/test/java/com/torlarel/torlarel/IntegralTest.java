/*
 * Opens the points screen from the mine tab after an exchange made through the API. It checks that
 * the screen refreshes the stored account balance, lists the exchanged goods, and that the
 * header's last child opens the mall.
 */
package com.torlarel.torlarel;

import android.view.ViewGroup;
import android.widget.ListView;

import com.torlarel.torlarel.activity.GoodsListActivity;
import com.torlarel.torlarel.activity.IntegralActivity;
import com.torlarel.torlarel.entity.Account;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Points. */
public class IntegralTest extends MineTestEnv {

    @Test
    public void refreshesTheAccountAndListsExchangedGoods() {
        login();
        postAs("?m=api&c=shop_order&a=add", "products_id=1");
        IntegralActivity a = fromMine(R.id.points, IntegralActivity.class);
        ListView list = a.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 2);
        assertEquals("400", text(a.getWindow().getDecorView(), R.id.integral));
        // Both the label and the stored account show the balance after the exchange, so the screen
        // writes the refreshed value back to the account.
        assertEquals(400, Account.getAccount().getMayi_integral());
        assertEquals("儿童绘本套装", text(list.getAdapter().getView(0, null, list), R.id.title));

        // The mall button is taken as the last child of the points label's grandparent, so it
        // depends on the layout's nesting.
        ViewGroup header = (ViewGroup) a.findViewById(R.id.integral).getParent().getParent();
        header.getChildAt(header.getChildCount() - 1).performClick();
        assertEquals(GoodsListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
