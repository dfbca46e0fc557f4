/*
 * Shows one article in a WebView and lets a signed-in user add it to or remove it from their
 * collection. The Article arrives under TAG in the launching intent. Its html link is loaded, and
 * its is_collection flag decides the collect icon. A loading dialog opened in init stays up until
 * the page finishes. Tapping the collect control checks the current account and then calls the
 * collect or uncollect API. Each success updates both the flag and the icon, so the next tap goes
 * the other way.
 */
package com.torlarel.torlarel.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.Article;
import com.torlarel.torlarel.entity.ResultBase;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener {

	public static final String TAG = ArticleDetailActivity.class.getSimpleName();

	@ViewInject(id = R.id.title)
	private TextView title;
	@ViewInject(id = R.id.collect)
	private ImageButton collect;
	@ViewInject(id = R.id.webview)
	private WebView mWebView;
	
	private Article article;
	/**
	 * Captured at creation; onClick reads it again so that a login made after opening is picked
	 * up.
	 */
	private Account account = Account.getAccount();

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_article_detail);
		// Dismissed in onPageFinished, so it covers the first page load.
		showLoadingDialog("正在加载...");
		setupWebView();

		// Requires extras with an Article under TAG; init has no other path.
		article = (Article) getIntent().getExtras().getSerializable(TAG);
		title.setText("教育资讯");
		// Only the value 1 switches the icon at start; any other value keeps the layout's icon.
		if (article.getIs_collection() == 1) {
			collect.setImageResource(R.drawable.ic_collected);
		}
		mWebView.loadUrl(article.getHtml_link());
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

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads every clicked link in this same view, and returning true stops the system
				// from handing it elsewhere.
				mWebView.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Runs for every finished page, including ones opened from clicked links.
				dismissLoadingDialog();
			}

		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});
	}
	
	private void collect(){
		API.articleCollect(account.getId(), article.getId(), new CallBack<ResultBase>() {

			@Override
			public void success(ResultBase t) {
				CustomToast.showText("收藏成功");
				// Setting the flag here is what makes the next tap call unCollect.
				article.setIs_collection(1);
				collect.setImageResource(R.drawable.ic_collected);
			}
			
			@Override
			public void prepare(String url) {
				showLoadingDialog("正在收藏...");
			}
			
			@Override
			public void failure(int retCode, String description) {
				CustomToast.showText(description);
			}
			
			@Override
			public void end() {
				dismissLoadingDialog();
			}
			
		});
	}
	
	private void unCollect(){
		API.articleUnCollect(account.getId(), article.getId(), new CallBack<ResultBase>() {
			@Override
			public void success(ResultBase t) {
				CustomToast.showText("取消收藏成功");
				// Resetting to 0 makes the next tap call collect again.
				article.setIs_collection(0);
				collect.setImageResource(R.drawable.ic_collection);
			}
			
			@Override
			public void prepare(String url) {
				showLoadingDialog("取消收藏...");
			}
			
			@Override
			public void failure(int retCode, String description) {
				CustomToast.showText(description);
			}
			
			@Override
			public void end() {
				dismissLoadingDialog();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect:
			if(article != null){
				account = Account.getAccount();
				if(account != null){
					// Any value other than 0 counts as collected.
					if(article.getIs_collection() == 0){//未收藏
						collect();
					} else {
						unCollect();
					}
				} else {
					// With no signed-in account nothing is sent, and the user is taken to the
					// login screen instead.
					Util.go2Activity(mContext, LoginActivity.class, null, false);
					CustomToast.showText("请先登录");
				}
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Releases the WebView before the activity is torn down.
		mWebView.destroy();
		super.onDestroy();
	}

}
