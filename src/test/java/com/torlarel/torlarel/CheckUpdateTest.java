/*
 * Covers the update check on the settings screen. A newer server version leads to a download,
 * which is installed only when the archive's signer matches the installed app. An equal version
 * only reports that the app is current. The second test restarts the stub server on the same port
 * with edited data, so the app's stored address stays valid.
 */
package com.torlarel.torlarel;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import com.torlarel.stubserver.ApiServer;
import com.torlarel.torlarel.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check update. */
public class CheckUpdateTest extends TestEnv {

    @Test
    public void newerVersionInstallsOnlyASameSignerDownload() {
        SettingActivity setting = start(SettingActivity.class);
        // The download lands in the app folder under the new version's name.
        File apk = new File(AppConfig.APP_FOLDER + "1.1.0.apk");
        // With no archive info registered for the file, the download is treated as failed. The
        // file is removed and no install intent is started.
        download(setting);
        waitFor(() -> "新版本下载失败！".equals(toast()));
        assertTrue(ShadowToast.showedToast("正在后台下载..."));
        assertFalse(apk.exists());
        assertNull(nextStarted());

        PackageManager pm = app.getPackageManager();
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[] {new Signature("0a0b0c")};
        // The installed package and the downloaded archive are given the same signature, which is
        // what lets the second attempt proceed to install.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = archive.signatures;
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        download(setting);
        waitFor(() -> "新版本下载完成，请安装！".equals(toast()));
        Intent install = nextStarted();
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The stored file has exactly the length of the stub server's download body, so it is the
        // fetched file and not an empty placeholder.
        assertEquals("stub download, not an app package".length(), apk.length());
    }

    @Test
    public void sameVersionIsLatest() throws Exception {
        Path data = Files.createTempFile("data", ".json");
        // The copied data has the server's version code lowered from 2 to 1, so the server reports
        // the version the app already has.
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8)
                .replace("\"version_code\": 2", "\"version_code\": 1").getBytes(UTF_8));
        int port = server.port();
        server.stop();
        // The restarted server reads the edited data through this property. The property is
        // cleared and the temp file deleted even if the start fails, so later tests get the normal
        // data.
        System.setProperty("stub.data", data.toString());
        try {
            // The same port is reused so the app, already pointed at this server, reaches the new
            // instance without being repointed.
            server = ApiServer.start(port);
        } finally {
            System.clearProperty("stub.data");
            Files.delete(data);
        }
        click(start(SettingActivity.class), R.id.version);
        waitFor(() -> toast() != null);
        assertEquals("已是最新版本", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Opens the update dialog and accepts it. The wait covers the dialog being created and shown
     * after the version answer arrives.
     */
    private static void download(SettingActivity setting) {
        click(setting, R.id.version);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
