/*
 * Holds the unread message count as a String, so numeric checks need parsing.
 */
package com.torlarel.torlarel.entity;

/**
 * UnreadCount 未读消息数
 */
public class UnreadCount {
	private String count; // 未读数

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

}
