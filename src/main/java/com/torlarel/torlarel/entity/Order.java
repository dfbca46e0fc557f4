/*
 * One course order: the course it is for, its price, class period and address, and an expiry flag.
 * It also holds the values a WeChat Pay request needs. Nothing in this class computes or checks
 * those payment values; they are only stored and returned.
 */
package com.torlarel.torlarel.entity;

/**
 * Order 课程订单信息
 */
public class Order {
	private String order_id; // 订单ID
	private String course_id; // 课程ID
	private String title; // 课程标题
	private String upfile_cover; // 课程封面
	/**
	 * The price is a double, so amounts such as 0.1 are not exact. Format it before display rather
	 * than comparing it for equality.
	 */
	private double price; // 订单价格
	/**
	 * The start and end times are kept as strings in whatever format they arrive in; no parsing
	 * happens here.
	 */
	private String class_time_start; // 开课时间
	private String class_time_end; // 结课时间
	private String address; // 上课地址
	/**
	 * An int flag rather than a boolean, and the class enforces no range on it.
	 */
	private int is_expired; // 课程是否已结束
	/**
	 * The fields from partner_id to sign are the parameters of a WeChat Pay request. The signature
	 * has to match the other values, so use them unchanged.
	 */
	private String partner_id; // 微信支付：商户号
	private String prepay_id; // 微信支付：微信预支付单号
	private String nonce_str; // 微信支付：随机串
	/**
	 * The time stamp is held as a String, so it goes into a request with no number conversion.
	 */
	private String time_stamp; // 微信支付：时间戳
	/**
	 * The field is named package_value because package is a reserved word in Java.
	 */
	private String package_value; // 微信支付：扩展字段
	private String sign; // 微信支付：签名

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUpfile_cover() {
		return upfile_cover;
	}

	public void setUpfile_cover(String upfile_cover) {
		this.upfile_cover = upfile_cover;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getClass_time_start() {
		return class_time_start;
	}

	public void setClass_time_start(String class_time_start) {
		this.class_time_start = class_time_start;
	}

	public String getClass_time_end() {
		return class_time_end;
	}

	public void setClass_time_end(String class_time_end) {
		this.class_time_end = class_time_end;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getIs_expired() {
		return is_expired;
	}

	public void setIs_expired(int is_expired) {
		this.is_expired = is_expired;
	}

	public String getPartner_id() {
		return partner_id;
	}

	public void setPartner_id(String partner_id) {
		this.partner_id = partner_id;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public String getTime_stamp() {
		return time_stamp;
	}

	public void setTime_stamp(String time_stamp) {
		this.time_stamp = time_stamp;
	}

	public String getPackage_value() {
		return package_value;
	}

	public void setPackage_value(String package_value) {
		this.package_value = package_value;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
