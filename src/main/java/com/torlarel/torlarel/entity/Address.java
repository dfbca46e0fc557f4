/*
 * Stores an address: ActiveAndroid maps it to the address table with one column per field. Being
 * Serializable, it can be passed around whole, and it is the object API.saveAddress sends.
 */
package com.torlarel.torlarel.entity;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

/**
 * Address 地址信息
 */
@Table(name = "address")
public class Address extends DBModel implements Serializable {

	/**
	 * Fixed explicitly, so changing the fields does not by itself alter the serial version that
	 * older serialized copies are checked against.
	 */
	private static final long serialVersionUID = 1L;
	@Column(name = "address_id")
	protected String address_id; // 地址ID
	@Column(name = "province")
	protected String province; // 省
	@Column(name = "city")
	protected String city; // 市
	@Column(name = "area")
	protected String area; // 区
	@Column(name = "street")
	protected String street; // 街道
	@Column(name = "address")
	protected String address; // 详细地址

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
