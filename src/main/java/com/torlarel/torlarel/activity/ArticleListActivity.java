/*
 * Lists education articles for the current city one page at a time, with pull-to-refresh and
 * load-more. page_num always holds the next page to request: refresh resets it to 1, and getData
 * moves it forward only after a full page arrives. Tapping a row opens ArticleDetailActivity with
 * that article.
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
import com.torlarel.torlarel.adapter.ArticleAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Article;
import com.torlarel.torlarel.entity.ResultArticleList;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

public class ArticleListActivity extends BaseActivity{

	@ViewInject(id = R.id.title)
	private TextView title;
	@ViewInject(id = R.id.listview)
	private ListView listView;
	@ViewInject(id = R.id.swipe_container)
	private RefreshLayout swipeLayout;

	private ArticleAdapter adapter;
	/**
	 * The next page to request, starting at 1.
	 */
	private int page_num = 1;
	
	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_article_list);
		
		title.setText("教育资讯");
		adapter = new ArticleAdapter(mContext);
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				 Article article = adapter.getItem(position);
				 Bundle bundle = new Bundle();
				 bundle.putSerializable(ArticleDetailActivity.TAG, article);
				 Util.go2Activity(mContext, ArticleDetailActivity.class, bundle, false);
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
		
		// The dialog is closed in end, after the first request finishes.
		showLoadingDialog();
		getData();
	}
	
	private void getData(){
		// The city id comes from AppContext, so the list follows the app-wide city choice.
		API.getArticleList(page_num, AppContext.getCity().getId(), new CallBack<ResultArticleList>() {

			@Override
			public void success(ResultArticleList t) {
				// Page 1 replaces the list, so a refresh does not add duplicate rows.
				if(page_num == 1){
					adapter.clear();
				}
				adapter.addData(t.getRESPONSE_INFO().getList());
				// A full page means more may follow. A first page holding exactly PAGE_SIZE items
				// moves page_num to 2 and turns load-more on; a shorter page leaves page_num as it
				// is and turns load-more off.
				if(t.getRESPONSE_INFO().getList().size() == AppConfig.PAGE_SIZE){
					page_num ++;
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
				// page_num is left unchanged on failure, so the next load asks for the same page
				// again.
				CustomToast.showText(description);
			}
			
			@Override
			public void end() {
				// Stops the dialog and both the refresh and load indicators, whichever one started
				// this request.
				dismissLoadingDialog();
				swipeLayout.setRefreshing(false);
				swipeLayout.setLoading(false);
			}
		});
	}
}
