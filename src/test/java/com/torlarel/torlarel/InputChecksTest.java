/*
 * Each test fills a form one field at a time and presses submit after every step, so every check,
 * in order, shows its own refusal. refuses resets toasts first so a stale toast cannot pass. It
 * then asserts the expected message and that no loading dialog is showing, which stands for no
 * request having started.
 */
package com.torlarel.torlarel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torlarel.torlarel.activity.AddressActivity;
import com.torlarel.torlarel.activity.AreaActivity;
import com.torlarel.torlarel.activity.ChildActivity;
import com.torlarel.torlarel.activity.LoginActivity;
import com.torlarel.torlarel.activity.ProfileActivity;
import com.torlarel.torlarel.activity.VerifyCodeActivity;
import com.torlarel.torlarel.entity.Area;
import com.torlarel.torlarel.widget.LoadingView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Rules: the checks before a request, each refusal shows its toast and sends nothing. */
public class InputChecksTest extends TestEnv {

    private void refuses(Activity activity, int button, Object tip) {
        ShadowToast.reset();
        click(activity, button);
        // Integer tips are resolved as string resources through the app; anything else is compared
        // as given.
        assertEquals(tip instanceof Integer ? app.getString((Integer) tip) : tip, toast());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingView && d.isShowing()));
    }

    private void pickGender(Activity activity) {
        click(activity, R.id.gender);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    @Test
    public void loginScreen() {
        LoginActivity a = start(LoginActivity.class);
        refuses(a, R.id.login, R.string.input_phone);
        // This number is refused as malformed, while the next one passes the phone check.
        type(a, R.id.edit_phone, "12800000000");
        refuses(a, R.id.login, R.string.phone_error);
        type(a, R.id.edit_phone, "13800000000");
        // Spaces only count as no password.
        type(a, R.id.password, "  ");
        refuses(a, R.id.login, R.string.input_password);
    }

    @Test
    public void verifyCodeScreen() {
        Bundle extras = new Bundle();
        // Register mode; the phone check runs before the code check.
        extras.putInt(VerifyCodeActivity.TAG, VerifyCodeActivity.ACTION_REGISTER);
        VerifyCodeActivity a = start(VerifyCodeActivity.class, extras);
        type(a, R.id.edit_phone, "12800000009");
        refuses(a, R.id.btn_next, R.string.phone_error);
        type(a, R.id.edit_phone, "13800000009");
        refuses(a, R.id.btn_next, R.string.input_code);
    }

    @Test
    public void profileScreen() throws IOException {
        ProfileActivity a = start(ProfileActivity.class);
        // The photo is supplied first, so the first refusal seen is the nickname one.
        CompleteProfileTest.takePhoto(a);
        refuses(a, R.id.add, "请填写昵称");
        type(a, R.id.name, "妈妈");
        refuses(a, R.id.add, R.string.input_child_name);
        type(a, R.id.child_name, "小明");
        refuses(a, R.id.add, R.string.input_child_sex);
        // Picks the first gender in the dialog, leaving only the birthday missing.
        pickGender(a);
        refuses(a, R.id.add, R.string.input_child_birthday);
    }

    @Test
    public void childScreen() {
        login();
        ChildActivity a = start(ChildActivity.class);
        type(a, R.id.name, "小明");
        refuses(a, R.id.submit, R.string.input_child_sex);
        pickGender(a);
        refuses(a, R.id.submit, R.string.input_child_birthday);
    }

    /**
     * Delivers the area picker's result as if these names were chosen, one extra per level
     * numbered from 1. A null name makes that level's extra null.
     */
    private void pick(AddressActivity a, String... names) {
        click(a, R.id.area);
        Intent data = new Intent();
        for (int i = 0; i < names.length; i++) {
            Area area = new Area();
            area.setFdName(names[i]);
            data.putExtra(AreaActivity.TAG + (i + 1), names[i] == null ? null : area);
        }
        shadowOf(a).receiveResult(nextStarted(), Activity.RESULT_OK, data);
    }

    @Test
    public void addressScreen() {
        login();
        AddressActivity a = start(AddressActivity.class);
        refuses(a, R.id.submit, "请选择省份");
        // The city is missing while province and district are set, so the city check fires even
        // though a later level is filled.
        pick(a, "广东省", null, "天河区");
        refuses(a, R.id.submit, "请选择城市");
        pick(a, "广东省", "广州市", "天河区");
        refuses(a, R.id.submit, "请输入街道");
        type(a, R.id.street, "天河路");
        refuses(a, R.id.submit, "请输入具体地址");
    }
}
