/*
 * Shows the user's collected courses and articles as two swipeable pages kept in step with a
 * two-button radio group above them. Swiping updates the checked button and highlights the
 * matching label, while checking a button moves the pager. Each direction checks the current state
 * first, so the two listeners do not keep triggering each other.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseFragmentActivity;
import com.torlarel.torlarel.adapter.MyFragmentPagerAdapter;
import com.torlarel.torlarel.fragment.CollectArticleListFragment;
import com.torlarel.torlarel.fragment.CollectCourseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class CollectionListActivity extends BaseFragmentActivity {
    public static final String TAG = CollectionListActivity.class.getSimpleName();
    @ViewInject(id = R.id.title)
    private TextView title;
    @ViewInject(id = R.id.radio)
    private RadioGroup radioGroup;
    @ViewInject(id = R.id.text_course)
    private TextView text_course;
    @ViewInject(id = R.id.text_article)
    private TextView text_article;
    @ViewInject(id = R.id.pager)
    private ViewPager pager;
    private CollectCourseListFragment courseListFragment;
    private CollectArticleListFragment articleListFragment;
    private MyFragmentPagerAdapter pagerAdapter;

    /**
     * Overrides onCreate directly, so views must be injected by the base class before
     * setContentView returns for title and pager to be usable here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_list);
        title.setText("收藏");
        initViewPager();
    }

    private void initViewPager() {
        // The order of adding fixes the page indices: 0 is courses, 1 is articles, which both
        // listeners below rely on.
        List<Fragment> list = new ArrayList<Fragment>();
        courseListFragment = new CollectCourseListFragment();
        articleListFragment = new CollectArticleListFragment();
        list.add(courseListFragment);
        list.add(articleListFragment);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // Checking only when needed stops the radio listener from calling
                        // setCurrentItem again for the page already shown.
                        if (radioGroup.getCheckedRadioButtonId() != R.id.radio_course) {
                            ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
                        }
                        // The selected label gets the highlight color and the other reverts to
                        // gray; page 1 does the mirror image.
                        text_course.setTextColor(getResources().getColor(R.color.robin_egg_blue));
                        text_article.setTextColor(getResources().getColor(R.color.light_gray));
                        break;
                    case 1:
                        if (radioGroup.getCheckedRadioButtonId() != R.id.radio_article) {
                            ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
                        }
                        text_article.setTextColor(getResources().getColor(R.color.robin_egg_blue));
                        text_course.setTextColor(getResources().getColor(R.color.light_gray));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The current-item guard avoids a redundant page change when the pager itself
                // caused the check.
                switch (checkedId) {
                    case R.id.radio_course:
                        if (pager.getCurrentItem() != 0) {
                            pager.setCurrentItem(0, true);
                        }
                        break;
                    case R.id.radio_article:
                        if (pager.getCurrentItem() != 1) {
                            pager.setCurrentItem(1, true);
                        }
                        break;
                }
            }
        });
    }
}
