/*
 * Plain serializable holder for one coupon: id, expiry value, title, deductible amount and
 * description, each with a getter and setter and no validation.
 */
package com.torlarel.torlarel.entity;

import java.io.Serializable;

/**
 * Coupon 优惠券信息
 */
public class Coupon implements Serializable {

	/**
	 * Fixed at 1 so serialized coupons stay readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id; // 优惠券ID
	private long validity_time; // 到期时间
	private String title; // 优惠券标题
	private double price_deductible; // 可抵扣金额
	private String content; // 说明

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getValidity_time() {
		return validity_time;
	}

	public void setValidity_time(long validity_time) {
		this.validity_time = validity_time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getPrice_deductible() {
		return price_deductible;
	}

	public void setPrice_deductible(double price_deductible) {
		this.price_deductible = price_deductible;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
