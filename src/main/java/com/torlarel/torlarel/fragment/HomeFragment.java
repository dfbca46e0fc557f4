/*
 * Builds the home screen: a list whose two header views (a pager fed with focus items and an
 * article list) sit above a mixed list of courses and specials. Every load goes through
 * getHomeData, which first polls on a background thread until AppContext.bdLocation is set, then
 * requests home data with that position and the current city's id. show renders the reply and
 * rebuilds the list adapter each time. Loads start from init, from a swipe-to-refresh and from
 * onResume when the stored city differs from the label, and the request callback's end step clears
 * both the loading dialog and the refresh spinner.
 */
package com.torlarel.torlarel.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.swiperefreshlayoutdemo.RefreshLayout;
import com.torlarel.torlarel.AppContext;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.ArticleDetailActivity;
import com.torlarel.torlarel.activity.CourseDetailActivity;
import com.torlarel.torlarel.activity.GrowthPublishActivity;
import com.torlarel.torlarel.activity.SelectCityActivity;
import com.torlarel.torlarel.activity.SpecialDetailActivity;
import com.torlarel.torlarel.adapter.ArticleAdapter;
import com.torlarel.torlarel.adapter.CourseAndSpecialAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Article;
import com.torlarel.torlarel.entity.Course;
import com.torlarel.torlarel.entity.HomeData;
import com.torlarel.torlarel.entity.ResultHomeData;
import com.torlarel.torlarel.entity.Special;
import com.torlarel.torlarel.fragment.base.BaseFragment;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;
import com.torlarel.torlarel.widget.HomePager;
import com.torlarel.torlarel.widget.SquareListView;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 首页
 *
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener
{

	@ViewInject(id = R.id.city)
	private TextView city;

	@ViewInject(id = R.id.swipe_container)
	private RefreshLayout swipeLayout;

	@ViewInject(id = R.id.course)
	private ListView listView;
	
	@ViewInject(id = R.id.publish)
	private ImageButton publish;

	private SquareListView articleListView;

	private HomePager homePager;

	private CourseAndSpecialAdapter adapter;

	@Override
	public void init()
	{
		// Both views route to onClick, which opens the publish screen or the city selection
		// screen.
		city.setOnClickListener(this);
		publish.setOnClickListener(this);

		homePager = new HomePager(mActivity);
		
		// The article header is inflated with no parent so it can be handed to addHeaderView; its
		// inner list is kept in articleListView for showArticle.
		View articleView = LayoutInflater.from(mActivity).inflate(R.layout.home_article, null);
		articleListView = (SquareListView) articleView.findViewById(R.id.article);
		
		// Header order matters: the pager comes first, then the articles, and show subtracts
		// getHeaderViewsCount (2) from click positions.
		listView.addHeaderView(homePager);
		listView.addHeaderView(articleView);
		
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				getHomeData();
			}
		});
		// Only this first load shows a dialog before the task starts; refresh and onResume loads
		// rely on the dialog shown in onPreExecute.
		showLoadingDialog("正在加载...");
		getHomeData();
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.fragment_home;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The label is compared with the stored city, so a city change made while this fragment
		// was not resumed updates the label and reloads the data.
		if (!city.getText().toString().equals(AppContext.getCity().getCity()))
		{
			city.setText(AppContext.getCity().getCity());
			getHomeData();
		}
	}

	private void getHomeData()
	{
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>()
		{
			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				showLoadingDialog("正在定位...");
			}

			// Polls once per second; an interrupt is printed and the loop continues, so the task
			// returns only once a location is set.
			@Override
			protected Void doInBackground(Void... params)
			{
				// wait until a location fix is available
				while (AppContext.bdLocation == null)
				{
					try
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result)
			{
				super.onPostExecute(result);
				// Runs on the main thread after the loop has ended, so bdLocation is non-null
				// here; the city id is read at this moment, not when the task started.
				API.getHomeData(AppContext.bdLocation.getLatitude(), AppContext.bdLocation.getLongitude(), AppContext.getCity().getId(), new CallBack<ResultHomeData>()
				{
					@Override
					public void success(ResultHomeData t)
					{
						// Only the RESPONSE_INFO payload is rendered.
						show(t.getRESPONSE_INFO());
					}

					@Override
					public void prepare(String url)
					{
						showLoadingDialog("正在加载...");
					}

					@Override
					public void failure(int retCode, String description)
					{
						CustomToast.showText(description);
					}

					@Override
					public void end()
					{
						// Clears both the dialog and the swipe spinner, whichever of them this
						// load started.
						dismissLoadingDialog();
						swipeLayout.setRefreshing(false);
					}
				});
			}
		};
		task.execute();
	}

	private void show(HomeData homeData)
	{
		// A null focus or article section is skipped, leaving that header's previous content in
		// place.
		if (homeData.getFocus() != null)
			homePager.setData(homeData.getFocus());
		if (homeData.getArticle() != null)
			showArticle(homeData.getArticle());
		// A fresh adapter replaces the old one on every load, so course and special items do not
		// pile up across refreshes.
		adapter = new CourseAndSpecialAdapter(mActivity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Click positions count the two header views, so subtracting getHeaderViewsCount
				// maps position 3 to adapter index 1.
				Object object = adapter.getItem(position - listView.getHeaderViewsCount());
				if (object instanceof Course)
				{
					Course course = (Course) object;
					Bundle bundle = new Bundle();
					bundle.putString(CourseDetailActivity.TAG, course.getId());
					Util.go2Activity(mActivity, CourseDetailActivity.class, bundle, false);
				}
				else if (object instanceof Special)
				{
					Special special = (Special) adapter.getItem(position - listView.getHeaderViewsCount());
					Bundle bundle = new Bundle();
					bundle.putString(SpecialDetailActivity.TAG, special.getId());
					Util.go2Activity(mActivity, SpecialDetailActivity.class, bundle, false);
				}
			}
		});
		// type "2" is a course, type "3" is a special
		for (int i = 0; i < homeData.getList().size(); i++)
		{
			try
			{
				// Each entry is a raw JSON string parsed twice, once to read type and again into
				// the matching entity; other types are skipped, and an entry that throws while
				// parsing is dropped without stopping the loop.
				JSONObject json = JSON.parseObject(homeData.getList().get(i));
				if ("2".equals(json.getString("type")))
				{				
					Course course = JSON.parseObject(homeData.getList().get(i), Course.class);
					adapter.addData(course);
				}
				else if ("3".equals(json.getString("type")))
				{

					Special special = JSON.parseObject(homeData.getList().get(i), Special.class);
					adapter.addData(special);

				}
			}
			catch (Exception e)
			{}
		}
	}

	private void showArticle(List<Article> articles)
	{
		// A new ArticleAdapter is made per load and captured by the listener; the article list has
		// no headers, so click positions index the adapter directly.
		ArticleAdapter adapter = new ArticleAdapter(mActivity);
		adapter.addData(articles);
		articleListView.setAdapter(adapter);
		articleListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Article article = adapter.getItem(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable(ArticleDetailActivity.TAG, article);
				Util.go2Activity(mActivity, ArticleDetailActivity.class, bundle, false);
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.publish:
			Util.go2Activity(mActivity, GrowthPublishActivity.class,null,true);
			break;
		case R.id.city:
			Util.go2Activity(mActivity, SelectCityActivity.class, null, false);
			break;

		default:
			break;
		}
		
	}

}
