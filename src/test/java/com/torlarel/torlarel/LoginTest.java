/*
 * Logs in through the form and checks that the account is stored with the entered number, the
 * screen finishes, and the tabs screen is started.
 */
package com.torlarel.torlarel;

import com.torlarel.torlarel.activity.LoginActivity;
import com.torlarel.torlarel.activity.MainTabActivity;
import com.torlarel.torlarel.entity.Account;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Login. */
public class LoginTest extends TestEnv {

    @Test
    public void loginStoresTheAccountAndCloses() {
        LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.edit_phone, "13800000000");
        type(activity, R.id.password, "123456");
        click(activity, R.id.login);
        // Waiting for finish covers the asynchronous request; the account is read only after that.
        waitFor(activity::isFinishing);
        Account account = Account.getAccount();
        assertEquals("13800000000", account.getTelephone());
        assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
