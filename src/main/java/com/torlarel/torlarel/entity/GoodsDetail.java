/*
 * Full goods item for a detail page, with id, title, description, stock, points cost and a list of
 * image addresses.
 */
package com.torlarel.torlarel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * GoodsDetail 商品详情
 */
public class GoodsDetail {
	private String id; // 商品ID
	private String title; // 商品标题
	/**
	 * Starts as an empty list, so an item with no images can still be iterated; setUpfile may
	 * replace it.
	 */
	private List<String> upfile = new ArrayList<String>(); // 商品图片列表
	/**
	 * This is a long here, unlike the String used in Goods and ShopOrder.
	 */
	private long mayi_integral_need; // 所需积分
	/**
	 * Stock is a String, so comparing it with zero requires parsing.
	 */
	private String count_inventory; // 库存
	private String description; // 商品描述

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<String> getUpfile() {
		return upfile;
	}

	public void setUpfile(List<String> upfile) {
		this.upfile = upfile;
	}

	public long getMayi_integral_need() {
		return mayi_integral_need;
	}

	public void setMayi_integral_need(long mayi_integral_need) {
		this.mayi_integral_need = mayi_integral_need;
	}

	public String getCount_inventory() {
		return count_inventory;
	}

	public void setCount_inventory(String count_inventory) {
		this.count_inventory = count_inventory;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
