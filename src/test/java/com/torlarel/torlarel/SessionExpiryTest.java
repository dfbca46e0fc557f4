/*
 * Checks the app-wide reaction to a token the server does not know. Once a screen's request is
 * refused, every open activity finishes, LoginActivity opens and a toast says the login has
 * lapsed.
 */
package com.torlarel.torlarel;

import com.torlarel.torlarel.activity.LoginActivity;
import com.torlarel.torlarel.activity.NoticeListActivity;
import com.torlarel.torlarel.activity.SettingActivity;
import com.torlarel.torlarel.entity.Account;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Session expiry. */
public class SessionExpiryTest extends TestEnv {

    @Test
    public void unknownTokenClosesAllAndOpensLogin() {
        Account account = login();
        account.setAuth_token("expired");
        // Saved so that the app sends this token with its next request.
        account.save();
        SettingActivity setting = start(SettingActivity.class);
        NoticeListActivity notices = start(NoticeListActivity.class);
        waitFor(notices::isFinishing);
        // SettingActivity finishes as well, although only NoticeListActivity's load was waited on.
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", toast());
    }
}
