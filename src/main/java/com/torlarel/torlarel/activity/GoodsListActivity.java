/*
 * Lists the exchange mall's goods page by page, two per row, with pull-to-refresh and load-more.
 * The refresh listener resets page_num to 1, and the load listener reuses the current page_num;
 * both call getData. On success, getData either replaces or appends rows and decides whether
 * another page may be requested. A title-bar button opens the points rules screen.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.swiperefreshlayoutdemo.RefreshLayout;
import com.torlarel.torlarel.AppConfig;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.adapter.GoodsListAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Goods;
import com.torlarel.torlarel.entity.ResultGoodsList;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 兑换商城
 */
public class GoodsListActivity extends BaseActivity {

	@ViewInject(id = R.id.title)
	private TextView title;
	@ViewInject(id = R.id.gridview)
	private ListView gridView;
	@ViewInject(id = R.id.swipe_container)
	private RefreshLayout swipeLayout;
	@ViewInject(id = R.id.submit)
	private Button submit;
	private GoodsListAdapter adapter;
	/**
	 * Next page to request. It advances only after a full page arrives and is reset to 1 on
	 * refresh.
	 */
	private int page_num = 1;

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_goods_list);
		title.setText(getString(R.string.exchange_mall));
		submit.setVisibility(View.VISIBLE);
		submit.setText("积分说明");
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.go2Activity(mContext, IntegralRuleActivity.class, null,
						false);
			}
		});
		adapter = new GoodsListAdapter(mContext);
		gridView.setAdapter(adapter);
		swipeLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						page_num = 1;
						getData();
					}
				});
		swipeLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {

			@Override
			public void onLoad() {
				getData();
			}
		});
		// The dialog is shown only for the first load; prepare is empty, so later refreshes show
		// just the swipe indicators.
		showLoadingDialog();
		getData();
	}

	private void getData() {
		API.goodsList(page_num, new CallBack<ResultGoodsList>() {

			@Override
			public void success(ResultGoodsList t) {
				// Page 1 means a first load or a refresh, so old rows are dropped before the new
				// ones are added.
				if (page_num == 1) {
					adapter.clear();
				}
				// two goods per row
				for (int i = 0; i < t.getRESPONSE_INFO().getList().size(); i += 2) {
					List<Goods> list = new ArrayList<Goods>();
					list.add(t.getRESPONSE_INFO().getList().get(i));
					if (i + 1 < t.getRESPONSE_INFO().getList().size())
						list.add(t.getRESPONSE_INFO().getList().get(i + 1));
					adapter.addData(list);
				}
				// A full page means more may exist. A shorter page turns load-more off: for
				// example, 5 goods when the page size is larger, which become rows of 2, 2 and 1.
				if (t.getRESPONSE_INFO().getList().size() == AppConfig.PAGE_SIZE) {
					page_num++;
					swipeLayout.setCanLoad(true);
				} else {
					swipeLayout.setCanLoad(false);
				}
			}

			@Override
			public void prepare(String url) {
			}

			@Override
			public void failure(int retCode, String description) {
				CustomToast.showText(description);
			}

			@Override
			public void end() {
				// The dialog and both swipe indicators are reset here rather than in success or
				// failure, so neither of those has to do it.
				dismissLoadingDialog();
				swipeLayout.setRefreshing(false);
				swipeLayout.setLoading(false);
			}
		});
	}
}
