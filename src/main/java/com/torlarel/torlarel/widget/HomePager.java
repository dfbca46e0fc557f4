/*
 * Shows a horizontally paged banner of images with a row of radio-button dots, and moves to the
 * next page every DELAY milliseconds. Both setData variants rebuild the pages and dots, install a
 * new ViewPagerAdapter and tie page changes to the dots. The focus-list variant opens a web,
 * course or album screen on tap, and the string variant opens the tapped image. One MyHandler,
 * created the first time there are at least two pages, drives scroll in a loop;
 * onDetachedFromWindow pauses the loop and onAttachedToWindow resumes it.
 */
package com.torlarel.torlarel.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.CourseDetailActivity;
import com.torlarel.torlarel.activity.ImageViewActivity;
import com.torlarel.torlarel.activity.SpecialDetailActivity;
import com.torlarel.torlarel.activity.WebViewActivity;
import com.torlarel.torlarel.adapter.ViewPagerAdapter;
import com.torlarel.torlarel.entity.Focus;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.torlarel.torlarel.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomePager extends RelativeLayout {

    private ViewPager viewPager;
    private RadioGroup radio;
    private MyHandler handler;
    private ViewPagerAdapter adapter;
    /**
     * Milliseconds between automatic page changes, also used as the first delay when the loop
     * resumes after reattachment.
     */
    public static final int DELAY = 6000;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options = ImageLoaderConfigFactory.buildSquareAgentThumbnails(R.drawable.ic_loading);

    private Context context;

    public HomePager(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HomePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.home_viewpager, this);
        viewPager = (ViewPager) findViewById(R.id.pager);
        radio = (RadioGroup) findViewById(R.id.radio);
    }

    public void setData(List<Focus> focus) {
        // Old dots are removed first because each dot's child index must equal its page index for
        // onPageSelected to check the right one.
        radio.removeAllViews();
        List<View> imageViews = new ArrayList<View>();
        for (int i = 0; i < focus.size(); i++) {
            ImageView v = new ImageView(context);
            v.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(focus.get(i).getUpfile_cover(), v, options);

            v.setTag(focus.get(i));
            v.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Focus f = (Focus) v.getTag();
                    // Type 1 passes link as a url; types 2 and 3 pass it under the target
                    // activity's TAG key. Any other type does nothing on tap.
                    if (f.getType() == 1) {// 网页
                        Bundle b = new Bundle();
                        b.putString("url", f.getLink());
                        Util.go2Activity(context, WebViewActivity.class, b, false);
                    } else if (f.getType() == 2) {// 课程
                        Bundle b = new Bundle();
                        b.putString(CourseDetailActivity.TAG, f.getLink());
                        Util.go2Activity(context, CourseDetailActivity.class, b, false);
                    } else if (f.getType() == 3) {// 专辑
                        Bundle b = new Bundle();
                        b.putString(SpecialDetailActivity.TAG, f.getLink());
                        Util.go2Activity(context, SpecialDetailActivity.class, b, false);
                    }
                }
            });
            imageViews.add(v);

            RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(R.layout.homepager_point, null);
            // Ids 0, 1, 2 and so on follow page order, and checking one button unchecks the others
            // in the group, so only one dot is lit.
            rb.setId(i);
            if (i == 0)
                rb.setChecked(true);
            radio.addView(rb);
        }
        adapter = new ViewPagerAdapter(imageViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                RadioButton rb = (RadioButton) radio.getChildAt(arg0);
                rb.setChecked(true);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // The handler is created once, on the thread calling setData, and only with two or more
        // pages. A later setData reuses the running loop, which picks up the new adapter because
        // scroll reads it on each step. With zero or one page, nothing is scheduled until a later
        // call supplies two or more.
        if (handler == null && adapter.getCount() > 1) {
            handler = new MyHandler();
            handler.sendEmptyMessageDelayed(1, DELAY);
        }
    }

    /**
     * Works like the focus-list setData, except that each page's tag is its image URL, which is
     * handed to the image viewer on tap.
     */
    public void setData(String[] imgs) {
        radio.removeAllViews();
        List<View> imageViews = new ArrayList<View>();
        for (int i = 0; i < imgs.length; i++) {
            ImageView v = new ImageView(context);
            v.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(imgs[i], v, options);

            v.setTag(imgs[i]);
            v.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString(ImageViewActivity.TAG, (String) v.getTag());
                    Util.go2Activity(context, ImageViewActivity.class, b, false);
                }
            });
            imageViews.add(v);

            RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(R.layout.homepager_point, null);
            rb.setId(i);
            if (i == 0)
                rb.setChecked(true);
            radio.addView(rb);
        }
        adapter = new ViewPagerAdapter(imageViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                RadioButton rb = (RadioButton) radio.getChildAt(arg0);
                rb.setChecked(true);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        if (handler == null && adapter.getCount() > 1) {
            handler = new MyHandler();
            handler.sendEmptyMessageDelayed(1, DELAY);
        }
    }

    /**
     * Wraps at the end: with 3 pages, index 2 goes to 0 and index 0 goes to 1. The animated move
     * triggers onPageSelected, which checks the matching dot.
     */
    public void scroll() {
        int index = viewPager.getCurrentItem();
        int num = adapter.getCount();
        if (index < num - 1) {
            index++;
        } else {
            index = 0;
        }
        viewPager.setCurrentItem(index, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the auto-scroll stopped when the view was detached.
        if (handler != null && !handler.hasMessages(1))
            handler.sendEmptyMessageDelayed(1, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending message is removed; the handler is kept so that onAttachedToWindow can
        // restart the loop.
        if (handler != null)
            handler.removeMessages(1);
    }

    /**
     * Bound to the looper of the thread that creates it. Each what=1 message scrolls once and
     * queues the next, so one message keeps the loop going while the view is attached.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    scroll();
                    handler.sendEmptyMessageDelayed(1, DELAY);
                    break;
            }
        }

    }

}
