/*
 * ResultBase plus a CityList payload in RESPONSE_INFO; status and tips come from the parent class.
 */
package com.torlarel.torlarel.entity;

/**
 * ResultCity 城市列表
 */
public class ResultCity extends ResultBase {
	private CityList RESPONSE_INFO;

	public CityList getRESPONSE_INFO() {
		return RESPONSE_INFO;
	}

	public void setRESPONSE_INFO(CityList rESPONSE_INFO) {
		RESPONSE_INFO = rESPONSE_INFO;
	}

}
