/*
 * Checks the About entry in settings. With the address set, a click starts WebViewActivity with
 * that url; with an empty value, a click starts nothing and shows a retry toast.
 */
package com.torlarel.torlarel;

import android.content.Intent;

import com.torlarel.torlarel.activity.SettingActivity;
import com.torlarel.torlarel.activity.WebViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** About. */
public class AboutTest extends TestEnv {

    @Test
    public void opensTheOnlineConfiguredPageOrSaysRetry() {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.about);
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(System.getProperty("umeng.AboutApp"), page.getStringExtra("url"));
        // Blanking the property makes the second click behave as if no address were configured.
        System.setProperty("umeng.AboutApp", "");
        click(setting, R.id.about);
        assertNull(nextStarted());
        assertEquals("暂时无法访问，请稍后重试", toast());
    }
}
