/*
 * Shows the notice list, loaded from API.getNoticeList when the screen opens and again on every
 * pull-to-refresh. Each load replaces the whole list, nothing is paged, and tapping an item does
 * nothing.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.swiperefreshlayoutdemo.RefreshLayout;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.adapter.NoticeAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.ResultNoticeList;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 通知列表
 */
public class NoticeListActivity extends BaseActivity {

	@ViewInject(id = R.id.listview)
	private ListView listView;

	@ViewInject(id = R.id.swipe_container)
	private RefreshLayout swipeLayout;

	@ViewInject(id = R.id.title)
	private TextView title;

	private NoticeAdapter adapter;

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_notice_list);
		title.setText("通知");
		adapter = new NoticeAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				getData();
			}
		});
		// The dialog covers only the first load. Refreshes show the swipe spinner instead, and
		// end() clears both.
		showLoadingDialog();
		getData();
	}

	private void getData() {
		API.getNoticeList(new CallBack<ResultNoticeList>() {

			@Override
			public void success(ResultNoticeList t) {
				// Clearing before adding means a refresh replaces the list instead of appending
				// duplicates.
				adapter.clear();
				adapter.addData(t.getRESPONSE_INFO().getList());
			}

			@Override
			public void prepare(String url) {
			}

			@Override
			public void failure(int retCode, String description) {
				CustomToast.showText(description);
			}

			// Runs after both success and failure, so a failed load still stops the spinner and
			// closes the dialog.
			@Override
			public void end() {
				dismissLoadingDialog();
				swipeLayout.setRefreshing(false);
			}
		});
	}

}
