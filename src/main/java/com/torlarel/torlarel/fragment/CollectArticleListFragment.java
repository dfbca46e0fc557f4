/*
 * Shows a paged, swipe-refreshable list of collected articles fetched with
 * API.articleCollectionList and opens ArticleDetailActivity for the tapped one. init wires the
 * adapter and listeners, then shows a dialog and fetches the first page. Pull-to-refresh sets
 * page_num back to 1 before fetching, while load-more fetches whatever page page_num currently
 * names. page_num is the state shared by these paths: success clears the list when it is 1 and
 * advances it after each non-empty page.
 */
package com.torlarel.torlarel.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.swiperefreshlayoutdemo.RefreshLayout;
import com.torlarel.torlarel.AppContext;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.ArticleDetailActivity;
import com.torlarel.torlarel.adapter.ArticleAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Article;
import com.torlarel.torlarel.entity.ResultArticleList;
import com.torlarel.torlarel.fragment.base.BaseFragment;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

public class CollectArticleListFragment extends BaseFragment {
    @ViewInject(id = R.id.swipe_container)
    private RefreshLayout refreshLayout;
    @ViewInject(id = R.id.listview)
    private ListView listView;
    private ArticleAdapter adapter;

    private int page_num = 1;

    @Override
    public void init() {
        adapter = new ArticleAdapter(mActivity);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Article article = adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The whole Article is passed serialized under ArticleDetailActivity.TAG, so the
                // detail screen receives the item as the list holds it, including the collected
                // flag set below.
                bundle.putSerializable(ArticleDetailActivity.TAG, article);
                Util.go2Activity(mActivity, ArticleDetailActivity.class, bundle, false);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page_num = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                getData();
            }
        });

        showLoadingDialog();
        getData();
    }

    private void getData() {
        // With no known location, latitude and longitude of 0 are sent so that a null bdLocation
        // is never read.
        API.articleCollectionList(page_num, AppContext.bdLocation == null ? 0 : AppContext.bdLocation.getLatitude(), AppContext.bdLocation == null ? 0 : AppContext.bdLocation.getLongitude(), new CallBack<ResultArticleList>() {
            @Override
            public void prepare(String url) {

            }

            @Override
            public void success(ResultArticleList t) {
                // A first-page result replaces the list and turns load-more back on, since an
                // earlier empty page may have switched it off.
                if (page_num == 1) {
                    adapter.clear();
                    refreshLayout.setCanLoad(true);
                }
                // Only an empty page stops paging: after pages 1 and 2 return items, page_num is
                // 3; if page 3 is empty, page_num stays 3 and load-more is disabled.
                if (t.getRESPONSE_INFO().getList().size() > 0)
                    page_num++;
                else
                    refreshLayout.setCanLoad(false);
                for (int i = 0; i < t.getRESPONSE_INFO().getList().size(); i++) {
                    Article article = t.getRESPONSE_INFO().getList().get(i);
                    // Every item here comes from the collection request, so each one is marked as
                    // collected before it reaches the adapter.
                    article.setIs_collection(1);
                    adapter.addData(article);
                }
            }

            @Override
            public void failure(int retCode, String description) {
                CustomToast.showText(description);
            }

            @Override
            public void end() {
                // Once the request finishes, this hides the initial dialog and both the refresh
                // and load-more indicators, whichever of them started it.
                dismissLoadingDialog();
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.collect_article_list;
    }
}
