/*
 * Shows the paged growth records of one child below a header that holds the child's nickname. The
 * one-argument constructor saves the Children object in the fragment arguments, and init reads it
 * back from there before it adds the header and the list wiring and fetches the first page.
 * getData requests page page_num for the child's id. Paging continues only after a full page, and
 * onDestroyView sets page_num back to 1 so that a rebuilt view starts over.
 */
package com.torlarel.torlarel.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.swiperefreshlayoutdemo.RefreshLayout;
import com.torlarel.torlarel.AppConfig;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.adapter.RecordListAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Children;
import com.torlarel.torlarel.entity.ResultGrowthRecordList;
import com.torlarel.torlarel.fragment.base.BaseFragment;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

public class GrowthRecordListFragment extends BaseFragment {
    @ViewInject(id = R.id.swipe_container)
    private RefreshLayout refreshLayout;
    @ViewInject(id = R.id.listview)
    private ListView listView;

    private RecordListAdapter adapter;
    private int page_num = 1;
    private Children children;

    /**
     * Used when the system re-creates the fragment; the child then comes back from its arguments.
     */
    public GrowthRecordListFragment() {
    }

    /**
     * Stores the child both in the field and under the key "children", the same key init reads;
     * the two must stay in step.
     */
    public GrowthRecordListFragment(Children children) {
        this.children = children;
        Bundle args = new Bundle();
        args.putSerializable("children", children);
        setArguments(args);
    }

    @Override
    public void init() {
        // init requires arguments that hold a Children under "children"; reading them here instead
        // of relying on the field covers instances made with the empty constructor.
        children = (Children) getArguments().getSerializable("children");
        View header = LayoutInflater.from(mActivity).inflate(R.layout.record_header, null);
        TextView name = (TextView) header.findViewById(R.id.name);
        name.setText(children.getNickname());
        // The header is added before the adapter is set, so it sits above the records at position
        // 0 of the list.
        listView.addHeaderView(header);

        adapter = new RecordListAdapter(mActivity);
        listView.setAdapter(adapter);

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
        API.growthRecordList(children.getChildren_id(), page_num, new CallBack<ResultGrowthRecordList>() {
            @Override
            public void prepare(String url) {

            }

            @Override
            public void success(ResultGrowthRecordList t) {
                // Only page 1 clears old rows; later pages are appended in one addData call with
                // the whole list.
                if (page_num == 1)
                    adapter.clear();
                adapter.addData(t.getRESPONSE_INFO().getList());
                // A full page of 10 means more records may follow
                if (t.getRESPONSE_INFO().getList().size() == AppConfig.PAGE_SIZE) {
                    // A page of exactly AppConfig.PAGE_SIZE items moves page_num from 1 to 2 and
                    // keeps load-more on; any shorter page, empty included, turns load-more off
                    // and leaves page_num unchanged.
                    page_num++;
                    refreshLayout.setCanLoad(true);
                } else {
                    refreshLayout.setCanLoad(false);
                }
            }

            @Override
            public void failure(int retCode, String description) {
                CustomToast.showText(description);
            }

            @Override
            public void end() {
                // Ends every fetch by hiding the first-load dialog and both the refresh and
                // load-more indicators.
                dismissLoadingDialog();
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.growth_record_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, so paging is reset here; the next init then
        // fetches page 1 again instead of continuing from the old page.
        page_num = 1;
    }
}
