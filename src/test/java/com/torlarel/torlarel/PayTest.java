/*
 * Covers PayActivity from choosing a payment method to the order it creates, and
 * WXPayEntryActivity's handling of a pay answer. The first test picks a coupon through
 * CouponListActivity in picking mode and feeds the result back to PayActivity. It then tries the
 * wechat path with no app present, a cancelled pay task and a paid one, which finishes and opens
 * OrderListActivity. PayTask.setPaidForTest sets the pay outcome process-wide, so the @After hook
 * resets it.
 */
package com.torlarel.torlarel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torlarel.torlarel.activity.CouponListActivity;
import com.torlarel.torlarel.activity.OrderListActivity;
import com.torlarel.torlarel.activity.PayActivity;
import com.torlarel.torlarel.entity.Order;
import com.torlarel.torlarel.entity.ResultCourseDetail;
import com.torlarel.torlarel.entity.ResultOrderList;
import com.torlarel.torlarel.widget.LoadingView;
import com.torlarel.torlarel.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay. */
public class PayTest extends MineTestEnv {

    @After
    public void unpaid() {
        // Runs even when a test fails midway, so the next test always starts with an unpaid task.
        PayTask.setPaidForTest(false);
    }

    @Test
    public void couponLowersThePriceWechatMissingUnpaidFailsPaidOpensOrders() {
        login();
        Bundle extras = new Bundle();
        // The course is fetched straight from the server and passed as a serializable extra under
        // PayActivity.TAG.
        extras.putSerializable(PayActivity.TAG, JSON.parseObject(post("?m=api&c=course&a=article", "id=2"),
                ResultCourseDetail.class).getRESPONSE_INFO());
        PayActivity pay = start(PayActivity.class, extras);
        View screen = pay.getWindow().getDecorView();
        CheckBox alipay = pay.findViewById(R.id.radio_alipay);
        CheckBox wechat = pay.findViewById(R.id.radio_wechat);
        // The full course price, before any coupon.
        assertEquals("￥199.0", text(screen, R.id.price));
        click(pay, R.id.pay);
        // Paying with neither box checked only shows a toast asking for a method.
        assertEquals("请选择支付方式", toast());
        click(pay, R.id.alipay);
        // The two boxes act as one choice: checking one clears the other.
        click(pay, R.id.wechat);
        assertTrue(wechat.isChecked() && !alipay.isChecked());
        click(pay, R.id.alipay);
        assertTrue(alipay.isChecked() && !wechat.isChecked());

        click(pay, R.id.coupon);
        Intent pick = nextStarted();
        // The boolean extra opens the coupon list in picking mode, where a tap finishes the list
        // with a result.
        assertTrue(pick.getBooleanExtra(CouponListActivity.TAG, false));
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, pick).setup().get();
        ListView list = coupons.findViewById(R.id.listview);
        waitFor(() -> list.getCount() >= 2);
        // Picks row 1, which is why the wait above needs at least two rows.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(coupons.isFinishing());
        // The finished list's result code and intent are handed to PayActivity by hand, matched to
        // the request by the pick intent.
        shadowOf(pay).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("暑期优惠券", text(screen, R.id.coupon_title));
        // 199.0 drops to 149.0, so this coupon takes 50 off.
        assertEquals("￥149.0", text(screen, R.id.price));

        click(pay, R.id.wechat);
        click(pay, R.id.pay);
        // No wechat app is present, so paying that way ends in a toast, and no LoadingView may be
        // left showing afterwards.
        waitFor(() -> "您还没有安装微信".equals(toast()));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingView && d.isShowing()));
        click(pay, R.id.alipay);
        click(pay, R.id.pay);
        // The pay task reports cancelled unless told otherwise, so the screen stays open and
        // nothing is started.
        waitFor(() -> "操作已经取消。".equals(toast()));
        assertFalse(pay.isFinishing());
        assertNull(nextStarted());
        // From here on the pay task reports success.
        PayTask.setPaidForTest(true);
        click(pay, R.id.pay);
        waitFor(pay::isFinishing);
        assertEquals(OrderListActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Reads the orders straight from the server as the stored account.
        List<Order> orders = JSON.parseObject(postAs("?m=api&c=personal&a=course_order", ""), ResultOrderList.class).getRESPONSE_INFO().getList();
        // Three orders: the two the account already had plus this one. The new order comes first,
        // for course 2, at the couponed price.
        assertEquals(3, orders.size());
        assertEquals("2", orders.get(0).getCourse_id());
        assertEquals(149.0, orders.get(0).getPrice(), 0);
    }

    @Test
    public void wechatPayAnswerOpensOrdersOnlyOnSuccess() {
        login();
        // Only ERR_OK leads to the order list. A cancel starts nothing and shows a failure toast.
        assertEquals(OrderListActivity.class.getName(), payAnswer(BaseResp.ErrCode.ERR_OK).getComponent().getClassName());
        assertNull(payAnswer(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("支付失败", toast());
    }

    /** Hands WXPayEntryActivity a pay answer through the SDK's own channel; returns what it then started. */
    private Intent payAnswer(int errCode) {
        // Builds the answer the way the SDK's own delivery does: the response packed into a bundle
        // with a token key and the send-response content, addressed to WXPayEntryActivity in this
        // package.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send starts the entry activity through an intent, so the queued intent is pulled off and
        // the activity is built from it.
        MMessageActV2.send(app, args);
        // The entry activity finishes after handling either answer. The next started intent, if
        // any, is what it opened.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted()).setup().get().isFinishing());
        return nextStarted();
    }
}
