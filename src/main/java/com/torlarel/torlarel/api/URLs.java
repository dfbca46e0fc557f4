/*
 * Builds every endpoint URL as a static string constant rooted at HOST. HOST comes from the
 * api.host system property, or from the built-in default when that property is unset. Each MODULE_
 * constant adds "?m=api&c=" and a controller name, and each action constant then appends "&a=" and
 * an action name, so COURSE_LIST is HOST + "?m=api&c=course&a=index". Because every action URL
 * already carries a query string, BaseAPI can append its fields with a leading "&".
 */
package com.torlarel.torlarel.api;

public class URLs {

	/** 接口根地址 */
	public static final String HOST = System.getProperty("api.host", "http://api.learnhub.example/v1/");
	/**
	 * These values are computed once, when the class is first loaded. api.host must therefore be
	 * set before any URLs constant is read, because changing the property later leaves every URL
	 * unchanged.
	 */
	public static final String MODULE_API = HOST + "?m=api&c=api";
	public static final String MODULE_USER = HOST + "?m=api&c=user";
	public static final String MODULE_INDEX = HOST + "?m=api&c=index";
	public static final String MODULE_COURSE = HOST + "?m=api&c=course";
	public static final String MODULE_COURSE_COLLECTION = HOST + "?m=api&c=course_collection";
	public static final String MODULE_COURSE_ORDER = HOST + "?m=api&c=course_order";
	public static final String MODULE_ARTICLE = HOST + "?m=api&c=article";
	public static final String MODULE_ARTICLE_COLLECTION = HOST + "?m=api&c=article_collection";
	public static final String MODULE_GROWTH_RECORD = HOST + "?m=api&c=growth_record";
	public static final String MODULE_NOTICE = HOST + "?m=api&c=notice";
	/**
	 * The shop module uses the shop_products controller, while orders use shop_order. GOODS_LIST
	 * and GOODS_DETAIL build on the shop module, and SHOP_ORDER_ADD builds on the order module.
	 */
	public static final String MODULE_SHOP = HOST + "?m=api&c=shop_products";
	public static final String MODULE_SHOP_ORDER = HOST + "?m=api&c=shop_order";
	public static final String MODULE_SPECIAL = HOST + "?m=api&c=special";
	/**
	 * The personal controller serves per-user lists such as USER_COUPON, COURSE_COLLECTION and
	 * SHOP_ORDER, while add and delete actions go through each feature's own module.
	 */
	public static final String MODULE_PERSONAL = HOST + "?m=api&c=personal";
	public static final String MODULE_REPORT = HOST + "?m=api&c=report";
	/**
	 * The two SMS URLs share the sendsms action and differ only in their fixed type parameter.
	 */
	public static final String SENDSMS_REGISTER = MODULE_USER + "&a=sendsms&type=register";
	public static final String SENDSMS_PASSWORD_RESET = MODULE_USER + "&a=sendsms&type=password_reset";
	/** 注册 */
	public static final String REGISTER = MODULE_USER + "&a=register";
	/** 登录 */
	public static final String LOGIN = MODULE_USER + "&a=login";
	/** 登出 */
	public static final String LOGOUT = MODULE_USER + "&a=logout";
	/** 重置密码 */
	public static final String PASSWORD_RESET = MODULE_USER + "&a=password_reset";
	/** 读取用户信息 */
	public static final String GET_INFO_MINE = MODULE_USER + "&a=get_info_mine";
	/** 修改个人信息 */
	public static final String EDIT_INFO = MODULE_USER + "&a=edit_info";
	/** 添加孩子信息 */
	public static final String EDIT_CHILDREN_ADD = MODULE_USER + "&a=edit_children_add";
	/** 修改孩子信息 */
	public static final String EDIT_CHILDREN_EDIT = MODULE_USER + "&a=edit_children_edit";
	/** 删除孩子 */
	public static final String EDIT_CHILDREN_DELETE = MODULE_USER + "&a=edit_children_delete";
	/** 添加收货地址 */
	public static final String EDIT_ADDRESS_ADD = MODULE_USER + "&a=edit_address_add";
	/** 修改收货地址 */
	public static final String EDIT_ADDRESS_EDIT = MODULE_USER + "&a=edit_address_edit";
	/** 删除收货地址 */
	public static final String EDIT_ADDRESS_DELETE = MODULE_USER + "&a=edit_address_delete";
	/** 读取首页数据 */
	public static final String DATA = MODULE_INDEX + "&a=data";
	/** 开通服务区域 */
	public static final String OPEN_AREA = MODULE_API + "&a=open_area";
	/** 我的优惠券 */
	public static final String USER_COUPON = MODULE_PERSONAL + "&a=user_coupon";
	/** 创建课程订单 */
	public static final String ADD_COURSE_ORDER = MODULE_COURSE_ORDER + "&a=add";
	/** 课程列表 */
	public static final String COURSE_LIST = MODULE_COURSE + "&a=index";
	/** 推荐课程 */
	public static final String COURSE_RECOMMEND = MODULE_COURSE + "&a=recommend";
	/** 课程详情 */
	public static final String COURSE_DETAIL = MODULE_COURSE + "&a=article";
	/** 已关注的课程列表 */
	public static final String COURSE_COLLECTION = MODULE_PERSONAL + "&a=course_collection";
	/** 关注课程（关注课程专用） */
	public static final String COURSE_COLLECTION_ADD = MODULE_COURSE_COLLECTION + "&a=add";
	/** 取消关注（关注课程专用） */
	public static final String COURSE_COLLECTION_DELETE = MODULE_COURSE_COLLECTION + "&a=delete";
	/** 我已上的课列表 */
	public static final String COURSE_ORDER = MODULE_PERSONAL + "&a=course_order";
	/** 已关注咨询列表 */
	public static final String ARTICLE_COLLECTION = MODULE_PERSONAL + "&a=article_collection";
	/** 关注资讯（关注资讯专用） */
	public static final String ARTICLE_COLLECTION_ADD = MODULE_ARTICLE_COLLECTION + "&a=add";
	/** 取消关注（关注资讯专用） */
	public static final String ARTICLE_COLLECTION_DELETE = MODULE_ARTICLE_COLLECTION + "&a=delete";
	/** 阅读成长记录列表 */
	public static final String GROWTH_RECORD_LIST = MODULE_PERSONAL + "&a=growth_record";
	/** 可添加成长记录的课程列表 */
	public static final String GROWTH_COURSE_AVAILABLE = MODULE_PERSONAL + "&a=growth_course_available";
	/** 添加成长记录 */
	public static final String ADD_GROWTH_RECORD = MODULE_GROWTH_RECORD + "&a=add";
	/** 读取未读消息数量 **/
	public static final String UNREAD_COUNT = MODULE_NOTICE + "&a=unread_count";
	/** 咨询列表 */
	public static final String ARTICLE_LIST = MODULE_ARTICLE + "&a=index";
	/** 我已兑换的商品列表 */
	public static final String SHOP_ORDER = MODULE_PERSONAL + "&a=shop_order";
	/** 兑换商品 */
	public static final String SHOP_ORDER_ADD = MODULE_SHOP_ORDER + "&a=add";
	/** 商品列表 */
	public static final String GOODS_LIST = MODULE_SHOP + "&a=index";
	/** 商品详情 */
	public static final String GOODS_DETAIL = MODULE_SHOP + "&a=article";
	/** 消息列表 */
	public static final String NOTICE_LIST = MODULE_NOTICE + "&a=index";
	/** 其他分享 */
	public static final String SHARE_INVITED_USER = MODULE_API + "&a=share_invited_user";

	/**
	 * client_system=2 is built into the URL, so every version check sends the same value and takes
	 * no caller parameter for it.
	 */
	public static final String VERSION_UPDATE = MODULE_API + "&a=version_update&client_system=2";
	
	/**
	 * Specials follow the same pattern as courses and goods, with "index" for the list.
	 */
	public static final String SPECIAL_LIST = MODULE_SPECIAL + "&a=index";
	
	/**
	 * Detail reads use the article action, as COURSE_DETAIL and GOODS_DETAIL do.
	 */
	public static final String SPECIAL_DETAIL = MODULE_SPECIAL + "&a=article";
	
	/**
	 * Joins the report controller with the add action, giving HOST + "?m=api&c=report&a=add".
	 */
	public static final String ADD_REPORT = MODULE_REPORT + "&a=add";

}
