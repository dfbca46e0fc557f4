/*
 * Loads the URL from the intent extras into a WebView, with the title extra shown above it. A
 * loading dialog covers the screen until a page finishes. Links the page follows load in the same
 * WebView, and the WebView is destroyed along with the activity.
 */
package com.torlarel.torlarel.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Shows the web page passed as extra "url", under the extra "title" (which may be absent).
 */
public class WebViewActivity extends BaseActivity {

    @ViewInject(id = R.id.title)
    private TextView title;
    @ViewInject(id = R.id.webview)
    private WebView mWebView;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
        // Shown before anything loads; onPageFinished below is what dismisses it.
        showLoadingDialog("正在加载...");
        setupWebView();

        Bundle extras = getIntent().getExtras();
        title.setText(extras.getString("title"));
        mWebView.loadUrl(extras.getString("url"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        mWebView.setWebViewClient(new WebViewClient() {

            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, including pages reached through links;
                // dismissLoadingDialog does nothing when the dialog is already hidden.
                dismissLoadingDialog();
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView first; the base class then dismisses the dialog and unregisters the
        // activity.
        mWebView.destroy();
        super.onDestroy();
    }
}
