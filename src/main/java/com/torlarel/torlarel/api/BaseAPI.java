/*
 * Sends every endpoint request through one shared FinalHttp client, which subclasses reach by
 * building AjaxParams and calling post or get with a URL constant. Both paths add the signed-in
 * account to the URL, log it with the token masked, replace a null callback with a no-op one, call
 * prepare with the final URL, and then hand the request to FinalHttp.
 */
package com.torlarel.torlarel.api;

import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.util.LogUtil;

import java.net.URLEncoder;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public abstract class BaseAPI<T>{

	private static final String TAG = BaseAPI.class.getSimpleName();
	protected FinalHttp mFinalHttp = new FinalHttp();

	public BaseAPI() {
		// 1000 * 30 = 30000 is the timeout used by every request made through this instance.
		mFinalHttp.configTimeout(1000 * 30);
	}

	protected void post(String url, AjaxParams params, CallBack<T> callBack) {
		if (params == null) {
			params = new AjaxParams();
		}
		Account account = Account.getAccount();
		if (account != null) {
			// Appending with "&" assumes the URL already has a query string, as every URLs
			// constant does; for account id 7, the URL ends "&a=add&user_id=7&auth_token=" plus
			// the encoded token.
			url += "&user_id=" + account.getId() + "&auth_token=" + URLEncoder.encode(account.getAuth_token());
		}
		// the auth token is masked so it never reaches the log
		LogUtil.i(TAG, url.replaceAll("auth_token=[^&]*", "auth_token=***"));
		LogUtil.w(TAG + "--post", params.toString());
		if (callBack == null) {
			callBack = new CallBack<T>() {
				@Override
				public void prepare(String url) {
				}

				@Override
				public void success(T t) {
				}

				@Override
				public void failure(int retCode, String description) {
				}

				@Override
				public void end() {
				}
			};
		}
		callBack.prepare(url);
		mFinalHttp.post(url, params, callBack);
	}

	protected void get(String url, AjaxParams params, CallBack<T> callBack) {
		Account account = Account.getAccount();
		if (account != null) {
			url += "&user_id=" + account.getId() + "&auth_token=" + URLEncoder.encode(account.getAuth_token());
		}
		if (params != null) {
			// Post sends params as the request body, but get folds them into the URL after the
			// account fields.
			url += "&" + params.getParamString();
		}
		// the auth token is masked so it never reaches the log
		LogUtil.i(TAG, url.replaceAll("auth_token=[^&]*", "auth_token=***"));
		if (callBack == null) {
			callBack = new CallBack<T>() {
				@Override
				public void prepare(String url) {
				}

				@Override
				public void success(T t) {
				}

				@Override
				public void failure(int retCode, String description) {
				}

				@Override
				public void end() {
				}
			};
		}
		callBack.prepare(url);
		mFinalHttp.get(url, callBack);
	}
	
}
