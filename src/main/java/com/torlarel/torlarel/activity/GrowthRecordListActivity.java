/*
 * Shows the current account's growth records as swipeable pages, one GrowthRecordListFragment per
 * child, plus a button that opens GrowthPublishActivity. The pages are built once in onCreate from
 * Account.getAccount(), so children added while this screen stays open do not appear until it is
 * created again.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseFragmentActivity;
import com.torlarel.torlarel.adapter.MyFragmentPagerAdapter;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.Children;
import com.torlarel.torlarel.fragment.GrowthRecordListFragment;
import com.torlarel.torlarel.util.Util;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class GrowthRecordListActivity extends BaseFragmentActivity
{

	public static final String		TAG			= GrowthRecordListActivity.class.getSimpleName();
	private MyFragmentPagerAdapter	adapter;

	@ViewInject(id = R.id.publish)
	private ImageButton	publish;
	@ViewInject(id = R.id.title)
	private TextView	title;
	@ViewInject(id = R.id.pager)
	private ViewPager	pager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_list);
		title.setText("成长记录");
		publish.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The publish screen itself sends a user with no children to add one.
				Util.go2Activity(GrowthRecordListActivity.this, GrowthPublishActivity.class, null, true);
			}
		});

		initViewPager();
	}

	private void initViewPager()
	{
		Account account = Account.getAccount();
		List<Children> childrens = account.getChildren();
		List<Fragment> list = new ArrayList<Fragment>();
		// Pages follow the order of the account's children list; an account with no children gives
		// an empty pager.
		for (int i = 0; i < childrens.size(); i++)
		{
			GrowthRecordListFragment f = new GrowthRecordListFragment(childrens.get(i));
			list.add(f);
		}
		adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);
		pager.setAdapter(adapter);
	}

}
