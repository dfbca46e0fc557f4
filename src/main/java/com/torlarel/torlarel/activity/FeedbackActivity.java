/*
 * Collects feedback text and sends it for the current account, with a live count of remaining
 * characters shown as the user types. init sets up the screen and the counter. addReport checks
 * the trimmed text and sends it through API.addReport, closing the screen only once the server
 * reports success.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

	@ViewInject(id = R.id.title)
	private TextView title;
	@ViewInject(id = R.id.content)
	private EditText editText;
	@ViewInject(id = R.id.number)
	private TextView number;

	/**
	 * Read once when the activity is created; addReport uses its id without reading the account
	 * again.
	 */
	private Account account = Account.getAccount();

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_feedback);
		title.setText("意见反馈");
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Counts down from 150 by the current text length, e.g. 30 typed characters shows
				// 120.
				number.setText("还可以输入"
						+ (150 - s.length()) + "字");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	public void addReport(View view) {
		String content = editText.getText().toString().trim();
		// Whitespace-only input trims to empty, so it only shows the prompt and sends no request.
		if (TextUtils.isEmpty(content)) {
			CustomToast.showText(R.string.input_feedback_content);
		} else {
			API.addReport(account.getId(), content, new CallBack<ResultBase>() {

				@Override
				public void success(ResultBase t) {
					CustomToast.showText(t.getTips());
					finish();
				}

				@Override
				public void prepare(String url) {
					showLoadingDialog();
				}

				@Override
				public void failure(int retCode, String description) {
					// The screen stays open on failure, so the same text can be sent again.
					CustomToast.showText(description);
				}

				@Override
				public void end() {
					dismissLoadingDialog();
				}
			});
		}
	}
}
