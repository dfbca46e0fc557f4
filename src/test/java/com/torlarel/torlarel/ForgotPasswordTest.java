/*
 * Runs the forgotten-password flow against the test server. The login screen opens the verify-code
 * screen with mode 3, a code is requested and read back from the server, and a new password is
 * set. Direct login requests then show the old password rejected and the new one accepted.
 */
package com.torlarel.torlarel;

import android.content.Intent;

import com.torlarel.torlarel.activity.LoginActivity;
import com.torlarel.torlarel.activity.VerifyCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgot password. */
public class ForgotPasswordTest extends TestEnv {

    @Test
    public void resetReplacesTheOldPassword() {
        click(start(LoginActivity.class), R.id.forget_password);
        Intent intent = nextStarted();
        // The mode extra must be 3 here; the same intent then gives the forgot-password title
        // asserted below.
        assertEquals(3, intent.getIntExtra(VerifyCodeActivity.TAG, 0));
        VerifyCodeActivity activity = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        assertEquals("忘记密码", text(activity.getWindow().getDecorView(), R.id.title));
        type(activity, R.id.edit_phone, "13800000000");
        click(activity, R.id.btn_get_code);
        waitFor(() -> "验证码已发送".equals(toast()));
        // The code is read from the test server's record for this number. Waiting for the sent
        // toast above ensures the record exists first.
        type(activity, R.id.edit_code, server.smsCode("13800000000"));
        type(activity, R.id.password, "newpass1");
        click(activity, R.id.btn_next);
        waitFor(activity::isFinishing);
        assertEquals("密码修改成功", toast());
        // Raw API posts bypass the UI, so they check the server-side password directly.
        assertTrue(post("?m=api&c=user&a=login", "telephone=13800000000&password=123456").contains("手机号或密码错误"));
        assertTrue(post("?m=api&c=user&a=login", "telephone=13800000000&password=newpass1").contains("登录成功"));
    }
}
