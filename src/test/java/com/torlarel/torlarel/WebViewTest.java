/*
 * Starts WebViewActivity with a title and a url in its extras, then checks that the title view
 * shows that title and that Robolectric's shadow of the WebView records the same url as the last
 * one loaded.
 */
package com.torlarel.torlarel;

import android.os.Bundle;
import android.webkit.WebView;

import com.torlarel.torlarel.activity.WebViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Web page. */
public class WebViewTest extends TestEnv {

    @Test
    public void showsTitleAndLoadsUrl() {
        // Every "/v1/" in the server's host string becomes "/page/activity.html", so the host must
        // contain "/v1/" for the page path to appear.
        String url = server.host().replace("/v1/", "/page/activity.html");
        Bundle extras = new Bundle();
        extras.putString("title", "活动");
        extras.putString("url", url);
        WebViewActivity activity = start(WebViewActivity.class, extras);
        assertEquals("活动", text(activity.getWindow().getDecorView(), R.id.title));
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
