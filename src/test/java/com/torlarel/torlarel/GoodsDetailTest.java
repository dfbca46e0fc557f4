/*
 * Covers the points-exchange detail screen. It loads goods by id and shows name, price, detail, a
 * two-image pager and a stock line whose count is coloured. An exchange while logged out sends the
 * user to login. One while logged in deducts points and opens the points screen. One the balance
 * cannot cover shows the server's refusal and leaves the balance alone. The open and exchange
 * helpers hide the loading wait and the unnamed exchange button.
 */
package com.torlarel.torlarel;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlarel.torlarel.activity.GoodsDetailActivity;
import com.torlarel.torlarel.activity.IntegralActivity;
import com.torlarel.torlarel.activity.LoginActivity;
import com.torlarel.torlarel.entity.Account;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Exchange. */
public class GoodsDetailTest extends MineTestEnv {

    @Test
    public void exchangeTakesThePointsOrShowsTheServersReason() {
        GoodsDetailActivity a = open("1");
        assertEquals("儿童绘本套装", text(a.getWindow().getDecorView(), R.id.name));
        assertEquals("100", text(a.getWindow().getDecorView(), R.id.price));
        assertEquals("精选绘本10册，适合3-6岁", text(a.getWindow().getDecorView(), R.id.detail));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount());
        Spanned stock = (Spanned) ((TextView) a.findViewById(R.id.stock)).getText();
        assertEquals("还剩下10件", stock.toString());
        // Only the digits carry the colour span: in the stock text the span covers exactly "10".
        ForegroundColorSpan span = stock.getSpans(0, stock.length(), ForegroundColorSpan.class)[0];
        assertEquals("10", stock.subSequence(stock.getSpanStart(span), stock.getSpanEnd(span)).toString());
        assertEquals(a.getResources().getColor(R.color.safety_orange), span.getForegroundColor());
        exchange(a);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        login();
        exchange(a);
        waitFor(a::isFinishing);
        assertEquals("兑换成功", toast());
        // The balance is read back through Account.getAccount() with no fresh login, so the stored
        // account itself was updated. 400 is the starting balance less the 100-point price shown
        // above.
        assertEquals(400, Account.getAccount().getMayi_integral());
        assertEquals(IntegralActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Goods 4 is expected to cost more than the remaining 400 points; the refusal text comes
        // from the server response.
        GoodsDetailActivity c = open("4");
        exchange(c);
        waitFor(() -> "积分不足，无法兑换".equals(toast()));
        assertFalse(c.isFinishing());
        // A refused exchange leaves the stored balance unchanged.
        assertEquals(400, Account.getAccount().getMayi_integral());
    }

    /**
     * Starts the detail screen for a goods id and blocks until the stock text is filled, which
     * marks that the detail response has been applied.
     */
    private static GoodsDetailActivity open(String id) {
        Bundle extras = new Bundle();
        extras.putString(GoodsDetailActivity.TAG, id);
        GoodsDetailActivity a = start(GoodsDetailActivity.class, extras);
        waitFor(() -> ((TextView) a.findViewById(R.id.stock)).getText().length() > 0);
        return a;
    }

    /**
     * The exchange button is taken as the last child of the root layout under
     * android.R.id.content, so moving it in the layout breaks this helper.
     */
    private static void exchange(GoodsDetailActivity a) {
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).performClick();
    }
}
