/*
 * Serializable record for one region in a province, city and district hierarchy. A region links
 * upward only: its children are found by matching their fdParentId to this id.
 */
package com.torlarel.torlarel.entity;

import java.io.Serializable;

/**
 * Area 省市区信息
 */
public class Area implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id; // 地区ID
	private String fdName; // 地区名称
	private int fdLevel; // 级别
	/**
	 * There is no child list, so walking down the tree means searching all areas for this id.
	 */
	private int fdParentId; // 上级地区ID

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFdName() {
		return fdName;
	}

	public void setFdName(String fdName) {
		this.fdName = fdName;
	}

	public int getFdLevel() {
		return fdLevel;
	}

	public void setFdLevel(int fdLevel) {
		this.fdLevel = fdLevel;
	}

	public int getFdParentId() {
		return fdParentId;
	}

	public void setFdParentId(int fdParentId) {
		this.fdParentId = fdParentId;
	}

}
