/*
 * Fetches the special list and a single special's detail by GET, both scoped to a city and paged
 * by page_num.
 */
package com.torlarel.torlarel.api;

import com.torlarel.torlarel.api.callback.CallBack;

import net.tsz.afinal.http.AjaxParams;

public class SpecialAPI<T> extends BaseAPI<T> {

	public SpecialAPI() {
	}

	public void getSpecialList(int page_num, String city_id,CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("page_num", page_num + "");
		params.put("city_id", city_id);
		get(URLs.SPECIAL_LIST, params, listener);
	}
	
	public void getSpecialDetail(String special_id,int page_num,double current_latitude, double current_longitude,String city_id,CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("special_id", special_id);
		params.put("page_num", page_num + "");
		// Unlike CourseAPI and IndexAPI, this sends both coordinates every time, so an unknown
		// location of 0 reaches the server as "0.0".
		params.put("current_latitude", current_latitude + "");
		params.put("current_longitude", current_longitude + "");
		params.put("city_id", city_id);
		get(URLs.SPECIAL_DETAIL, params, listener);
	}

}
