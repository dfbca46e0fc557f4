/*
 * Serializable growth-record post, holding the poster's avatar and nickname, the text, the
 * creation time and the attached images.
 */
package com.torlarel.torlarel.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * GrowthRecord 成长记录信息
 */
public class GrowthRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String upfile_head; // 用户头像
	private String nickname; // 用户昵称
	private String content; // 记录内容
	/**
	 * The time is in seconds, not milliseconds, so multiply it by 1000 before using Java
	 * millisecond time APIs: 60 seconds becomes 60000 ms.
	 */
	private long create_time; // 发布时间（秒）
	/**
	 * Starts empty, so a post without images gives an empty list rather than null.
	 */
	private List<String> list_upfile = new ArrayList<String>(); // 图片列表

	public String getUpfile_head() {
		return upfile_head;
	}

	public void setUpfile_head(String upfile_head) {
		this.upfile_head = upfile_head;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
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

	public List<String> getList_upfile() {
		return list_upfile;
	}

	public void setList_upfile(List<String> list_upfile) {
		this.list_upfile = list_upfile;
	}

}
