/*
 * Builds the AjaxParams for each request and hands them, with the listener, to BaseAPI's get or
 * post; the listener receives the response. Numbers are turned into strings by concatenation
 * before they are put. Calls without parameters pass null. Uploads post files as form fields to
 * whatever address UmengOnlineConfig returns at call time.
 */
package com.torlarel.torlarel.api;

import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.util.UmengOnlineConfig;

import java.io.File;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * The calls of the api module (open area, version, invitation code), the articles, and the
 * picture upload.
 */
public class CommonAPI<T> extends BaseAPI<T> {

	public CommonAPI() {
	}

	// 资讯列表
	public void getArticleList(int page_num, String city_id, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		// page_num + "" turns page 2 into "2", because the params take string values here.
		params.put("page_num", page_num + "");
		params.put("city_id", city_id);
		get(URLs.ARTICLE_LIST, params, listener);
	}

	// 收藏资讯
	public void articleCollect(long user_id, String article_id, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("user_id", user_id + "");
		params.put("article_id", article_id);
		post(URLs.ARTICLE_COLLECTION_ADD, params, listener);
	}

	// 取消收藏资讯
	public void articleUnCollect(long user_id, String article_id, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("user_id", user_id + "");
		params.put("article_id", article_id);
		post(URLs.ARTICLE_COLLECTION_DELETE, params, listener);
	}

	// 开通服务区域
	public void getOpenArea(CallBack<T> listener) {
		get(URLs.OPEN_AREA, null, listener);
	}

	// 版本更新
	public void versionUpdate(CallBack<T> listener) {
		get(URLs.VERSION_UPDATE, null, listener);
	}

	// 填写邀请码
	public void inputCode(long user_id, String share_code, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("user_id", user_id + "");
		params.put("share_code", share_code);
		post(URLs.SHARE_INVITED_USER, params, listener);
	}

	// 上传图片
	public void upload(File file, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("upfile", file);
		// The URL is fetched on every call rather than stored, so a changed value applies to the
		// next upload.
		post(UmengOnlineConfig.getUploadPictureUrl(), params, listener);
	}

	// 上传多张图片，服务器返回以","连接的地址
	public void upload(List<File> files, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		for (int i = 0; i < files.size(); i++) {
			// Field names carry the list index, so three files go up as upfile0, upfile1 and
			// upfile2; an empty list posts no file field at all.
			params.put("upfile" + i, files.get(i));
		}
		post(UmengOnlineConfig.getUploadPictureUrl(), params, listener);
	}
}
