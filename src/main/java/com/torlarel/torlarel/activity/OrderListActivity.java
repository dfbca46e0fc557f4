/*
 * Shows the user's orders a page at a time. Pull-to-refresh restarts at page 1, and the load
 * listener fetches the next page. page_num is shared by both listeners and getData: it holds the
 * page the next request asks for and only advances after a full page arrives. Tapping an order
 * opens the detail of its course.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.swiperefreshlayoutdemo.RefreshLayout;
import com.torlarel.torlarel.AppConfig;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.adapter.OrderListAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Order;
import com.torlarel.torlarel.entity.ResultOrderList;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity {

	@ViewInject(id = R.id.listview)
	private ListView listView;

	@ViewInject(id = R.id.swipe_container)
	private RefreshLayout swipeLayout;

	@ViewInject(id = R.id.title)
	private TextView title;

	private OrderListAdapter adapter;
	/**
	 * 1-based number of the page that the next request asks for.
	 */
	private int page_num = 1;

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_order_list);
		title.setText("订单");
		adapter = new OrderListAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Order order = adapter.getItem(position);
				Bundle bundle = new Bundle();
				// Only the course id is passed on, under CourseDetailActivity.TAG.
				bundle.putString(CourseDetailActivity.TAG, order.getCourse_id());
				Util.go2Activity(mContext, CourseDetailActivity.class, bundle,
						false);
			}
		});
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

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

		showLoadingDialog();
		getData();
	}

	private void getData() {
		API.orderList(page_num, new CallBack<ResultOrderList>() {

			@Override
			public void success(ResultOrderList t) {
				// Only a first-page result replaces the list; results for later pages are
				// appended.
				if (page_num == 1) {
					adapter.clear();
				}
				adapter.addData(t.getRESPONSE_INFO().getList());
				// 满一页（10条）时才允许继续加载下一页
				if (t.getRESPONSE_INFO().getList().size() == AppConfig.PAGE_SIZE) {
					// Example: page 1 comes back full, so page_num becomes 2 and loading is
					// allowed. Page 2 then returns 4 items, which are appended, page_num stays 2
					// and loading stops. A failure leaves page_num unchanged, so the next load
					// asks for the same page again.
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
				dismissLoadingDialog();
				swipeLayout.setRefreshing(false);
				swipeLayout.setLoading(false);
			}
		});
	}

}
