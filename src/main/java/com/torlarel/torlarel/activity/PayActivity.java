/*
 * Signs the user up for a course and pays for it with Alipay or WeChat. The course arrives as a
 * serializable extra, and an optional coupon comes back from CouponListActivity. A pay tap first
 * creates an order on the server through createOrder, whose success hands off to alipay or wechat
 * depending on the checked box. The created order is kept in a field, so later pay taps reuse it
 * instead of creating another. The dialog opened while the order is submitted is closed by
 * whichever payment path runs next.
 */
package com.torlarel.torlarel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.alipay.AlipayUtil;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.Coupon;
import com.torlarel.torlarel.entity.Course;
import com.torlarel.torlarel.entity.Order;
import com.torlarel.torlarel.entity.ResultAddOrder;
import com.torlarel.torlarel.util.UmengOnlineConfig;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;
import com.torlarel.torlarel.wxapi.WechatShareUtil;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 报名支付
 */
public class PayActivity extends BaseActivity {

	/**
	 * Extra key under which the caller passes the Course.
	 */
	public static final String TAG = PayActivity.class.getSimpleName();

	/**
	 * Request code for the coupon picker, matched in onActivityResult.
	 */
	public static final int REQUESTCODE = 1;

	@ViewInject(id = R.id.btn_next)
	private Button nextBtn;

	@ViewInject(id = R.id.title)
	private TextView title;

	@ViewInject(id = R.id.btn_get_code)
	private Button getCodeBtn;

	@ViewInject(id = R.id.radio_alipay)
	private CheckBox checkAlipay;

	@ViewInject(id = R.id.radio_wechat)
	private CheckBox checkWechat;

	@ViewInject(id = R.id.coupon)
	private View coupon_view;

	@ViewInject(id = R.id.price)
	private TextView price;

	@ViewInject(id = R.id.coupon_title)
	private TextView coupon_title;

	@ViewInject(id = R.id.coupon_price)
	private TextView coupon_price;

	@ViewInject(id = R.id.password)
	private EditText password;

	private Course course;
	private Account account = Account.getAccount();
	private Coupon coupon;
	/**
	 * Null until the server has created an order. onClick uses this to choose between creating an
	 * order and paying the existing one.
	 */
	private Order order;

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pay);
		// Requires the starting intent to carry extras that hold a Course under TAG.
		course = (Course) getIntent().getExtras().getSerializable(TAG);
		title.setText("课程报名");
		price.setText("￥" + course.getPrice());
		coupon_view.setVisibility(View.GONE);
	}

	private void createOrder() {
		// A coupon id is sent only when a coupon was picked; otherwise null goes to the server.
		API.addCourseOrder(account.getId(), course.getId(),
				coupon == null ? null : coupon.getId(),
				new CallBack<ResultAddOrder>() {

					@Override
					public void success(ResultAddOrder t) {
						order = t.getRESPONSE_INFO();
						// The displayed price is replaced with the price on the server's order.
						price.setText("￥" + order.getPrice());
						if (checkAlipay.isChecked()) {
							alipay();
						} else if (checkWechat.isChecked()) {
							wechat();
						} else {
							CustomToast.showText("请选择支付方式");
						}
					}

					@Override
					public void prepare(String url) {
						showLoadingDialog("正在提交订单...");
					}

					@Override
					public void failure(int retCode, String description) {
						// end() does nothing, so the submit dialog is closed here on failure. On
						// success it stays up until the chosen payment closes it.
						dismissLoadingDialog();
						CustomToast.showText(description);
					}

					@Override
					public void end() {
					}
				});
	}

	/**
	 * 支付宝支付
	 */
	private void alipay() {
		String notify_url = UmengOnlineConfig.getAlipayCallbackUrl();
		// Without a callback URL from online config, payment does not start, and the submit dialog
		// is closed here instead.
		if (!TextUtils.isEmpty(notify_url)) {
			AlipayUtil.pay(this, order.getOrder_id(), course.getTitle(),
					course.getTitle(), order.getPrice(), notify_url,
					new CallBack<String>() {

						@Override
						public void success(String t) {
							CustomToast.showText("" + t);
							// On success the user lands on the order list and this screen closes.
							Util.go2Activity(mContext, OrderListActivity.class,
									null, true);
							finish();
						}

						@Override
						public void prepare(String url) {
							showLoadingDialog("正在准备支付...");
						}

						@Override
						public void failure(int retCode, String description) {
							CustomToast.showText("" + description);
						}

						@Override
						public void end() {
							dismissLoadingDialog();
						}
					});
		} else {
			dismissLoadingDialog();
			CustomToast.showText("暂时无法支付，请稍后重试！");
		}
	}

	/**
	 * 微信支付
	 */
	private void wechat() {
		// Closes the submit dialog first, because this path has no callback that would close it
		// later.
		dismissLoadingDialog();
		IWXAPI api = WechatShareUtil.installedApi(this);
		// When WechatShareUtil.installedApi gives null, no request is sent.
		if (api == null) {
			return;
		}
		// The answer comes back to wxapi.WXPayEntryActivity.
		PayReq req = new PayReq();
		// The app id is read through Util.getMetaValue under WECHAT_APP_ID. Every other field is
		// copied from the server's order.
		req.appId = Util.getMetaValue(this, "WECHAT_APP_ID");
		req.partnerId = order.getPartner_id();
		req.prepayId = order.getPrepay_id();
		req.nonceStr = order.getNonce_str();
		req.timeStamp = order.getTime_stamp();
		req.packageValue = order.getPackage_value();
		req.sign = order.getSign();
		api.sendReq(req);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker's result is used only when it came back with RESULT_OK.
		if (requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK) {
			coupon = (Coupon) data.getSerializableExtra(CouponListActivity.TAG);
			coupon_title.setText(coupon.getTitle());
			coupon_price.setText("￥" + coupon.getPrice_deductible());
			// Example: a course price of 200 with a deduction of 50 shows ￥150.
			price.setText("￥"+(course.getPrice()-coupon.getPrice_deductible()));
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alipay:
			// The two boxes act as a single choice: tapping a row checks its box and clears the
			// other one.
			checkAlipay.setChecked(true);
			checkWechat.setChecked(false);
			break;
		case R.id.wechat:
			checkAlipay.setChecked(false);
			checkWechat.setChecked(true);
			break;
		case R.id.coupon:
			Bundle bundle = new Bundle();
			bundle.putBoolean(CouponListActivity.TAG, true);
			Util.go2ActivityForResult(mContext, CouponListActivity.class,
					bundle, REQUESTCODE, true);
			break;
		case R.id.pay:
			// No order is created until a payment method has been chosen.
			if (!checkAlipay.isChecked() && !checkWechat.isChecked()) {
				CustomToast.showText("请选择支付方式");
				return;
			}
			if (order == null) {
				createOrder();
			} else {
				if (checkAlipay.isChecked()) {
					alipay();
				} else if (checkWechat.isChecked()) {
					wechat();
				}
			}
			break;
		default:
			break;
		}
	}
}
