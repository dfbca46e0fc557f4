/*
 * Checks the invite screen. It shows the account's code, a long press copies the code to the
 * clipboard, and sharing shows the not-installed toast. The code-entry screen refuses an empty
 * code and the user's own code, then accepts another user's code, after which that user's login
 * shows the awarded points.
 */
package com.torlarel.torlarel;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torlarel.torlarel.activity.InputCodeActivity;
import com.torlarel.torlarel.activity.InviteActivity;
import com.torlarel.torlarel.entity.Account;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Invite. */
public class InviteTest extends TestEnv {

    @Test
    public void showsCopiesSharesAndEntersACode() {
        login();
        InviteActivity invite = start(InviteActivity.class);
        assertEquals("TORL01", text(invite.getWindow().getDecorView(), R.id.code));
        invite.findViewById(R.id.code).performLongClick();
        assertEquals("TORL01", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制邀请码！", toast());
        click(invite, R.id.friend);
        assertEquals("您还没有安装微信", toast());

        click(invite, R.id.submit);
        InputCodeActivity input = Robolectric.buildActivity(InputCodeActivity.class, nextStarted()).setup().get();
        ViewGroup form = (ViewGroup) input.findViewById(R.id.code).getParent();
        View submit = form.getChildAt(form.getChildCount() - 1);
        submit.performClick();
        assertEquals("请输入邀请码", toast());
        type(input, R.id.code, "TORL01");
        submit.performClick();
        waitFor(() -> "不能填写自己的邀请码".equals(toast()));
        assertFalse(input.isFinishing());
        // This code belongs to the second test user, who gains 100 points on acceptance.
        type(input, R.id.code, "INVITE2");
        submit.performClick();
        waitFor(input::isFinishing);
        assertEquals("填写成功，邀请人获得100积分", toast());
        // The local account is deleted so the next login stores the inviter's account instead.
        // Their balance of 200 includes the 100-point bonus.
        Account.getAccount().delete();
        assertEquals(200, login("13900000000", "654321").getMayi_integral());
    }
}
