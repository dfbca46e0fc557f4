/*
 * Callback contract: prepare, success with parsed data, failure with code and message, and end.
 */
package com.torlarel.torlarel.api.callback;

/**
 * 自定义回调接口
 */
public interface ICallBack<T> {
	void prepare(String message);

	void success(T data);

	void failure(int errorNo, String strMsg);

	void end();
}
