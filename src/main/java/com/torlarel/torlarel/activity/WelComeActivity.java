/*
 * Full-screen pager of three welcome pages, which SplashActivity opens only on first launch. A
 * skip button on the third page opens the main tabs.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.adapter.ViewPagerAdapter;
import com.torlarel.torlarel.util.Util;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class WelComeActivity extends BaseActivity {
    @ViewInject(id = R.id.viewpage)
    private ViewPager viewPager;

    ViewPagerAdapter adapter;
    @Override
    protected void init(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏显示
        setContentView(R.layout.activity_welcome);
        initViewPager();
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        List<View> list = new ArrayList<>();
        // Inflated without a parent; the pager shows them in the order they are added to the list.
        View vg1 = inflater.inflate(R.layout.welcome1,null);
        View vg2 = inflater.inflate(R.layout.welcome2,null);
        View vg3 = inflater.inflate(R.layout.welcome3,null);
        // Only the third page has a skip button, so it is looked up on that page's view.
        Button skip = (Button) vg3.findViewById(R.id.skip);
        list.add(vg1);
        list.add(vg2);
        list.add(vg3);
        adapter = new ViewPagerAdapter(list);
        viewPager.setAdapter(adapter);
        // Starts on the first page.
        viewPager.setCurrentItem(0);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same call SplashActivity makes for returning users.
                Util.go2Activity(mContext,MainTabActivity.class,null,false);
            }
        });
    }
}
