/*
 * Follows the change-password path from the personal screen into the verify-code screen in its
 * change mode. The phone is taken from the logged-in account and locked, a code comes from the
 * stub server, and the new password is proven by logging in with it.
 */
package com.torlarel.torlarel;

import android.content.Intent;
import android.widget.EditText;

import com.torlarel.torlarel.activity.PersonalActivity;
import com.torlarel.torlarel.activity.VerifyCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Change password. */
public class ChangePasswordTest extends TestEnv {

    @Test
    public void phoneIsPrefilledReadOnlyAndPasswordResets() {
        login();
        click(start(PersonalActivity.class), R.id.change_password);
        Intent intent = nextStarted();
        // The extra under VerifyCodeActivity.TAG selects the screen's mode. The personal screen
        // sends 2 for a password change.
        assertEquals(2, intent.getIntExtra(VerifyCodeActivity.TAG, 0));
        VerifyCodeActivity activity = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        EditText phone = activity.findViewById(R.id.edit_phone);
        assertEquals("13800000000", phone.getText().toString());
        // A null key listener means the field takes no typing, so the prefilled phone cannot be
        // changed.
        assertNull(phone.getKeyListener());
        click(activity, R.id.btn_get_code);
        waitFor(() -> "验证码已发送".equals(toast()));
        // The stub server reports the code it issued for this number, so the test never reads a
        // message.
        type(activity, R.id.edit_code, server.smsCode("13800000000"));
        type(activity, R.id.password, "changed1");
        click(activity, R.id.btn_next);
        waitFor(activity::isFinishing);
        assertEquals("密码修改成功", toast());
        // Logging in straight against the API with the new password shows that the server stored
        // the change, not just that the screen closed.
        assertTrue(post("?m=api&c=user&a=login", "telephone=13800000000&password=changed1").contains("登录成功"));
    }
}
