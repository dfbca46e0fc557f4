/*
 * Publishes a growth record as a second user who has one booked course. With no children the
 * screen prompts and opens the add-child screen, and two children are then added through the API
 * with the result handed back. The child and course pickers are followed with pick, and blank
 * content is refused. Nine photos are added, one from the camera and eight from a temporary album,
 * until no add cell is left; deleting one brings the add cell back. Submitting with the checkbox
 * ticked finishes the screen and removes the camera file but keeps album files, and the server
 * ends up holding eight uploads.
 */
package com.torlarel.torlarel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.torlarel.torlarel.activity.ChildActivity;
import com.torlarel.torlarel.activity.ChildListActivity;
import com.torlarel.torlarel.activity.GrowthCourseListActivity;
import com.torlarel.torlarel.activity.GrowthPublishActivity;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.GrowthRecord;
import com.torlarel.torlarel.entity.ResultGrowthRecordList;
import com.torlarel.torlarel.entity.ResultLogin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish growth record. */
public class GrowthPublishTest extends MineTestEnv {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void addsAChildPicksAndPublishesWithPhotos() throws IOException {
        // This user has no children yet, which produces the prompt asserted right after the screen
        // starts.
        login("13900000000", "654321");
        // A booked course gives the course picker a row to choose.
        postAs("?m=api&c=course_order&a=add", "course_id=7");
        GrowthPublishActivity a = start(GrowthPublishActivity.class);
        View screen = a.getWindow().getDecorView();
        assertEquals("你还没添加孩子哦", toast());
        Intent add = nextStarted();
        assertEquals(ChildActivity.class.getName(), add.getComponent().getClassName());
        postAs("?m=api&c=user&a=edit_children_add", "nickname=Lele&sex=1");
        // Saving the second response stores an account that knows both children before the
        // add-child result is delivered; the screen then shows Dudu, the latest one.
        JSON.parseObject(postAs("?m=api&c=user&a=edit_children_add", "nickname=Dudu&sex=2"), ResultLogin.class)
                .getRESPONSE_INFO().save();
        shadowOf(a).receiveResult(add, Activity.RESULT_OK, null);
        assertEquals("Dudu", text(screen, R.id.child_name));

        click(a, R.id.child);
        // The first row of the child list is Lele, so picking moves the selection away from Dudu.
        pick(a, ChildListActivity.class);
        assertEquals("Lele", text(screen, R.id.child_name));
        click(a, R.id.course);
        pick(a, GrowthCourseListActivity.class);
        assertEquals("亲子绘本阅读", text(screen, R.id.course_name));
        click(a, R.id.submit);
        assertEquals("请输入内容！", toast());
        type(a, R.id.content, "Lele reads");

        GridView grid = a.findViewById(R.id.gridview);
        File camera = null;
        File album = tmp.newFolder();
        for (int i = 0; i < 9; i++) {
            // The last grid cell is the add cell. Item 0 of its dialog is used as the camera on
            // the first pass, and item 1 as the album after that.
            grid.performItemClick(null, grid.getCount() - 1, 0);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i == 0 ? 0 : 1);
            Intent photo = nextStarted();
            Intent data = null;
            if (i == 0) {
                // The camera returns no data intent, so the test writes bytes to the output URI
                // the screen passed in the request.
                camera = new File(((Uri) photo.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
                Files.write(camera.toPath(), new byte[] {1, 2});
            } else {
                File f = new File(album, i + ".jpg");
                Files.write(f.toPath(), new byte[] {(byte) i});
                // An album pick returns the chosen file as the result's data URI.
                data = new Intent().setData(Uri.fromFile(f));
            }
            shadowOf(a).receiveResult(photo, Activity.RESULT_OK, data);
        }
        // Nine photos fill the grid with no add cell left.
        assertEquals(9, grid.getCount());
        assertTrue(grid.getAdapter().getItem(8).toString().endsWith("8.jpg"));
        // Clicking a photo asks to delete it. Confirming removes the ninth, and idle runs any work
        // the confirmation posted before the grid is read again.
        grid.performItemClick(null, 8, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, grid.getCount());
        assertTrue(grid.getAdapter().getItem(7).toString().endsWith("7.jpg"));
        // With a slot free again, the add cell returns as an empty-string item after the last
        // photo.
        assertEquals("", grid.getAdapter().getItem(8));

        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        click(a, R.id.submit);
        waitFor(a::isFinishing);
        assertEquals("您还没有安装微信", toast());
        // Copied to a final local so the lambda can use it. The camera file is expected to be
        // removed after publishing, while the eight album files stay.
        File taken = camera;
        waitFor(() -> !taken.exists());
        assertEquals(8, album.list().length);
        // Index 0 is expected to be Lele, the first child added and the one picked above; the
        // record holds the typed text and one upload per remaining photo.
        GrowthRecord record = JSON.parseObject(postAs("?m=api&c=personal&a=growth_record", "children_id="
                + Account.getAccount().getChildren().get(0).getChildren_id()), ResultGrowthRecordList.class)
                .getRESPONSE_INFO().getList().get(0);
        assertEquals("Lele reads", record.getContent());
        assertEquals(8, record.getList_upfile().size());
    }

    /** Follows the started picker, taps its first row and hands its result back. */
    private void pick(GrowthPublishActivity a, Class<? extends Activity> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(cls, intent).setup().get();
        ListView list = picker.findViewById(R.id.listview);
        waitFor(() -> list.getCount() > 0);
        list.performItemClick(null, 0, 0);
        // Hands the picker's own result code and intent back to the publishing screen, as the
        // system would when the picker finishes.
        shadowOf(a).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
