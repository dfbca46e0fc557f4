/*
 * Wraps a list of Goods summaries; the list starts empty rather than null.
 */
package com.torlarel.torlarel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * GoodsList 商品列表
 */
public class GoodsList {
	private List<Goods> list = new ArrayList<Goods>();

	public List<Goods> getList() {
		return list;
	}

	public void setList(List<Goods> list) {
		this.list = list;
	}

}
