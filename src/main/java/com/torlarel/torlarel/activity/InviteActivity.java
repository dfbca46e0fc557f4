/*
 * Shows the user's invite code over a header image scaled to the screen width, lets a long press
 * copy that code, and offers WeChat sharing of an app link. init lays out the views and fills the
 * friends list, and onClick routes taps either to the code-entry screen or to share, whose action
 * number goes straight to WechatShareUtil.
 */
package com.torlarel.torlarel.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.adapter.ShareFriendsAdapter;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.util.UmengOnlineConfig;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;
import com.torlarel.torlarel.widget.SquareListView;
import com.torlarel.torlarel.wxapi.WechatShareUtil;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 邀请好友
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(id = R.id.listview)
	private SquareListView listView;

	/**
	 * Read once when the activity is created; the code that is displayed and the code that is
	 * copied both come from this object.
	 */
	private Account account = Account.getAccount();

	@ViewInject(id = R.id.title)
	private TextView title;

	@ViewInject(id = R.id.no_share)
	private TextView no_share;

	@ViewInject(id = R.id.image)
	private View image;

	private ShareFriendsAdapter adapter;

	@ViewInject(id = R.id.submit)
	private Button input;

	@ViewInject(id = R.id.code)
	private TextView code;

	private String shareAppURI;

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_invite);
		title.setText("邀请好友");
		input.setText("填写邀请码");
		input.setVisibility(View.VISIBLE);
		input.setOnClickListener(this);

		// Keeps the 750:648 proportions of the header artwork. For example, a 1080 px wide screen
		// gives 1080*648/750 = 933 px after integer division.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
		params.height = Util.screenWidth(mContext) * 648 / 750;
		image.setLayoutParams(params);

		// Places the code label one sixth of the image height down, so 155 px in the 1080 px case,
		// which puts the label over the image.
		FrameLayout.LayoutParams codeParams = (FrameLayout.LayoutParams) code.getLayoutParams();
		codeParams.setMargins(0, params.height / 6, 0, 0);
		code.setLayoutParams(codeParams);

		code.setText(account.getShare_code());
		code.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(account.getShare_code());
				CustomToast.showText("已复制邀请码！");
				return true;
			}
		});

		no_share.setVisibility(View.GONE);
		adapter = new ShareFriendsAdapter(mContext);
		listView.setAdapter(adapter);
		// Fills the list with ten empty strings, so it always holds ten rows.
		for (int i = 0; i < 10; i++) {
			adapter.addData("");
		}
	}

	private void share(int action) {
		// The link is fetched again on every share. When online config gives null or empty,
		// nothing is sent and a retry toast is shown.
		shareAppURI = UmengOnlineConfig.getAppShareUrl();
		if (!TextUtils.isEmpty(shareAppURI)) {
			WechatShareUtil.share(mContext, shareAppURI, "孩子学什么，我有科学指引，你呢？",
					"”蚂蚁小课“，定位儿童泛兴趣类O2O教育服务平台，专门帮助家长解决3-12岁儿童学什么的问题...", null,
					action);
		} else {
			CustomToast.showText("暂时无法分享，请稍后重试");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			Util.go2Activity(mContext, InputCodeActivity.class, null, true);
			break;
		case R.id.friend:// 分享到微信
			share(1);
			break;
		case R.id.moments: // 分享到朋友圈
			share(0);
			break;
		default:
			break;
		}

	}

}
