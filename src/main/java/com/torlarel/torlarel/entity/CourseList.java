/*
 * Wraps a list of Course together with one header image for the topic. The list starts empty,
 * while upfile_top starts as null.
 */
package com.torlarel.torlarel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * CourseList 课程列表
 */
public class CourseList {
	private List<Course> list = new ArrayList<Course>();
	private String upfile_top; // 专题头图

	public List<Course> getList() {
		return list;
	}

	public void setList(List<Course> list) {
		this.list = list;
	}

	public String getUpfile_top() {
		return upfile_top;
	}

	public void setUpfile_top(String upfile_top) {
		this.upfile_top = upfile_top;
	}

}
