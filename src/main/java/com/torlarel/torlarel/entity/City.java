/*
 * Plain holder for one city, with a string id and its display name, collected in CityList.
 */
package com.torlarel.torlarel.entity;

/**
 * City 城市信息
 */
public class City {
	private String id; // 城市ID
	private String city; // 城市名称

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

}
