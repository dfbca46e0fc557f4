/*
 * Shows the signed-in user's avatar, nickname, points and unread notice badge, plus links to the
 * account screens, or a login entry when no account is stored. init only wires click listeners;
 * all data work happens in onResume, which reads Account.getAccount(), redraws through showData
 * only when the cached account or the shown points are out of date, and requests the unread count
 * on every signed-in resume. The cached account field is what onResume compares against, and
 * onClick maps each view id to the activity it opens.
 */
package com.torlarel.torlarel.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.CollectionListActivity;
import com.torlarel.torlarel.activity.CouponListActivity;
import com.torlarel.torlarel.activity.GrowthRecordListActivity;
import com.torlarel.torlarel.activity.IntegralActivity;
import com.torlarel.torlarel.activity.InviteActivity;
import com.torlarel.torlarel.activity.LoginActivity;
import com.torlarel.torlarel.activity.NoticeListActivity;
import com.torlarel.torlarel.activity.OrderListActivity;
import com.torlarel.torlarel.activity.PersonalActivity;
import com.torlarel.torlarel.activity.SettingActivity;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.ResultUnreadCount;
import com.torlarel.torlarel.fragment.base.BaseFragment;
import com.torlarel.torlarel.util.ImageLoaderConfigFactory;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 我的
 *
 */
public class MineFragment extends BaseFragment implements View.OnClickListener
{

	@ViewInject(id = R.id.head)
	private RoundImageView head;

	@ViewInject(id = R.id.name)
	private TextView name;

	@ViewInject(id = R.id.message_count)
	private TextView message_count;

	@ViewInject(id = R.id.integral)
	private TextView integral;

	@ViewInject(id = R.id.points)
	private View points;

	@ViewInject(id = R.id.order)
	private View order;

	@ViewInject(id = R.id.record)
	private View record;

	@ViewInject(id = R.id.coupon)
	private View coupon;

	@ViewInject(id = R.id.collection)
	private View collection;

	@ViewInject(id = R.id.notice)
	private View notice;

	@ViewInject(id = R.id.invite)
	private View invite;

	@ViewInject(id = R.id.edit)
	private View edit;

	@ViewInject(id = R.id.login)
	private View login;

	@ViewInject(id = R.id.setting)
	private View setting;

	/**
	 * Built once per fragment through ImageLoaderConfigFactory with R.drawable.ic_head and reused
	 * for every avatar load.
	 */
	private DisplayImageOptions options = ImageLoaderConfigFactory.buildSquareAgentThumbnails(R.drawable.ic_head);

	/**
	 * ImageLoader.getInstance returns the library's shared singleton, which has to be initialized
	 * before displayImage is called.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Last account rendered; null until the first signed-in resume, then compared by getDBId
	 * against the freshly loaded account.
	 */
	private Account account;

	@Override
	public void init()
	{
		setting.setOnClickListener(this);
		collection.setOnClickListener(this);
		notice.setOnClickListener(this);
		coupon.setOnClickListener(this);
		points.setOnClickListener(this);
		order.setOnClickListener(this);
		record.setOnClickListener(this);
		invite.setOnClickListener(this);
		edit.setOnClickListener(this);
		login.setOnClickListener(this);
	}

	private void showData()
	{
		// Swaps the login entry for the edit entry, the inverse of the signed-out branch in
		// onResume.
		edit.setVisibility(View.VISIBLE);
		login.setVisibility(View.GONE);
		imageLoader.displayImage(account.getUpfile_head(), head, options);
		// A null nickname is shown as empty text rather than the word null.
		name.setText(account.getNickname() == null ? "" : account.getNickname());
		// Points become text by string concatenation, the same form onResume compares against; a
		// value of 120 is shown and compared as "120".
		integral.setText(account.getMayi_integral() + "");
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.fragment_mine;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Read again on each resume so account changes made on other screens are picked up when
		// this tab returns.
		Account newAccount = Account.getAccount();
		if (newAccount != null)
		{
			// refresh only when the account changed or its points differ from what is shown
			if (account == null || account.getDBId() != newAccount.getDBId() || !(newAccount.getMayi_integral() + "").equals(integral.getText().toString()))
			{
				// The field is replaced before showData, which reads it rather than taking a
				// parameter.
				account = newAccount;
				showData();
			}
			// Runs on every signed-in resume, even when nothing else changed, so the badge is
			// requested again each time.
			getUnreadCount();
		}
		else
		{
			// Only the entry views swap here; the avatar, name and points already on screen stay
			// as they were.
			edit.setVisibility(View.GONE);
			login.setVisibility(View.VISIBLE);
		}
	}

	private void getUnreadCount()
	{
		API.unreadCount(new CallBack<ResultUnreadCount>()
		{

			@Override
			public void success(ResultUnreadCount t)
			{
				// The badge shows only for a non-empty count other than "0": "5" shows 5, while
				// null, "" or "0" hide it.
				if (!TextUtils.isEmpty(t.getRESPONSE_INFO().getCount()) && !"0".equals(t.getRESPONSE_INFO().getCount()))
				{
					message_count.setVisibility(View.VISIBLE);
					message_count.setText(t.getRESPONSE_INFO().getCount());
				}
				else
				{
					message_count.setVisibility(View.GONE);
				}
			}

			// prepare, failure and end do nothing, so a failed request leaves the badge in its
			// last state.
			@Override
			public void prepare(String url)
			{
			}

			@Override
			public void failure(int retCode, String description)
			{
			}

			@Override
			public void end()
			{

			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Login and settings pass false as the last go2Activity argument, while every other
		// account screen below passes true.
		case R.id.login:
			Util.go2Activity(mActivity, LoginActivity.class, null, false);
			break;
		case R.id.coupon:
			Util.go2Activity(mActivity, CouponListActivity.class, null, true);
			break;
		case R.id.edit:
			Util.go2Activity(mActivity, PersonalActivity.class, null, true);
			break;
		case R.id.record:
			Util.go2Activity(mActivity, GrowthRecordListActivity.class, null, true);
			break;
		case R.id.collection:
			Util.go2Activity(mActivity, CollectionListActivity.class, null, true);
			break;
		case R.id.order:
			Util.go2Activity(mActivity, OrderListActivity.class, null, true);
			break;
		case R.id.points:
			Util.go2Activity(mActivity, IntegralActivity.class, null, true);
			break;
		case R.id.invite:
			Util.go2Activity(mActivity, InviteActivity.class, null, true);
			break;
		case R.id.notice:
			Util.go2Activity(mActivity, NoticeListActivity.class, null, true);
			break;
		case R.id.setting:
			Util.go2Activity(mActivity, SettingActivity.class, null, false);
			break;
		default:
			break;
		}
	}

}
