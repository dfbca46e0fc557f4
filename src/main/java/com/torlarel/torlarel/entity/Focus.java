/*
 * Banner entry from the home data. The link has no fixed format of its own; its meaning depends on
 * type.
 */
package com.torlarel.torlarel.entity;

/**
 * Focus 首页焦点图
 */
public class Focus {
	private String upfile_cover; // 图片
	/**
	 * No constant or check limits the type to 1..3.
	 */
	private int type; // 类型：1网页 2课程 3专辑
	private String link; // 链接或ID

	public String getUpfile_cover() {
		return upfile_cover;
	}

	public void setUpfile_cover(String upfile_cover) {
		this.upfile_cover = upfile_cover;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
