/*
 * Lists specials for the current city a page at a time and opens SpecialDetailActivity for the
 * tapped one, passing its id under SpecialDetailActivity.TAG. Pull-to-refresh and load-more both
 * call getData and share page_num. Refresh resets page_num to 1, which makes the success handler
 * clear the list, and each full page advances it. The layout is shared with the course list, so
 * its course filter is hidden.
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
import com.torlarel.torlarel.adapter.CourseAndSpecialAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.ResultSpecialList;
import com.torlarel.torlarel.entity.Special;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CourseFilterView;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

public class SpecialListActivity extends BaseActivity {
    @ViewInject(id = R.id.title)
    private TextView title;
    @ViewInject(id = R.id.filter)
    private CourseFilterView courseFilter;
    @ViewInject(id = R.id.listview)
    private ListView listView;
    @ViewInject(id = R.id.swipe_container)
    private RefreshLayout swipeLayout;

    private CourseAndSpecialAdapter adapter;
    /**
     * 1-based page for the next request; only a full page moves it on.
     */
    private int page_num = 1;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_list);
        title.setText("专题课程");
        // activity_course_list also holds a course filter, which is not used for specials.
        courseFilter.setVisibility(View.GONE);
        adapter = new CourseAndSpecialAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There are no header views here, so the click position indexes the adapter
                // directly; the item is cast to Special.
                Special special = (Special) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(SpecialDetailActivity.TAG, special.getId());
                Util.go2Activity(mContext, SpecialDetailActivity.class, bundle, false);
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 so that success replaces the list rather than appending to
                // it.
                page_num = 1;
                getData();
            }
        });
        swipeLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Requests page_num as last advanced by a full page.
                getData();
            }
        });
        showLoadingDialog();
        getData();
    }

    /**
     * 获取专题课程列表
     */
    private void getData() {
        API.getSpecialList(page_num, AppContext.getCity().getId(), new CallBack<ResultSpecialList>() {
            @Override
            public void success(ResultSpecialList t) {
                // Page 1 clears the old rows before the new ones are added.
                if (page_num == 1) adapter.clear();
                for (int i = 0; i < t.getRESPONSE_INFO().getList().size(); i++) {
                    adapter.addData(t.getRESPONSE_INFO().getList().get(i));
                }
                // A full page means more may exist, so the page is advanced and load-more is
                // allowed; a shorter page stops further loads.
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
                // Hides the dialog and stops both the refresh and the load indicators.
                dismissLoadingDialog();
                swipeLayout.setRefreshing(false);
                swipeLayout.setLoading(false);
            }
        });
    }
}
