/*
 * Checks PersonalActivity opened from the Mine tab's edit row. It shows the stored account's
 * fields, and saving an edited name, birthday and photo finishes the screen. The account is then
 * stored as the server returns it, with a head picture URL on the test server. Finally the name
 * and birthday are cleared to check that a fresh screen shows them empty.
 */
package com.torlarel.torlarel;

import android.view.View;
import android.widget.ListView;

import com.torlarel.torlarel.activity.PersonalActivity;
import com.torlarel.torlarel.entity.Account;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Personal centre. */
public class PersonalCentreTest extends MineTestEnv {

    @Test
    public void showsAccountAndSaveStoresTheServersAccount() throws IOException {
        login();
        PersonalActivity activity = fromMine(R.id.edit, PersonalActivity.class);
        View root = activity.getWindow().getDecorView();
        assertEquals("小明妈妈", text(root, R.id.name));
        assertEquals("13800000000", text(root, R.id.phone));
        assertEquals("女", text(root, R.id.sex));
        assertEquals("1988-05-20", text(root, R.id.birthday));
        assertEquals("广东省广州市天河区体育西路101号3栋502", text(root, R.id.address));
        // The list holds a single entry for this account.
        assertEquals(1, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());

        type(activity, R.id.name, "明明妈");
        // The month argument counts from zero, so 1 is stored as February, giving 1990-02-03
        // together with day 3.
        CompleteProfileTest.pick(activity, 0, 1990, 1, 3);
        CompleteProfileTest.takePhoto(activity);
        click(activity, R.id.submit);
        waitFor(activity::isFinishing);
        assertEquals("保存成功", toast());
        Account account = Account.getAccount();
        assertEquals("明明妈", account.getNickname());
        assertEquals(1, account.getSex());
        assertEquals("1990-02-03", account.getBirthday());
        // The head is a URL under the server's files path, which shows the photo was uploaded
        // rather than kept as a local path.
        assertTrue(account.getUpfile_head().startsWith("http://127.0.0.1:" + server.port() + "/files/"));

        // A new account has neither yet.
        account.setNickname(null);
        account.setBirthday(null);
        // Saved so that the freshly started screen reads the blanked fields from storage.
        account.save();
        View blank = start(PersonalActivity.class).getWindow().getDecorView();
        assertEquals("", text(blank, R.id.name));
        assertEquals("", text(blank, R.id.birthday));
    }
}
