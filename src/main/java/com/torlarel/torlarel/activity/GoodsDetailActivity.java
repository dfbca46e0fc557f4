/*
 * Shows one redeemable product and lets a logged-in user exchange points for it. init reads the
 * product id from the launching intent, and getData loads the detail and fills the image pager,
 * the texts and a highlighted stock line. The loaded GoodsDetail is kept in a field, and onClick
 * does nothing until it is set, so ordering works only after a successful load. A successful order
 * lowers the locally saved point balance by the item's cost and moves to the points screen.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.GoodsDetail;
import com.torlarel.torlarel.entity.ResultBase;
import com.torlarel.torlarel.entity.ResultGoodsDetail;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.torlarel.torlarel.util.LogUtil;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;
import com.torlarel.torlarel.widget.HomePager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 兑换详情
 */
public class GoodsDetailActivity extends BaseActivity {

	/**
	 * Also the extras key under which the caller passes the product id.
	 */
	public final static String TAG = GoodsDetailActivity.class.getSimpleName();
	@ViewInject(id = R.id.title)
	private TextView title;
	@ViewInject(id = R.id.image)
	private HomePager image;
	@ViewInject(id = R.id.name)
	private TextView name;
	@ViewInject(id = R.id.price)
	private TextView price;
	@ViewInject(id = R.id.stock)
	private TextView stock;
	@ViewInject(id = R.id.detail)
	private TextView detail;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = ImageLoaderConfigFactory.buildSquareAgentThumbnails(R.drawable.ic_loading);
	private Account account = Account.getAccount();
	private String products_id;
	private GoodsDetail goodsDetail;

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_good_detail);
		title.setText("商品兑换");
		// getExtras() must return a bundle here, so the screen has to be started with extras that
		// hold the id under TAG.
		products_id = getIntent().getExtras().getString(TAG);
		getData();
	}

	private void getData() {
		API.goodsDetail(products_id, new CallBack<ResultGoodsDetail>() {

			@Override
			public void success(ResultGoodsDetail t) {
				goodsDetail = t.getRESPONSE_INFO();
				// The list of image URLs is copied into an array sized to the list, for the pager.
				image.setData(t
						.getRESPONSE_INFO()
						.getUpfile()
						.toArray(new String[t.getRESPONSE_INFO().getUpfile()
								.size()]));
				name.setText(goodsDetail.getTitle());
				price.setText(goodsDetail.getMayi_integral_need() + "");
				stock.setText(goodsDetail.getCount_inventory());
				detail.setText(goodsDetail.getDescription());
				stock.setText("还剩下" + goodsDetail.getCount_inventory() + "件");
				SpannableStringBuilder builder = new SpannableStringBuilder(
						stock.getText().toString());
				ForegroundColorSpan blackSpan = new ForegroundColorSpan(
						getResources().getColor(R.color.safety_orange));
				// Only the count is coloured: the span starts after the three-character prefix and
				// ends before 件. For example, inventory "12" gives "还剩下12件", and indices 3 to 5
				// turn orange.
				builder.setSpan(blackSpan, "还剩下".length(), ("还剩下" + goodsDetail
						.getCount_inventory()).length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				stock.setText(builder);
			}

			@Override
			public void prepare(String url) {
				showLoadingDialog();
			}

			@Override
			public void failure(int retCode, String description) {
				CustomToast.showText(description);
			}

			@Override
			public void end() {
				dismissLoadingDialog();
			}
		});
	}

	public void onClick(View v) {
		if (goodsDetail != null) {
			// Read again here, so a login made from this screen counts. With no account the user
			// is sent to log in instead of placing an order.
			account = Account.getAccount();
			if (account != null) {
				API.shopOrderAdd(account.getId(), goodsDetail.getId(),
						new CallBack<ResultBase>() {

							@Override
							public void success(ResultBase t) {
								CustomToast.showText(t.getTips());
								LogUtil.i("js671", "兑换前："
										+ account.getMayi_integral());
								LogUtil.i("js671", "花费数："
										+ goodsDetail.getMayi_integral_need());
								// The balance is updated locally instead of being fetched again,
								// e.g. 500 points minus a cost of 120 saves 380. Reading the
								// account again afterwards lets the log show the stored value.
								account.setMayi_integral(account
										.getMayi_integral()
										- goodsDetail
												.getMayi_integral_need());
								account.save();
								account = Account.getAccount();
								LogUtil.i("js671", "兑换后："
										+ account.getMayi_integral());
								Util.go2Activity(mContext,
										IntegralActivity.class, null, true);
								finish();
							}

							@Override
							public void prepare(String url) {
								showLoadingDialog("正在兑换...");
							}

							@Override
							public void failure(int retCode, String description) {
								CustomToast.showText(description);
							}

							@Override
							public void end() {
								dismissLoadingDialog();
							}
						});
			} else {
				// This screen is not finished here, so after logging in the user can come back and
				// tap again, and the fresh read above then picks up the new account.
				Util.go2Activity(mContext, LoginActivity.class, null, false);
				CustomToast.showText("请先登录");
			}
		}
	}
}
