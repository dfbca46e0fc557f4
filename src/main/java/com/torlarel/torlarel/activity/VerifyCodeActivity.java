/*
 * Phone verification shared by three flows, chosen by the int extra under TAG: registration,
 * password change and forgotten password. The user enters a phone number and requests an SMS code,
 * then submits the code with a new password. Registration then logs in with the same credentials
 * and stores the account, while the two password flows call the reset endpoint. The get-code
 * button has three looks set by setCaptchaBtnStatus. That method is locked while countDownTimer is
 * non-null, so text edits cannot interrupt the 60-second countdown.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlarel.torlarel.AppContext;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.ResultBase;
import com.torlarel.torlarel.entity.ResultLogin;
import com.torlarel.torlarel.util.SharedPreferencesUtil;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 手机号验证
 */
public class VerifyCodeActivity extends BaseActivity {
    public static final String TAG = VerifyCodeActivity.class.getSimpleName();

    /**
     * These codes arrive from callers through the extras and are passed to sendSms unchanged.
     */
    public static final int ACTION_REGISTER = 1;
    public static final int ACTION_CHANGE_PASSWORD = 2;
    public static final int ACTION_FIND_PASSWORD = 3;

    /**
     * Countdown length in seconds; countDown multiplies it by 1000.
     */
    private static final int COUNTDOWNTIME = 60;
    /**
     * Digit count of a phone number; the code button unlocks only at this trimmed length.
     */
    private static final int PHONE_DIGIT = 11;

    private static final int SMSBTN_STATUS_UNCLICKABLE = 1;
    private static final int SMSBTN_STATUS_CLICKABLE = 2;
    private static final int SMSBTN_STATUS_COUNTDOWN = 3;

    /**
     * Non-null from countDown until onFinish; while it is set, setCaptchaBtnStatus changes
     * nothing.
     */
    private CountDownTimer countDownTimer;

    @ViewInject(id = R.id.title)
    private TextView title;
    @ViewInject(id = R.id.edit_phone)
    private EditText phoneEdit;
    @ViewInject(id = R.id.edit_code)
    private EditText codeEdit;
    @ViewInject(id = R.id.btn_get_code)
    private Button getCodeBtn;
    @ViewInject(id = R.id.btn_next)
    private Button nextBtn;
    @ViewInject(id = R.id.password)
    private EditText password;
    @ViewInject(id = R.id.submit)
    private Button submit;

    /**
     * One of the ACTION_ codes; it decides the title, the SMS type, register versus reset, and
     * where jump() goes.
     */
    private int action;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_verify);
        if (getIntent().getExtras() != null) {
            action = getIntent().getExtras().getInt(TAG);
        }
        // An action of 0, as without extras, is treated as registration.
        if (action == 0) action = ACTION_REGISTER;
        switch (action) {
            case ACTION_REGISTER:
                title.setText("注册");
                setCaptchaBtnStatus(SMSBTN_STATUS_UNCLICKABLE);
                break;
            case ACTION_CHANGE_PASSWORD:
                title.setText("修改密码");
                // Without a key listener the field takes no typing, so the number stays the saved
                // account's.
                phoneEdit.setKeyListener(null);
                Account account = Account.getAccount();
                phoneEdit.setText(account.getTelephone() + "");
                break;
            case ACTION_FIND_PASSWORD:
                title.setText("忘记密码");
                setCaptchaBtnStatus(SMSBTN_STATUS_UNCLICKABLE);
                break;
        }

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims before counting so that stray spaces don't block the button; any other
                // length locks it again.
                if (s.toString().trim().length() == PHONE_DIGIT) {
                    setCaptchaBtnStatus(SMSBTN_STATUS_CLICKABLE);
                } else {
                    setCaptchaBtnStatus(SMSBTN_STATUS_UNCLICKABLE);
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Checks for an empty number first, then the format via Util.isMobileNO, with a separate
        // toast for each.
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CustomToast.showText(R.string.input_phone);
            return;
        } else if (!Util.isMobileNO(phone)) {
            CustomToast.showText(R.string.phone_error);
            return;
        }
        API.sendSms(phone, action, new CallBack<ResultBase>() {
            @Override
            public void success(ResultBase t) {
                CustomToast.showText(t.getTips() + "");
                // The status is set before countDown creates the timer; in the other order, the
                // guard in setCaptchaBtnStatus would drop this call.
                setCaptchaBtnStatus(SMSBTN_STATUS_COUNTDOWN);
                countDown();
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

    /**
     * 设置获取验证码按钮的状态，倒计时进行中时不改变
     *
     * @param status 1:不可点击，2:可点击，3:不可点击并显示倒计时
     */
    private void setCaptchaBtnStatus(int status) {
        if (countDownTimer == null) {
            switch (status) {
                case SMSBTN_STATUS_UNCLICKABLE:
                    getCodeBtn.setClickable(false);
                    getCodeBtn.setBackgroundResource(R.drawable.btn_sms_pressed);
                    getCodeBtn.setTextColor(getResources().getColor(R.color.light_gray));
                    getCodeBtn.setText(R.string.get_code);
                    break;
                case SMSBTN_STATUS_CLICKABLE:
                    getCodeBtn.setClickable(true);
                    getCodeBtn.setBackgroundResource(R.drawable.selector_btn_sms);
                    getCodeBtn.setTextColor(getResources().getColor(R.color.robin_egg_blue));
                    getCodeBtn.setText(R.string.get_code);
                    break;
                case SMSBTN_STATUS_COUNTDOWN:
                    getCodeBtn.setClickable(false);
                    getCodeBtn.setBackgroundResource(R.drawable.btn_sms_pressed);
                    getCodeBtn.setTextColor(getResources().getColor(R.color.light_gray));
                    // Fixed first label; onTick replaces it with the remaining seconds.
                    getCodeBtn.setText("60秒");
                    break;
            }
        }
    }

    /**
     * 发送验证码倒计时
     */
    private void countDown() {
        countDownTimer = new CountDownTimer(COUNTDOWNTIME * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 45,300 ms shows 45秒.
                getCodeBtn.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // The field is cleared first so that the following status call passes the guard.
                countDownTimer = null;
                setCaptchaBtnStatus(SMSBTN_STATUS_CLICKABLE);
            }
        };
        countDownTimer.start();
    }

    /**
     * 下一步
     */
    private void next() {
        final String phone = phoneEdit.getText().toString().trim();
        final String code = codeEdit.getText().toString().trim();
        final String pw = this.password.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CustomToast.showText(R.string.input_phone);
            return;
        }
        if (!Util.isMobileNO(phone)) {
            CustomToast.showText(R.string.phone_error);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            CustomToast.showText(R.string.input_code);
            return;
        }
        if (TextUtils.isEmpty(pw)) {
            CustomToast.showText(R.string.input_password);
            return;
        } else if (pw.length() < 6) {
            CustomToast.showText("密码长度必须大于等于6");
            return;
        }
        // The push id is null when none was stored; only registration sends it.
        String push_id = SharedPreferencesUtil.getString(AppContext.mContext, "pushid", null);
        // Only registration signs in afterwards; both password flows use passwordReset with the
        // same phone, password and code.
        if (action == ACTION_REGISTER) {
            API.register(phone, pw, push_id, code, new CallBack<ResultBase>() {
                @Override
                public void success(ResultBase t) {
                    // Logs in with the just-registered phone and password so the new account is
                    // stored locally before jumping.
                    login(phone, pw);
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
        } else {
            API.passwordReset(phone, pw, code, new CallBack<ResultBase>() {
                @Override
                public void success(ResultBase t) {
                    CustomToast.showText(t.getTips()+"");
                    jump();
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

    /**
     * 登录
     */
    private void login(final String phone, final String pw) {
        String push_id = SharedPreferencesUtil.getString(AppContext.mContext, "pushid", null);
        API.login(phone, pw, push_id, new CallBack<ResultLogin>() {
            @Override
            public void success(ResultLogin t) {
                Account account = Account.getAccount();
                // Only one local account is kept: any existing one is deleted before the new
                // response is saved.
                if (account != null) account.delete(); //已有账号，将其删除
                t.getRESPONSE_INFO().save();
                jump();
            }

            @Override
            public void prepare(String url) {
                showLoadingDialog("正在登录...");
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


    /**
     * 跳转
     */
    private void jump() {
        // Registration opens the main tabs and then the profile screen; both password flows just
        // close this screen.
        switch (action) {
            case ACTION_REGISTER:
                Util.go2Activity(mContext, MainTabActivity.class, null, true);
                Util.go2Activity(mContext, ProfileActivity.class, null, true);
                break;
            case ACTION_CHANGE_PASSWORD:

                break;
            case ACTION_FIND_PASSWORD:

                break;
        }
        finish();
    }

    // 触发方法
    public void onClick(View view) {
        // Dispatches by view id; any other id is ignored.
        switch (view.getId()) {
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.btn_next:
                next();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks from touching the button after the activity is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }
}
