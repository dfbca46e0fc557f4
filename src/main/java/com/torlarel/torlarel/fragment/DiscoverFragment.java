/*
 * Acts as a menu of four entries. init registers the fragment itself as the click listener on the
 * course, article, special and shop views. onClick maps the clicked view's id to the matching list
 * activity and opens it with no extras.
 */
package com.torlarel.torlarel.fragment;

import android.view.View;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.ArticleListActivity;
import com.torlarel.torlarel.activity.CourseListActivity;
import com.torlarel.torlarel.activity.GoodsListActivity;
import com.torlarel.torlarel.activity.SpecialListActivity;
import com.torlarel.torlarel.fragment.base.BaseFragment;
import com.torlarel.torlarel.util.Util;

import net.tsz.afinal.annotation.view.ViewInject;

public class DiscoverFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(id = R.id.course)
    private View course;
    @ViewInject(id = R.id.article)
    private View article;
    @ViewInject(id = R.id.special)
    private View special;
    @ViewInject(id = R.id.shop)
    private View shop;

    @Override
    public void init() {
        article.setOnClickListener(this);
        course.setOnClickListener(this);
        special.setOnClickListener(this);
        shop.setOnClickListener(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onClick(View v) {
        // Each of the four ids launches its own list activity with a null bundle; any other id
        // falls through the switch and does nothing, so a new entry needs both a listener in init
        // and a case here.
        switch (v.getId()) {
            case R.id.course:
                Util.go2Activity(mActivity, CourseListActivity.class, null, false);
                break;
            case R.id.article:
                Util.go2Activity(mActivity, ArticleListActivity.class, null, false);
                break;
            case R.id.special:
                Util.go2Activity(mActivity, SpecialListActivity.class, null, false);
                break;
            case R.id.shop:
                Util.go2Activity(mActivity, GoodsListActivity.class, null, false);
                break;
        }
    }
}
