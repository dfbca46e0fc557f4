// Stand-in for the swiperefreshlayoutdemo RefreshLayout widget (not served by any registry): a
// SwipeRefreshLayout that also loads more: a scroll to its ListView's last row, with loading
// allowed and not already loading or refreshing, shows the refresh_footer and calls onLoad().
package com.example.swiperefreshlayoutdemo;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.torlarel.torlarel.R;

/**
 * Finds its first ListView child on layout, or when setLoading runs first, and takes that list's
 * scroll events; once onScroll starts a load, mLoading blocks further loads until the caller
 * passes false to setLoading, which also removes the footer.
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    private ListView mListView;
    private View mFooter;
    private OnLoadListener mOnLoadListener;
    private boolean mCanLoad;
    private boolean mLoading;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findListView();
    }

    private void findListView() {
        for (int i = 0; mListView == null && i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                mListView = (ListView) getChildAt(i);
                mListView.setOnScrollListener(this);
            }
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void setCanLoad(boolean canLoad) {
        mCanLoad = canLoad;
    }

    /** While loading, the refresh_footer layout shows under the list. */
    public void setLoading(boolean loading) {
        findListView();
        if (loading && !mLoading) {
            if (mFooter == null) {
                mFooter = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer,
                        mListView, false);
            }
            mListView.addFooterView(mFooter);
        } else if (!loading && mLoading) {
            mListView.removeFooterView(mFooter);
        }
        mLoading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (mCanLoad && !mLoading && !isRefreshing() && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            setLoading(true);
            mOnLoadListener.onLoad();
        }
    }
}
