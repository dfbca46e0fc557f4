/*
 * Wraps one list of GrowthRecord, which starts empty so getList returns non-null until setList
 * receives null.
 */
package com.torlarel.torlarel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * GrowthRecordList 成长记录
 */
public class GrowthRecordList {
	private List<GrowthRecord> list = new ArrayList<GrowthRecord>();

	public List<GrowthRecord> getList() {
		return list;
	}

	public void setList(List<GrowthRecord> list) {
		this.list = list;
	}
	
}
