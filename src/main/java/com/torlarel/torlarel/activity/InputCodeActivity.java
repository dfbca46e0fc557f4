/*
 * Lets the signed-in user submit an invitation code for the current account and closes the screen
 * on success. The server's tips text is shown on success and its description on failure, and a
 * loading dialog covers the request from prepare to end.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.ResultBase;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

public class InputCodeActivity extends BaseActivity
{
	@ViewInject(id = R.id.code)
	private EditText	codeEdit;
	@ViewInject(id = R.id.title)
	private TextView	title;
	private Account		account	= Account.getAccount();

	@Override
	protected void init(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_input_code);
		title.setText("填写邀请码");
	}

	/**
	 * Takes a View so the layout can bind it as a click handler; input made only of whitespace
	 * counts as empty and sends nothing.
	 */
	public void submit(View v)
	{
		String code = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code))
		{
			CustomToast.showText(getString(R.string.please_input_code));
		}
		else
		{
			API.inputCode(account.getId(), code, new CallBack<ResultBase>()
			{

				@Override
				public void success(ResultBase t)
				{
					CustomToast.showText(t.getTips());
					// Finishes only on success; on failure the screen stays open so the code can
					// be corrected.
					finish();
				}

				@Override
				public void prepare(String url)
				{
					showLoadingDialog();
				}

				@Override
				public void failure(int retCode, String description)
				{
					CustomToast.showText(description);
				}

				@Override
				public void end()
				{
					dismissLoadingDialog();
				}
			});
		}

	}
}
