/*
 * Lets the user pick a growth course from a paged list and returns it to the calling screen.
 * Pull-to-refresh restarts at page 1, and load-more requests the current page_num; both go through
 * getData. Tapping a row puts that Course in the result intent under TAG and closes the screen.
 */
package com.torlarel.torlarel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.swiperefreshlayoutdemo.RefreshLayout;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.adapter.GrowthCourseAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Course;
import com.torlarel.torlarel.entity.ResultCourseList;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 成长课程选择
 */
public class GrowthCourseListActivity extends BaseActivity {

	/**
	 * Also the result extra key from which the caller reads the chosen Course.
	 */
	final static public String TAG = GrowthCourseListActivity.class
			.getSimpleName();
	@ViewInject(id = R.id.title)
	private TextView title;
	@ViewInject(id = R.id.listview)
	private ListView listView;
	@ViewInject(id = R.id.swipe_container)
	private RefreshLayout swipeLayout;

	private GrowthCourseAdapter adapter;
	private int page_num = 1;

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_article_list);
		title.setText("选择课程");
		adapter = new GrowthCourseAdapter(mContext);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Course course = adapter.getItem(position);
				Intent intent = new Intent();
				// The caller gets the Course back with RESULT_OK; leaving without tapping a row
				// sets no result here.
				intent.putExtra(TAG, course);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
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
		showLoadingDialog();
		getData();
	}

	private void getData() {
		API.growthCourseList(page_num, new CallBack<ResultCourseList>() {

			@Override
			public void success(ResultCourseList t) {
				// A refresh clears the rows and turns load-more back on, since an earlier empty
				// page may have turned it off.
				if (page_num == 1) {
					adapter.clear();
					swipeLayout.setCanLoad(true);
				}
				// Unlike the goods list, any non-empty page advances page_num, and paging stops
				// only when a page comes back empty. For example, pages of 10, 10 and 3 are
				// followed by one more request that returns 0.
				if (t.getRESPONSE_INFO().getList().size() > 0) {
					page_num++;
				} else {
					swipeLayout.setCanLoad(false);
				}
				for (int i = 0; i < t.getRESPONSE_INFO().getList().size(); i++) {
					adapter.addData(t.getRESPONSE_INFO().getList().get(i));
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
				// These are cleared for both outcomes, so a failed load-more can be retried from
				// the same page_num.
				dismissLoadingDialog();
				swipeLayout.setRefreshing(false);
				swipeLayout.setLoading(false);
			}
		});
	}

}
