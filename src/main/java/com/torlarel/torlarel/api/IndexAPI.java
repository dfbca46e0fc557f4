/*
 * Fetches the home screen data by GET, sending the city and, when each is above zero, the current
 * latitude and longitude.
 */
package com.torlarel.torlarel.api;

import com.torlarel.torlarel.api.callback.CallBack;

import net.tsz.afinal.http.AjaxParams;

public class IndexAPI<T> extends BaseAPI<T> {
	
	public IndexAPI(){
	}

	public void getHomeData(double current_latitude, double current_longitude,String city_id, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		if (current_latitude > 0) {
			params.put("current_latitude", current_latitude + "");
		}
		if (current_longitude > 0) {
			params.put("current_longitude", current_longitude + "");
		}
		// city_id is always sent, even when the location is left out.
		params.put("city_id", city_id);
		get(URLs.DATA, params, listener);
	}
}
