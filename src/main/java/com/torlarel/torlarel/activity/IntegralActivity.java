/*
 * Shows the user's points and a list of their shop orders. On start, getInfoMine fetches fresh
 * account data, replaces the stored Account with it and writes the points figure. Only then does
 * it call getGoodsOrderList, so a failed profile request leaves the order list empty. Tapping an
 * order opens GoodsDetailActivity for that product, and go opens the goods list.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.adapter.ShopOrderListAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.ResultLogin;
import com.torlarel.torlarel.entity.ResultShopOrderList;
import com.torlarel.torlarel.entity.ShopOrder;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

public class IntegralActivity extends BaseActivity
{
	@ViewInject(id = R.id.title)
	private TextView	title;
	@ViewInject(id = R.id.listview)
	private ListView listView;
	public static final String	TAG	= IntegralActivity.class.getSimpleName();
	@ViewInject(id = R.id.integral)
	private TextView integral;
	private ShopOrderListAdapter adapter;
	@Override
	protected void init(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_integral);
		title.setText("我的积分");
		adapter = new ShopOrderListAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				ShopOrder shopOrder = adapter.getItem(position);
				Bundle bundle = new Bundle();
				// Only the product id is passed, keyed by GoodsDetailActivity.TAG.
				bundle.putString(GoodsDetailActivity.TAG, shopOrder.getProducts_id());
				Util.go2Activity(mContext, GoodsDetailActivity.class, bundle, false);
			}});
		getInfoMine();
	}

	private void getInfoMine()
	{
		API.getInfoMine(new CallBack<ResultLogin>(){

			@Override
			public void success(ResultLogin t)
			{
				// Deletes the stored account, if there is one, and saves the response account in
				// its place.
				Account account = Account.getAccount();
				if(account != null){
					account.delete();
				}
				t.getRESPONSE_INFO().save();
				// Concatenating with "" makes a String, so setText shows the value as text
				// whatever its type.
				integral.setText(t.getRESPONSE_INFO().getMayi_integral()+"");
				getGoodsOrderList();
			}

			@Override
			public void prepare(String url)
			{				
				showLoadingDialog();
			}

			@Override
			public void failure(int retCode, String description)
			{				
				CustomToast.showText(description);
			}

			@Override
			public void end()
			{				
				dismissLoadingDialog();
			} });
	}
	private void getGoodsOrderList()
	{
		// Requests page 1 only; the results are appended to whatever the adapter already holds.
		API.goodsOrderList(1, new CallBack<ResultShopOrderList>()
		{
			@Override
			public void success(final ResultShopOrderList t)
			{
				adapter.addData(t.getRESPONSE_INFO().getList());
			}

			@Override
			public void prepare(String url)
			{
				showLoadingDialog();
			}

			@Override
			public void failure(int retCode, String description)
			{
				CustomToast.showText(description);
			}

			@Override
			public void end()
			{
				dismissLoadingDialog();
			}
		});
	}
	/**
	 * Public and taking a View so the layout can bind it as a click handler; opens the goods list.
	 */
	public void go(View v){
		Util.go2Activity(mContext, GoodsListActivity.class, null, true);
	}
}
