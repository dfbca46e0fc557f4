/*
 * Wraps a list of ShopOrder redemption records; the list starts empty until setList replaces it.
 */
package com.torlarel.torlarel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * ShopOrderList 已兑换订单列表
 */
public class ShopOrderList {
	private List<ShopOrder> list = new ArrayList<ShopOrder>();

	public List<ShopOrder> getList() {
		return list;
	}

	public void setList(List<ShopOrder> list) {
		this.list = list;
	}

}
