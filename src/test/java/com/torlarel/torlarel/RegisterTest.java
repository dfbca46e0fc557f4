/*
 * Walks registration from LoginActivity's register link through VerifyCodeActivity. The code
 * button stays disabled for a ten-digit number and enables at eleven. Sending starts a per-second
 * countdown from 60 that keeps the button disabled. A password under six characters is refused,
 * and a valid code and password store the new number, finish the screen, and open ProfileActivity
 * and then MainTabActivity.
 */
package com.torlarel.torlarel;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.torlarel.torlarel.activity.LoginActivity;
import com.torlarel.torlarel.activity.MainTabActivity;
import com.torlarel.torlarel.activity.ProfileActivity;
import com.torlarel.torlarel.activity.VerifyCodeActivity;
import com.torlarel.torlarel.entity.Account;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register. */
public class RegisterTest extends TestEnv {

    @Test
    public void registerSendsCodeThenLogsInAndOpensProfile() {
        click(start(LoginActivity.class), R.id.regist);
        Intent intent = nextStarted();
        // The register link passes action 1 under VerifyCodeActivity.TAG.
        assertEquals(1, intent.getIntExtra(VerifyCodeActivity.TAG, 0));
        VerifyCodeActivity activity = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        Button code = activity.findViewById(R.id.btn_get_code);
        // Ten digits, one short.
        type(activity, R.id.edit_phone, "1370000000");
        assertFalse(code.isClickable());
        type(activity, R.id.edit_phone, "13700000000");
        assertTrue(code.isClickable());
        code.performClick();
        waitFor(() -> "验证码已发送".equals(toast()));
        assertEquals("60秒", code.getText().toString());
        // Advancing the main looper's clock by one second ticks the label down by one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", code.getText().toString());
        assertFalse(code.isClickable());

        // The code is read from the server, which keeps the code it sent to each number.
        type(activity, R.id.edit_code, server.smsCode("13700000000"));
        type(activity, R.id.password, "12345");
        click(activity, R.id.btn_next);
        assertEquals("密码长度必须大于等于6", toast());
        type(activity, R.id.password, "abcdef");
        click(activity, R.id.btn_next);
        waitFor(activity::isFinishing);
        assertEquals("13700000000", Account.getAccount().getTelephone());
        // Two screens were started, and nextStarted returns them in the order they were started.
        assertEquals(ProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Without extras the screen registers, as an action of 0 does.
        assertEquals("注册", text(start(VerifyCodeActivity.class).getWindow().getDecorView(), R.id.title));
    }
}
