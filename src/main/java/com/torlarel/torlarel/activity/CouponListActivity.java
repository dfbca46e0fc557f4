/*
 * Shows a paged coupon list with pull-to-refresh and load-more, optionally letting the caller pick
 * a coupon. page_num is shared state: a refresh resets it to 1, and each non-empty response
 * advances it. A first-page response clears the adapter and re-enables loading, while an empty
 * page turns loading off. Both refresh spinners and the loading dialog are cleared when any
 * request ends.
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
import com.torlarel.torlarel.adapter.CouponAdapter;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Coupon;
import com.torlarel.torlarel.entity.ResultCouponList;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

public class CouponListActivity extends BaseActivity {
    public static final String TAG = CouponListActivity.class.getSimpleName();
    @ViewInject(id = R.id.title)
    private TextView title;
    @ViewInject(id = R.id.listview)
    private ListView listView;
    @ViewInject(id = R.id.swipe_container)
    private RefreshLayout swipeLayout;


    private CouponAdapter adapter;

    /**
     * Next page to request; it only advances after a response that contained items.
     */
    private int page_num = 1;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_list);
        title.setText("优惠券");
        adapter = new CouponAdapter(mContext);
        listView.setAdapter(adapter);

        // Items are selectable only when the caller passes true under TAG. The chosen coupon is
        // returned with RESULT_OK.
        if (getIntent().getExtras() != null) {
            boolean canChose = getIntent().getExtras().getBoolean(TAG);
            if (canChose) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Coupon coupon = adapter.getItem(position);
                        Intent data = new Intent();
                        data.putExtra(TAG, coupon);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }
        }
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next success clear the old items instead of appending.
                page_num = 1;
                getData();
            }
        });
        swipeLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {

            @Override
            public void onLoad() {
                // Requests whatever page_num currently holds, which follows the last non-empty
                // page.
                getData();
            }
        });
        // The dialog covers only the first load; later loads rely on the swipe layout's own
        // indicators.
        showLoadingDialog();
        getData();
    }

    private void getData() {
        API.couponList(page_num, new CallBack<ResultCouponList>() {

            @Override
            public void success(ResultCouponList t) {
                // For example, refreshing after pages 1 to 3 were shown sets page_num back to 1;
                // this branch clears the list and loading is allowed again.
                if (page_num == 1) {
                    adapter.clear();
                    swipeLayout.setCanLoad(true);
                }
                // An empty page marks the end of the data, so page_num stays put and load-more is
                // disabled until the next refresh.
                if (t.getRESPONSE_INFO().getList().size() > 0) {
                    page_num++;
                } else {
                    swipeLayout.setCanLoad(false);
                }
                // Items are appended after the counter changes; an empty list adds nothing.
                adapter.addData(t.getRESPONSE_INFO().getList());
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
