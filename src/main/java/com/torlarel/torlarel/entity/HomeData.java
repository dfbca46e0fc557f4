/*
 * Everything the home page shows, in one object: banner entries, articles and a mixed course and
 * topic list.
 */
package com.torlarel.torlarel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeData 首页数据
 */
public class HomeData {
	private List<Focus> focus = new ArrayList<Focus>(); // 焦点图列表
	private List<Article> article = new ArrayList<Article>(); // 文章列表
	/**
	 * The items are raw JSON text, so each string must be parsed into its own object before use.
	 */
	private List<String> list = new ArrayList<String>(); // 课程、专题列表，每项为一个对象的JSON文本

	public List<Focus> getFocus() {
		return focus;
	}

	public void setFocus(List<Focus> focus) {
		this.focus = focus;
	}

	public List<Article> getArticle() {
		return article;
	}

	public void setArticle(List<Article> article) {
		this.article = article;
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

}
