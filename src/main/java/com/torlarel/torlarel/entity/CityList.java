/*
 * Wraps a list of City; getList returns null only after setList(null).
 */
package com.torlarel.torlarel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * CityList 城市列表
 */
public class CityList {
	private List<City> list = new ArrayList<City>();

	public List<City> getList() {
		return list;
	}

	public void setList(List<City> list) {
		this.list = list;
	}

}
