/*
 * Static entry point over the per-module request classes. Each method creates a new UserAPI,
 * IndexAPI, CourseAPI, ShopAPI, ShopOrderAPI, SpecialAPI or CommonAPI, typed with the caller's T,
 * and forwards its arguments unchanged, in order, with the listener last. A fresh object is made
 * for every call, so requests share nothing through this class. The caller chooses the result type
 * T through the CallBack it passes.
 */
package com.torlarel.torlarel.api;

import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.Address;
import com.torlarel.torlarel.entity.Children;
import com.torlarel.torlarel.widget.CourseFilterView;

import java.io.File;
import java.util.List;

/**
 * 接口调用入口：每个方法交给对应模块的 API 类处理
 */
public class API {

	/************************** 用户 **************************/

	public static <T> void register(String telephone, String password, String push_id,
			String captcha, CallBack<T> listener) {
		// register and login both forward push_id along with the telephone and password;
		// passwordReset does not send one.
		new UserAPI<T>().register(telephone, password, push_id, captcha, listener);
	}

	public static <T> void passwordReset(String telephone, String password,
			String captcha, CallBack<T> listener) {
		new UserAPI<T>().passwordReset(telephone, password, captcha, listener);
	}

	/**
	 * type is forwarded as an int with no check here.
	 */
	public static <T> void sendSms(String telephone, int type, CallBack<T> listener) {
		new UserAPI<T>().sendSms(telephone, type, listener);
	}

	public static <T> void login(String telephone, String password, String push_id,
			CallBack<T> listener) {
		new UserAPI<T>().login(telephone, password, push_id, listener);
	}

	public static <T> void editInfo(Account account, CallBack<T> listener) {
		new UserAPI<T>().editInfo(account, listener);
	}

	public static <T> void logout(CallBack<T> listener) {
		new UserAPI<T>().logout(listener);
	}

	public static <T> void saveChild(boolean isAdd, long user_id, Children children,
			CallBack<T> listener) {
		// isAdd, the user id and the whole Children object are forwarded unchanged; saveAddress
		// below has the same shape but takes an Address.
		new UserAPI<T>().saveChild(isAdd, user_id, children, listener);
	}

	public static <T> void deleteChild(long user_id, String children_id, CallBack<T> listener) {
		new UserAPI<T>().deleteChild(user_id, children_id, listener);
	}

	public static <T> void saveAddress(boolean isAdd, long user_id, Address address,
			CallBack<T> listener) {
		new UserAPI<T>().saveAddress(isAdd, user_id, address, listener);
	}

	public static <T> void deleteAddress(long user_id, String address_id, CallBack<T> listener) {
		new UserAPI<T>().deleteAddress(user_id, address_id, listener);
	}

	public static <T> void courseCollectionList(int page_num, double current_latitude,
			double current_longitude, CallBack<T> listener) {
		// Both collection lists page by page_num and also send the current latitude and longitude.
		new UserAPI<T>().courseCollectionList(page_num, current_latitude, current_longitude, listener);
	}

	public static <T> void articleCollectionList(int page_num, double current_latitude,
			double current_longitude, CallBack<T> listener) {
		new UserAPI<T>().articleCollectionList(page_num, current_latitude, current_longitude, listener);
	}

	public static <T> void getNoticeList(CallBack<T> listener) {
		new UserAPI<T>().getNoticeList(listener);
	}

	public static <T> void unreadCount(CallBack<T> listener) {
		new UserAPI<T>().unreadCount(listener);
	}

	public static <T> void couponList(int page_num, CallBack<T> listener) {
		new UserAPI<T>().couponList(page_num, listener);
	}

	public static <T> void addReport(long user_id, String content, CallBack<T> listener) {
		new UserAPI<T>().addReport(user_id, content, listener);
	}

	public static <T> void orderList(int page_num, CallBack<T> listener) {
		new UserAPI<T>().orderList(page_num, listener);
	}

	public static <T> void goodsOrderList(int page_num, CallBack<T> listener) {
		new UserAPI<T>().goodsOrderList(page_num, listener);
	}

	public static <T> void addGrowthRecord(long user_id, String course_id,
			String children_id, String upfile_list, String content,
			CallBack<T> listener) {
		// upfile_list is a single String forwarded as it is; no File is sent by this call, since
		// files go up through upload.
		new UserAPI<T>().addGrowthRecord(user_id, course_id, children_id, upfile_list, content, listener);
	}

	public static <T> void growthCourseList(int page_num, CallBack<T> listener) {
		new UserAPI<T>().growthCourseList(page_num, listener);
	}

	public static <T> void growthRecordList(String children_id, int page_num,
			CallBack<T> listener) {
		new UserAPI<T>().growthRecordList(children_id, page_num, listener);
	}

	public static <T> void getInfoMine(CallBack<T> listener) {
		new UserAPI<T>().getInfoMine(listener);
	}

	/************************** 首页 **************************/

	public static <T> void getHomeData(double current_latitude, double current_longitude,
			String city_id, CallBack<T> listener) {
		// The only call routed to IndexAPI.
		new IndexAPI<T>().getHomeData(current_latitude, current_longitude, city_id, listener);
	}

	/************************** 课程 **************************/

	public static <T> void getCourseList(int page_num, double current_latitude, double current_longitude,
			String city_id, CourseFilterView courseFilter, CallBack<T> listener) {
		// The filter widget itself is passed on rather than values read from it, so CourseAPI
		// reads the selections from the CourseFilterView.
		new CourseAPI<T>().getCourseList(page_num, current_latitude, current_longitude, city_id, courseFilter, listener);
	}

	public static <T> void getRecommendCourseList(String city_id, CallBack<T> listener) {
		new CourseAPI<T>().getRecommendCourseList(city_id, listener);
	}

	public static <T> void getCourseDetail(String id, double current_latitude, double current_longitude,
			CallBack<T> listener) {
		new CourseAPI<T>().getCourseDetail(id, current_latitude, current_longitude, listener);
	}

	public static <T> void courseCollect(long user_id, String course_id, CallBack<T> listener) {
		new CourseAPI<T>().courseCollect(user_id, course_id, listener);
	}

	public static <T> void courseUnCollect(long user_id, String course_id, CallBack<T> listener) {
		new CourseAPI<T>().courseUnCollect(user_id, course_id, listener);
	}

	public static <T> void addCourseOrder(long user_id, String course_id, String user_coupon_id,
			CallBack<T> listener) {
		new CourseAPI<T>().addCourseOrder(user_id, course_id, user_coupon_id, listener);
	}

	/************************** 积分商城 **************************/

	public static <T> void goodsList(int page_num, CallBack<T> listener) {
		new ShopAPI<T>().goodsList(page_num, listener);
	}

	public static <T> void goodsDetail(String products_id, CallBack<T> listener) {
		new ShopAPI<T>().goodsDetail(products_id, listener);
	}

	public static <T> void shopOrderAdd(long user_id, String products_id, CallBack<T> listener) {
		// Goes to ShopOrderAPI, unlike the other shop calls, which use ShopAPI.
		new ShopOrderAPI<T>().shopOrderAdd(user_id, products_id, listener);
	}

	/************************** 专题 **************************/

	public static <T> void getSpecialList(int page_num, String city_id, CallBack<T> listener) {
		new SpecialAPI<T>().getSpecialList(page_num, city_id, listener);
	}

	public static <T> void getSpecialDetail(String special_id, int page_num, double current_latitude,
			double current_longitude, String city_id, CallBack<T> listener) {
		new SpecialAPI<T>().getSpecialDetail(special_id, page_num, current_latitude, current_longitude, city_id, listener);
	}

	/************************** 资讯、其他 **************************/

	public static <T> void getArticleList(int page_num, String city_id, CallBack<T> listener) {
		// CommonAPI sends page_num as a decimal string and city_id as given, in a GET to the
		// article list address.
		new CommonAPI<T>().getArticleList(page_num, city_id, listener);
	}

	/**
	 * articleCollect and articleUnCollect post the same two fields, user_id and article_id, to
	 * different addresses.
	 */
	public static <T> void articleCollect(long user_id, String article_id, CallBack<T> listener) {
		new CommonAPI<T>().articleCollect(user_id, article_id, listener);
	}

	public static <T> void articleUnCollect(long user_id, String article_id, CallBack<T> listener) {
		new CommonAPI<T>().articleUnCollect(user_id, article_id, listener);
	}

	public static <T> void getOpenArea(CallBack<T> listener) {
		// Sends no parameters; both getOpenArea and versionUpdate pass null params to get.
		new CommonAPI<T>().getOpenArea(listener);
	}

	public static <T> void versionUpdate(CallBack<T> listener) {
		new CommonAPI<T>().versionUpdate(listener);
	}

	public static <T> void inputCode(long user_id, String share_code, CallBack<T> listener) {
		// Posts user_id and share_code to the share-invitation address.
		new CommonAPI<T>().inputCode(user_id, share_code, listener);
	}

	public static <T> void upload(File file, CallBack<T> listener) {
		// Posts the file as the field upfile to the address that
		// UmengOnlineConfig.getUploadPictureUrl returns at call time.
		new CommonAPI<T>().upload(file, listener);
	}

	public static <T> void upload(List<File> files, CallBack<T> listener) {
		// Each file becomes its own field, upfile0, upfile1 and so on in list order, all in one
		// request.
		new CommonAPI<T>().upload(files, listener);
	}
}
