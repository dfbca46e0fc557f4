/*
 * Wraps a list of Article. The list starts empty rather than null, until setList replaces it.
 */
package com.torlarel.torlarel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * ArticleList 文章列表
 */
public class ArticleList {
	private List<Article> list = new ArrayList<Article>();

	public List<Article> getList() {
		return list;
	}

	public void setList(List<Article> list) {
		this.list = list;
	}

}
