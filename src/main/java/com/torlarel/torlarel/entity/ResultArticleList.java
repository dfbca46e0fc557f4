/*
 * Adds an ArticleList payload in RESPONSE_INFO to the status and tips inherited from ResultBase.
 */
package com.torlarel.torlarel.entity;

/**
 * ResultArticleList 文章列表
 */
public class ResultArticleList extends ResultBase {
	private ArticleList RESPONSE_INFO;

	public ArticleList getRESPONSE_INFO() {
		return RESPONSE_INFO;
	}

	public void setRESPONSE_INFO(ArticleList rESPONSE_INFO) {
		RESPONSE_INFO = rESPONSE_INFO;
	}

}
