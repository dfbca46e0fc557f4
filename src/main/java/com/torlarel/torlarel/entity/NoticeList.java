/*
 * Wraps a list of Notice messages; the list starts empty rather than null.
 */
package com.torlarel.torlarel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * NoticeList 消息列表
 */
public class NoticeList {
	private List<Notice> list = new ArrayList<Notice>();

	public List<Notice> getList() {
		return list;
	}

	public void setList(List<Notice> list) {
		this.list = list;
	}

}
