/*
 * Wraps a list of Special topic entries; the list starts empty until setList replaces it.
 */
package com.torlarel.torlarel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * SpecialList 专题列表
 */
public class SpecialList {
	private List<Special> list = new ArrayList<Special>();

	public List<Special> getList() {
		return list;
	}

	public void setList(List<Special> list) {
		this.list = list;
	}

}
