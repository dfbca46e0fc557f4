/*
 * ResultBase plus a CouponList payload in RESPONSE_INFO, read alongside the inherited status and
 * tips.
 */
package com.torlarel.torlarel.entity;

/**
 * ResultCouponList 优惠券列表
 */
public class ResultCouponList extends ResultBase {
	private CouponList RESPONSE_INFO;

	public CouponList getRESPONSE_INFO() {
		return RESPONSE_INFO;
	}

	public void setRESPONSE_INFO(CouponList rESPONSE_INFO) {
		RESPONSE_INFO = rESPONSE_INFO;
	}

}
