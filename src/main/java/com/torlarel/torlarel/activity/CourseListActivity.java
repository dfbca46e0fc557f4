/*
 * Pages through the course list. getData requests page page_num using the current location, city
 * and filter view, and clears the adapter only when loading page 1. A full page of PAGE_SIZE items
 * advances page_num and enables load-more; a shorter page disables it. Filter changes and
 * pull-to-refresh reset page_num to 1, while load-more fetches whatever page_num already holds.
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
import com.torlarel.torlarel.AppContext;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.adapter.CourseListAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Course;
import com.torlarel.torlarel.entity.ResultCourseList;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CourseFilterView;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 课程列表
 */
public class CourseListActivity extends BaseActivity {
	
	@ViewInject(id=R.id.swipe_container)private RefreshLayout swipeLayout;
	@ViewInject(id=R.id.title)private TextView title;
	@ViewInject(id=R.id.listview)private ListView listView;
	@ViewInject(id=R.id.filter)private CourseFilterView courseFilter;
	
	/**
	 * Next page to request, starting at 1; it is advanced only after a full page arrives.
	 */
	private int page_num=1;
	
	private CourseListAdapter adapter;
	
	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_course_list);
		
		title.setText("全部课程");
		adapter=new CourseListAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Course course=adapter.getItem(position);
				Bundle bundle=new Bundle();
				bundle.putString(CourseDetailActivity.TAG, course.getId());
				Util.go2Activity(mContext, CourseDetailActivity.class, bundle, false);
			}
		});
		
		courseFilter.setOnFilterChangeListener(new CourseFilterView.OnFilterChangeListener() {
			
			@Override
			public void onChange(CourseFilterView filterView) {
				// The filter view itself is handed to the API, so its current selections shape
				// every later request.
				courseFilter=filterView;
				page_num=1;
				showLoadingDialog();
				getData();
			}
		});
		
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				page_num=1;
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

	private void getData(){
		API.getCourseList(page_num,AppContext.bdLocation==null?0:AppContext.bdLocation.getLatitude(),AppContext.bdLocation==null?0:AppContext.bdLocation.getLongitude(),AppContext.getCity().getId(),courseFilter,new CallBack<ResultCourseList>() {
			
			@Override
			public void success(ResultCourseList t) {
				if(page_num==1){
					adapter.clear();
				}
				adapter.addData(t.getRESPONSE_INFO().getList());
				// With a PAGE_SIZE of 10, 10 results move page_num to 2 and allow loading more,
				// while 7 results stop further loading.
				if(t.getRESPONSE_INFO().getList().size()==AppConfig.PAGE_SIZE){
					page_num++;
					swipeLayout.setCanLoad(true);
				}else{
					swipeLayout.setCanLoad(false);
				}
			}
			
			@Override
			public void prepare(String url) {}
			
			@Override
			public void failure(int retCode, String description) {
				CustomToast.showText(description);
			}
			
			@Override
			public void end() {
				// Runs after success or failure, clearing the dialog and both swipe indicators
				// whichever action started the request.
				dismissLoadingDialog();
				swipeLayout.setRefreshing(false);
				swipeLayout.setLoading(false);
			}
		});
	}
}
