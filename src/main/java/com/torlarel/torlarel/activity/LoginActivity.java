/*
 * Signs a user in by phone number and password, and links to registration and password recovery
 * through VerifyCodeActivity with an action code. init pre-fills the phone number of the stored
 * account. login checks the input, calls API.login, replaces the locally stored Account with the
 * returned one, and makes sure MainTabActivity is open before this screen closes.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torlarel.torlarel.AppContext;
import com.torlarel.torlarel.AppManager;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.ResultLogin;
import com.torlarel.torlarel.util.SharedPreferencesUtil;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.edit_phone)
	private EditText phoneEdit;

	@ViewInject(id = R.id.password)
	private EditText password;

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login);
		Account account = Account.getAccount();
		// The phone field is filled only when a stored account exists, and the cursor is then
		// moved to the end of the number.
		if (account != null) {
			phoneEdit.setText("" + account.getTelephone());
			Editable etext = phoneEdit.getText();
			Selection.setSelection(etext, etext.length());
		}
	}

	private void login() {
		String phone = phoneEdit.getText().toString().trim();
		String pw = password.getText().toString().trim();
		// The checks run in order and stop at the first failure, so only one toast shows: empty
		// phone, then malformed phone, then empty password.
		if (TextUtils.isEmpty(phone)) {
			CustomToast.showText(R.string.input_phone);
		} else if (!Util.isMobileNO(phone)) {
			CustomToast.showText(R.string.phone_error);
		} else if (TextUtils.isEmpty(pw)) {
			CustomToast.showText(R.string.input_password);
		} else {
			// The saved push id goes along with the login request. It is null when nothing was
			// saved under pushid.
			String push_id = SharedPreferencesUtil.getString(AppContext.mContext,"pushid", null);
			API.login(phone, pw,push_id, new CallBack<ResultLogin>() {

				@Override
				public void success(ResultLogin t) {
					// 删除本地旧账户，再保存新登录的账户
					Account account = Account.getAccount();
					if (account != null) {
						account.delete();
					}
					t.getRESPONSE_INFO().save();

					// If MainTabActivity is already on the activity stack, finishing this screen
					// returns to it; otherwise it is started first.
					if (!AppManager.getAppManager().contains(
							MainTabActivity.class)) {
						Util.go2Activity(mContext, MainTabActivity.class, null,
								true);
					}
					finish();
				}

				@Override
				public void prepare(String url) {
					showLoadingDialog();
				}

				@Override
				public void end() {
					dismissLoadingDialog();
				}

				@Override
				public void failure(int retCode, String description) {
					CustomToast.showText(description);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			login();
			break;
		case R.id.regist:
			Bundle bundle1 = new Bundle();
			bundle1.putInt(VerifyCodeActivity.TAG, VerifyCodeActivity.ACTION_REGISTER);
			Util.go2Activity(mContext, VerifyCodeActivity.class, bundle1, false);
			break;
		case R.id.forget_password:
			Bundle bundle2 = new Bundle();
			bundle2.putInt(VerifyCodeActivity.TAG, VerifyCodeActivity.ACTION_FIND_PASSWORD);
			Util.go2Activity(mContext, VerifyCodeActivity.class, bundle2, false);
			break;
		case R.id.close:
			AppManager manager = AppManager.getAppManager();
			// When this is the only activity left, finishing alone would leave no screen, so the
			// main tab is started before finishing.
			if (manager.getActivityStack().size() == 1) {//在这个界面统一回到首页
				Util.go2Activity(mContext, MainTabActivity.class, null, false);
			}
			finish();
			break;
		default:
			break;
		}
	}

}
