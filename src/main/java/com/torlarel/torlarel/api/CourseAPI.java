/*
 * Builds course list, detail, follow and order requests for BaseAPI. Reads go by GET with their
 * params on the URL, while follow, unfollow and order creation go by POST.
 */
package com.torlarel.torlarel.api;

import android.text.TextUtils;

import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.widget.CourseFilterView;

import net.tsz.afinal.http.AjaxParams;

public class CourseAPI<T> extends BaseAPI<T> {

	public CourseAPI() {
	}

	public void getCourseList(int page_num, double current_latitude, double current_longitude, String city_id,
			CourseFilterView courseFilter, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("page_num", page_num + "");
		// A coordinate is sent only when it is above zero, so 0 marks an unknown location and is
		// left out; a negative latitude or longitude is left out too.
		if (current_latitude > 0) {
			params.put("current_latitude", current_latitude + "");
		}
		if (current_longitude > 0) {
			params.put("current_longitude", current_longitude + "");
		}
		// courseFilter must not be null. Its key becomes the parameter name, and the pair is sent
		// only when both key and value are non-empty.
		if (!TextUtils.isEmpty(courseFilter.key) && !TextUtils.isEmpty(courseFilter.value)) {
			params.put(courseFilter.key, courseFilter.value);
		}
		params.put("city_id", city_id);
		get(URLs.COURSE_LIST, params, listener);
	}

	public void getRecommendCourseList(String city_id, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("city_id", city_id);
		get(URLs.COURSE_RECOMMEND, params, listener);
	}

	public void getCourseDetail(String id, double current_latitude, double current_longitude, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		if (current_latitude > 0) {
			params.put("current_latitude", current_latitude + "");
		}
		if (current_longitude > 0) {
			params.put("current_longitude", current_longitude + "");
		}
		get(URLs.COURSE_DETAIL, params, listener);
	}

	public void courseCollect(long user_id, String course_id, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		// user_id is sent in the body here, and BaseAPI also adds the signed-in account's user_id
		// to the URL.
		params.put("user_id", user_id + "");
		params.put("course_id", course_id);
		post(URLs.COURSE_COLLECTION_ADD, params, listener);
	}

	public void courseUnCollect(long user_id, String course_id, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("user_id", user_id + "");
		params.put("course_id", course_id);
		// Uses the same parameters as courseCollect; only the endpoint differs.
		post(URLs.COURSE_COLLECTION_DELETE, params, listener);
	}

	public void addCourseOrder(long user_id, String course_id, String user_coupon_id, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("user_id", user_id + "");
		params.put("course_id", course_id);
		params.put("user_coupon_id", user_coupon_id);
		post(URLs.ADD_COURSE_ORDER, params, listener);
	}
}
