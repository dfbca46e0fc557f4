/*
 * One message, with a title, body text and sending time.
 */
package com.torlarel.torlarel.entity;

/**
 * Notice 消息信息
 */
public class Notice {
	private String title; // 消息标题
	private String content; // 消息内容
	/**
	 * Seconds since the epoch, so multiply by 1000 for Java millisecond APIs: 90 becomes 90000.
	 */
	private long create_time; // 发送时间（秒）

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

}
