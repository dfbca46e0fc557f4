/*
 * Holds one string, growth_record_id, with a plain getter and setter and no other state.
 */
package com.torlarel.torlarel.entity;

/**
 * ResponsePublish 添加成长记录
 */
public class ResponsePublish {
	private String growth_record_id;

	public String getGrowth_record_id() {
		return growth_record_id;
	}

	public void setGrowth_record_id(String growth_record_id) {
		this.growth_record_id = growth_record_id;
	}

}
