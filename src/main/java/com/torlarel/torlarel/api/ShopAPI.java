/*
 * Issues the goods list and goods detail reads as GET requests, adding page_num or products_id to
 * the URL.
 */
package com.torlarel.torlarel.api;

import com.torlarel.torlarel.api.callback.CallBack;

import net.tsz.afinal.http.AjaxParams;

public class ShopAPI<T> extends BaseAPI<T> {

	public ShopAPI() {
	}

	public void goodsList(int page_num, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		// ShopOrderAPI.goodsList sends this same request.
		params.put("page_num", page_num + "");
		get(URLs.GOODS_LIST, params, listener);
	}

	public void goodsDetail(String products_id, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("products_id", products_id);
		get(URLs.GOODS_DETAIL, params, listener);
	}
}
