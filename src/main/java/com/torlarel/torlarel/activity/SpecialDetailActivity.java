/*
 * Shows one special: a full-width header image above a paged list of its courses, and each course
 * opens course detail. The special's id comes from the launching extras under TAG and is reused
 * for every request. getData serves both pull-to-refresh and load-more through the shared
 * page_num. Refresh resets page_num to 1, and a full page advances it, so page 1 replaces the list
 * and later pages append to it. Every response also reloads the header image and resizes it to the
 * screen width.
 */
package com.torlarel.torlarel.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import net.tsz.afinal.annotation.view.ViewInject;

public class SpecialDetailActivity extends BaseActivity {
    public static final String TAG = SpecialDetailActivity.class.getSimpleName();

    @ViewInject(id = R.id.title)
    private TextView title;
    @ViewInject(id = R.id.listview)
    private ListView listView;
    @ViewInject(id = R.id.swipe_container)
    private RefreshLayout swipeLayout;

    private CourseListAdapter adapter;
    /**
     * Id of the special, read once in init from the extras key TAG, so init needs the launching
     * intent to carry extras.
     */
    private String special_id;
    private ImageView headerView;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built once by the app's factory with R.drawable.ic_loading and reused for every header image
     * load.
     */
    private DisplayImageOptions options = ImageLoaderConfigFactory.buildSquareAgentThumbnails(R.drawable.ic_loading);
    /**
     * 1-based page for the next request; refresh sets it back to 1, and success moves it on only
     * after a full page.
     */
    private int page_num = 1;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_special_detail);
        title.setText("专题详情");
        special_id = getIntent().getExtras().getString(TAG);
        // A bare ImageView; it gets its size later in onLoadingComplete, once the bitmap's
        // proportions are known.
        headerView = new ImageView(mContext);
        // Added before setAdapter, which older ListView versions require for header views.
        listView.addHeaderView(headerView);
        adapter = new CourseListAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the header row, so a tap on the header gives a negative index
                // and is ignored; with one header, position 3 maps to adapter item 2.
                if ((position - listView.getHeaderViewsCount()) < 0) return;
                Course course = adapter.getItem(position - listView.getHeaderViewsCount());
                Bundle bundle = new Bundle();
                bundle.putString(CourseDetailActivity.TAG, course.getId());
                Util.go2Activity(mContext, CourseDetailActivity.class, bundle, false);
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the success handler clears the list before filling it.
                page_num = 1;
                getData();
            }
        });
        swipeLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // No reset here: page_num already points past the last full page loaded.
                getData();
            }
        });
        // The dialog covers only the first load; end() dismisses it.
        showLoadingDialog();
        getData();
    }

    /**
     * 获取专题详情、课程列表
     */
    private void getData() {
        // Without a location fix, latitude and longitude are sent as 0.
        API.getSpecialDetail(special_id, page_num,
                AppContext.bdLocation == null ? 0 : AppContext.bdLocation.getLatitude(),
                AppContext.bdLocation == null ? 0 : AppContext.bdLocation.getLongitude(),
                AppContext.getCity().getId(),
                new CallBack<ResultCourseList>() {
                    @Override
                    public void success(ResultCourseList t) {
                        imageLoader.displayImage(t.getRESPONSE_INFO().getUpfile_top(), headerView,
                                options, new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                        if (bitmap != null) {
                                            int width = Util.screenWidth(mContext);
                                            ImageView iv = (ImageView) view;
                                            // Keeps the aspect ratio at screen width: a 720×360
                                            // bitmap on a 1080-wide screen gets 360 * 1080 / 720 =
                                            // 540. Multiplying first keeps integer division from
                                            // losing precision.
                                            int height = bitmap.getHeight() * width / bitmap.getWidth();
                                            // AbsListView.LayoutParams are used because the view
                                            // is a ListView header.
                                            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, height);
                                            iv.setLayoutParams(params);
                                            FadeInBitmapDisplayer.animate(iv, 500);
                                        }
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {

                                    }
                                });
                        // Only a first-page response replaces the list; later pages append.
                        if (page_num == 1) adapter.clear();
                        for (int i = 0; i < t.getRESPONSE_INFO().getList().size(); i++) {
                            adapter.addData(t.getRESPONSE_INFO().getList().get(i));
                        }
                        // Exactly PAGE_SIZE items means more may follow, so the next page is
                        // queued and load-more is enabled; a shorter page ends paging. If the last
                        // page is exactly full, one more load returns a short page and turns
                        // paging off.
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
                        // Hides the dialog and stops both the refresh and the load indicators so
                        // that the next gesture can start.
                        dismissLoadingDialog();
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setLoading(false);
                    }
                });
    }
}
