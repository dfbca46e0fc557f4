/*
 * Logs out from settings while the tabs screen is also open. It checks that every open screen
 * finishes, login is started, the stored account is cleared, and the server rejects the old
 * session.
 */
package com.torlarel.torlarel;

import com.torlarel.torlarel.activity.LoginActivity;
import com.torlarel.torlarel.activity.MainTabActivity;
import com.torlarel.torlarel.activity.SettingActivity;
import com.torlarel.torlarel.entity.Account;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logout. */
public class LogoutTest extends TestEnv {

    @Test
    public void logoutClosesAllOpensLoginAndEndsTheSession() {
        // Built before logout because the account is gone afterwards; the server check at the end
        // replays it.
        String session = "user_id=1&auth_token=" + login().getAuth_token();
        MainTabActivity tabs = start(MainTabActivity.class);
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.logout);
        assertTrue(tabs.isFinishing() && setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(Account.getAccount());
        // Polled because the server-side logout may complete after the UI changes; status 400
        // marks the token as no longer accepted.
        waitFor(() -> post("?m=api&c=user&a=get_info_mine", session).contains("\"RESPONSE_STATUS\":400"));
    }
}
