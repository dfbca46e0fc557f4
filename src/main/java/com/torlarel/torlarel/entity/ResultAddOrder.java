/*
 * Extends ResultBase with an Order in RESPONSE_INFO, so one parse fills status, tips and the
 * order.
 */
package com.torlarel.torlarel.entity;

/**
 * ResultAddOrder 订单
 */
public class ResultAddOrder extends ResultBase {
	private Order RESPONSE_INFO;

	public Order getRESPONSE_INFO() {
		return RESPONSE_INFO;
	}

	public void setRESPONSE_INFO(Order rESPONSE_INFO) {
		RESPONSE_INFO = rESPONSE_INFO;
	}

}
