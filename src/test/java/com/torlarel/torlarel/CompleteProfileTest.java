/*
 * Fills the profile after login: head photo, nickname and a child. It also checks that the submit
 * button first reads as skip and simply closes. `takePhoto` and `pick` are package-level so other
 * tests reuse the same photo and gender/birthday steps.
 */
package com.torlarel.torlarel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.torlarel.torlarel.activity.ProfileActivity;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.Children;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Complete profile. */
public class CompleteProfileTest extends TestEnv {

    /**
     * Item 0 of the head dialog starts a capture for result, and its answer leads the activity to
     * start a second one. Each round writes a real 8x8 PNG at the output URI the intent asked for,
     * then returns RESULT_OK, so the app finds a readable image.
     */
    static void takePhoto(Activity activity) throws IOException {
        click(activity, R.id.head);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        for (int i = 0; i < 2; i++) {
            IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
            Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(out.getPath()));
            shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        }
        waitFor(() -> "上传成功".equals(toast()));
    }

    /**
     * Chooses the gender dialog row `sex`, then sets the date picker and presses its positive
     * button directly. `month` is zero-based, as DatePicker uses.
     */
    static void pick(Activity activity, int sex, int year, int month, int day) {
        click(activity, R.id.gender);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(sex);
        click(activity, R.id.birth);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void savesAccountThenChildAndSkipCloses() throws IOException {
        login();
        ProfileActivity skipped = start(ProfileActivity.class);
        // Before anything is filled in, the submit button reads as skip and only closes the
        // screen.
        assertEquals("跳过", text(skipped.getWindow().getDecorView(), R.id.submit));
        click(skipped, R.id.submit);
        assertTrue(skipped.isFinishing());

        ProfileActivity activity = start(ProfileActivity.class);
        click(activity, R.id.add);
        // Submitting without a head photo is refused before any other field is checked.
        assertEquals("请上传头像", toast());
        takePhoto(activity);
        type(activity, R.id.name, "阳阳妈");
        type(activity, R.id.child_name, "阳阳");
        pick(activity, 1, 2019, 4, 6);
        click(activity, R.id.add);
        waitFor(activity::isFinishing);
        Account account = Account.getAccount();
        assertEquals("阳阳妈", account.getNickname());
        // The head is stored as a URL on the stub server's file path, so the upload went through
        // the server, not a local path.
        assertTrue(account.getUpfile_head().startsWith("http://127.0.0.1:" + server.port() + "/files/"));
        // Index 1, because the account already has one child and the new one is appended.
        Children child = account.getChildren().get(1);
        assertEquals("阳阳", child.getNickname());
        assertEquals(2, child.getSex());
        assertEquals("2019-05-06", child.getBirthday());
    }
}
