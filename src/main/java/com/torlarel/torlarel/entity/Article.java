/*
 * Serializable article summary with a string id, title, description, cover image, link and a
 * collection flag. The same type fills both ArticleList and the article list of HomeData.
 */
package com.torlarel.torlarel.entity;

import java.io.Serializable;

/**
 * Article 文章信息
 */
public class Article implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id; // 文章ID
	private String title; // 文章标题
	private String description; // 文章描述
	/**
	 * The field names keep their underscores, so the getter and setter names follow them as they
	 * stand, as in getUpfile_cover.
	 */
	private String upfile_cover; // 文章封面
	private String html_link; // 文章链接
	/**
	 * This is an int flag, not a boolean. Nothing here checks that it is 0 or 1.
	 */
	private int is_collection; // 该文章是否被收藏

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUpfile_cover() {
		return upfile_cover;
	}

	public void setUpfile_cover(String upfile_cover) {
		this.upfile_cover = upfile_cover;
	}

	public String getHtml_link() {
		return html_link;
	}

	public void setHtml_link(String html_link) {
		this.html_link = html_link;
	}

	public int getIs_collection() {
		return is_collection;
	}

	public void setIs_collection(int is_collection) {
		this.is_collection = is_collection;
	}

}
