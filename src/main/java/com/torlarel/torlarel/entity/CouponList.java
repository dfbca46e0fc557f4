/*
 * Wraps a list of Coupon. The list starts empty, so callers can iterate it without a null check.
 */
package com.torlarel.torlarel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * CouponList 优惠券列表
 */
public class CouponList {
	private List<Coupon> list = new ArrayList<Coupon>();

	public List<Coupon> getList() {
		return list;
	}

	public void setList(List<Coupon> list) {
		this.list = list;
	}

}
