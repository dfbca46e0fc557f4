/*
 * Wraps a list of course Order entries; the list starts empty rather than null.
 */
package com.torlarel.torlarel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * OrderList 课程订单列表
 */
public class OrderList {
	private List<Order> list = new ArrayList<Order>();

	public List<Order> getList() {
		return list;
	}

	public void setList(List<Order> list) {
		this.list = list;
	}

}
