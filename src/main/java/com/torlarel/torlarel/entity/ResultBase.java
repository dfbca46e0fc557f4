/*
 * Holds the status code and tips that CallBack reads first: 100 means success, 400 triggers
 * re-login, and any other value is a failure.
 */
package com.torlarel.torlarel.entity;

/**
 * ResultBase 自定义返回数据格式
 */
public class ResultBase {
	private int RESPONSE_STATUS;
	private String Tips;
	
	public void setRESPONSE_STATUS(int rESPONSE_STATUS) {
		RESPONSE_STATUS = rESPONSE_STATUS;
	}
	public int getRESPONSE_STATUS() {
		return RESPONSE_STATUS;
	}
	public void setTips(String tips) {
		Tips = tips;
	}
	public String getTips() {
		return Tips;
	}
	
}
