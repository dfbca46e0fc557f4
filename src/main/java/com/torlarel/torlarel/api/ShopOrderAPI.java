/*
 * Places goods orders: shopOrderAdd posts the user and product ids to the order endpoint.
 * goodsList repeats ShopAPI's paged GET on the same goods list URL.
 */
package com.torlarel.torlarel.api;

import com.torlarel.torlarel.api.callback.CallBack;

import net.tsz.afinal.http.AjaxParams;

public class ShopOrderAPI<T> extends BaseAPI<T> {

	public ShopOrderAPI() {
	}

	public void goodsList(int page_num, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("page_num", page_num + "");
		get(URLs.GOODS_LIST, params, listener);
	}

	public void shopOrderAdd(long user_id, String products_id, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("user_id", user_id + "");
		params.put("products_id", products_id);
		post(URLs.SHOP_ORDER_ADD, params, listener);
	}

}
