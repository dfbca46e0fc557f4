/*
 * Builds form parameters for account, child, address, collection, coupon, order, feedback, notice
 * and growth-record requests, then passes each set to the inherited post or get with a URLs
 * constant and the caller's CallBack. Every method is void and only forwards the listener, so any
 * result reaches the caller through that listener as its type T. Numbers become strings by
 * concatenation with an empty string, so user_id 42 is sent as "42". Several methods pick one of
 * two endpoints from a flag, and some leave a parameter out when its value is zero or less.
 */
package com.torlarel.torlarel.api;

import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.Address;
import com.torlarel.torlarel.entity.Children;

import net.tsz.afinal.http.AjaxParams;

public class UserAPI<T> extends BaseAPI<T> {
	// 账户注册
	public void register(String telephone, String password, String push_id,
			String captcha, CallBack<T> listener) {
		// A fresh AjaxParams is built per call, so no parameter carries over from one request to
		// the next.
		AjaxParams params = new AjaxParams();
		params.put("telephone", telephone);
		params.put("password", password);
		// client_system is sent as the fixed string "2" here and in login.
		params.put("client_system", "2");
		params.put("push_id", push_id);
		params.put("captcha", captcha);
		post(URLs.REGISTER, params, listener);
	}

	// 忘记登录密码
	public void passwordReset(String telephone, String password,
			String captcha, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("telephone", telephone);
		params.put("password", password);
		params.put("captcha", captcha);
		post(URLs.PASSWORD_RESET, params, listener);
	}

	// 发送短信验证码
	public void sendSms(String telephone, int type, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("telephone", telephone);
		// Only type 1 selects the registration SMS endpoint; any other value, such as 0 or 2,
		// falls through to the password-reset endpoint with the same telephone parameter.
		if (type == 1) {
			// 注册
			post(URLs.SENDSMS_REGISTER, params, listener);
		} else {
			// 找回密码
			post(URLs.SENDSMS_PASSWORD_RESET, params, listener);
		}
	}

	// 登陆
	public void login(String telephone, String password, String push_id,
			CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("telephone", telephone);
		params.put("password", password);
		// Sends the same fixed client_system value as register.
		params.put("client_system", "2");
		params.put("push_id", push_id);
		post(URLs.LOGIN, params, listener);
	}

	// 编辑父母信息
	public void editInfo(Account account, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("user_id", account.getId() + "");
		params.put("nickname", account.getNickname());
		// sex is sent only when positive, so an account with sex 0 leaves the field out of the
		// request rather than sending "0"; nickname, birthday and upfile_head are put regardless.
		if (account.getSex() > 0) {
			params.put("sex", account.getSex() + "");
		}
		params.put("birthday", account.getBirthday());
		params.put("upfile_head", account.getUpfile_head());
		post(URLs.EDIT_INFO, params, listener);
	}

	// 退出
	public void logout(CallBack<T> listener) {
		get(URLs.LOGOUT, null, listener);
	}

	// 保存孩子资料
	public void saveChild(boolean isAdd, long user_id, Children children,
			CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("user_id", user_id + "");
		params.put("nickname", children.getNickname());
		// Unlike editInfo, the child's sex is always sent, including 0.
		params.put("sex", children.getSex() + "");
		params.put("birthday", children.getBirthday());
		// The shared fields are built first; only the edit branch adds children_id, so an add
		// request never carries it, and each branch posts to its own endpoint.
		if (isAdd) {
			// 添加
			post(URLs.EDIT_CHILDREN_ADD, params, listener);
		} else {
			// 编辑
			params.put("children_id", children.getChildren_id());
			post(URLs.EDIT_CHILDREN_EDIT, params, listener);
		}
	}

	// 删除孩子资料
	public void deleteChild(long user_id, String children_id, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("user_id", user_id + "");
		params.put("children_id", children_id);
		post(URLs.EDIT_CHILDREN_DELETE, params, listener);
	}

	// 保存地址
	public void saveAddress(boolean isAdd, long user_id, Address address,
			CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("user_id", user_id + "");
		params.put("province", address.getProvince());
		params.put("city", address.getCity());
		params.put("area", address.getArea());
		params.put("street", address.getStreet());
		params.put("address", address.getAddress());
		// Same add/edit split as saveChild: address_id is added only on edit, after the five
		// location fields.
		if (isAdd) {
			// 添加
			post(URLs.EDIT_ADDRESS_ADD, params, listener);
		} else {
			// 编辑
			params.put("address_id", address.getAddress_id());
			post(URLs.EDIT_ADDRESS_EDIT, params, listener);
		}
	}

	// 删除地址
	public void deleteAddress(long user_id, String address_id, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("user_id", user_id + "");
		params.put("address_id", address_id);
		post(URLs.EDIT_ADDRESS_DELETE, params, listener);
	}

	// （我的）课程收藏
	public void courseCollectionList(int page_num, double current_latitude,
			double current_longitude, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("page_num", page_num + "");
		// Each coordinate is checked on its own and sent only when strictly positive: latitude
		// 31.2 with longitude 0.0 sends only current_latitude, and a negative value of either is
		// dropped.
		if (current_latitude > 0.0) {
			params.put("current_latitude", current_latitude + "");
		}
		if (current_longitude > 0.0) {
			params.put("current_longitude", current_longitude + "");
		}
		get(URLs.COURSE_COLLECTION, params, listener);
	}

	// （我的）文章收藏
	public void articleCollectionList(int page_num, double current_latitude,
			double current_longitude, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("page_num", page_num + "");
		// Same positive-only coordinate filter as courseCollectionList.
		if (current_latitude > 0.0) {
			params.put("current_latitude", current_latitude + "");
		}
		if (current_longitude > 0.0) {
			params.put("current_longitude", current_longitude + "");
		}
		get(URLs.ARTICLE_COLLECTION, params, listener);
	}

	// 通知列表
	public void getNoticeList(CallBack<T> listener) {
		get(URLs.NOTICE_LIST, null, listener);
	}
	
	// 未读通知个数
	public void unreadCount(CallBack<T> listener) {
		get(URLs.UNREAD_COUNT, null, listener);
	}

	// 账户优惠券列表
	public void couponList(int page_num, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		// page_num is sent as its decimal string, so page 3 becomes "3"; no range check is made
		// here.
		params.put("page_num", page_num + "");
		get(URLs.USER_COUPON, params, listener);
	}

	// 意见反馈
	public void addReport(long user_id, String content, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("user_id", user_id + "");
		params.put("content", content);
		post(URLs.ADD_REPORT, params, listener);
	}

	// 显示账户的课程订单列表
	public void orderList(int page_num, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("page_num", page_num + "");
		get(URLs.COURSE_ORDER, params, listener);
	}

	// 显示账户的商品订单列表
	public void goodsOrderList(int page_num, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("page_num", page_num + "");
		get(URLs.SHOP_ORDER, params, listener);
	}

	// 添加成长记录
	public void addGrowthRecord(long user_id, String course_id,
			String children_id, String upfile_list, String content,
			CallBack<T> listener) {
		// upfile_list and content are forwarded as single strings, unchanged, next to the three
		// ids.
		AjaxParams params = new AjaxParams();
		params.put("user_id", user_id + "");
		params.put("course_id", course_id);
		params.put("children_id", children_id);
		params.put("upfile_list", upfile_list);
		params.put("content", content);
		post(URLs.ADD_GROWTH_RECORD, params, listener);
	}

	// （我的）成长记录关联课程列表
	public void growthCourseList(int page_num, CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("page_num", page_num + "");
		get(URLs.GROWTH_COURSE_AVAILABLE, params, listener);
	}

	// （我的）成长记录列表
	public void growthRecordList(String children_id, int page_num,
			CallBack<T> listener) {
		AjaxParams params = new AjaxParams();
		params.put("children_id", children_id);
		params.put("page_num", page_num + "");
		get(URLs.GROWTH_RECORD_LIST, params, listener);
	}

	// 获取我的账户信息
	public void getInfoMine(CallBack<T> listener) {
		// Unlike logout, getNoticeList and unreadCount, which pass null, this passes an empty
		// AjaxParams to get.
		AjaxParams params = new AjaxParams();
		get(URLs.GET_INFO_MINE, params, listener);
	}
}
