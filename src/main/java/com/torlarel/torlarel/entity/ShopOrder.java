/*
 * One redeemed goods record: which product it was, its title and cover, when it was redeemed and
 * the points it cost.
 */
package com.torlarel.torlarel.entity;

/**
 * ShopOrder 已兑换商品订单信息
 */
public class ShopOrder {
	private String products_id; // 商品ID
	private String title; // 商品标题
	private String upfile_cover; // 商品封面
	/**
	 * The time is in seconds, so multiply it by 1000 for Java millisecond time: 3600 becomes
	 * 3600000.
	 */
	private long create_time; // 兑换时间（秒）
	/**
	 * The cost is a String, as in Goods, so it shows as received with no number formatting.
	 */
	private String mayi_integral_need; // 所需积分

	public String getProducts_id() {
		return products_id;
	}

	public void setProducts_id(String products_id) {
		this.products_id = products_id;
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

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public String getMayi_integral_need() {
		return mayi_integral_need;
	}

	public void setMayi_integral_need(String mayi_integral_need) {
		this.mayi_integral_need = mayi_integral_need;
	}

}
