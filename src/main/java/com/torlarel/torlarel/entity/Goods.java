/*
 * Summary of one redeemable goods item for lists, with a string id, title, cover image and points
 * cost.
 */
package com.torlarel.torlarel.entity;

/**
 * Goods 商品信息
 */
public class Goods {
	private String id; // 商品ID
	private String title; // 商品标题
	private String upfile_cover; // 商品封面
	/**
	 * The cost is a String here, while GoodsDetail keeps the same cost as a long, so any
	 * arithmetic needs parsing first.
	 */
	private String mayi_integral_need; // 所需积分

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

	public String getUpfile_cover() {
		return upfile_cover;
	}

	public void setUpfile_cover(String upfile_cover) {
		this.upfile_cover = upfile_cover;
	}

	public String getMayi_integral_need() {
		return mayi_integral_need;
	}

	public void setMayi_integral_need(String mayi_integral_need) {
		this.mayi_integral_need = mayi_integral_need;
	}

}
