/*
 * Turns the afinal string callback into typed results: the response body is parsed once as
 * ResultBase for its status and, on status 100, parsed again into the subclass's entity class and
 * handed to success. Status 400 asks AppManager to finish all activities and opens the login
 * screen; other statuses, parse errors and network failures go to failure, and end follows every
 * outcome.
 */
package com.torlarel.torlarel.api.callback;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.torlarel.torlarel.AppContext;
import com.torlarel.torlarel.AppManager;
import com.torlarel.torlarel.activity.LoginActivity;
import com.torlarel.torlarel.entity.ResultBase;
import com.torlarel.torlarel.util.LogUtil;
import com.torlarel.torlarel.widget.CustomToast;

import java.lang.reflect.ParameterizedType;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 请求网络回调
 */
public abstract class CallBack<T> extends AjaxCallBack<String> implements
		ICallBack<T> {
	private static final String TAG = "api";
	private Class<T> mEntityClass;

	@SuppressWarnings("unchecked")
	public CallBack() {
		// Reads T from the concrete subclass's generic superclass, so it works only when a
		// subclass binds T to a real class, as in new CallBack<ResultCity>(){}; otherwise the
		// exception is printed and mEntityClass stays null.
		try {
			mEntityClass = (Class<T>) 
					((ParameterizedType) getClass().getGenericSuperclass())
							.getActualTypeArguments()[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(String result) {
		LogUtil.v(TAG, result + "");
		try {
			ResultBase resultBase = JSON.parseObject(result, ResultBase.class);
			if (resultBase.getRESPONSE_STATUS() == 100) {
				// 成功
				T data = JSON.parseObject(result, mEntityClass);
				// 回调解析的数据对象
				success(data);
			} else if (resultBase.getRESPONSE_STATUS() == 400) {
				// 登录失效，跳转到登录页面
				// 关闭所有页面
				AppManager.getAppManager().finishAllActivity();
				// 跳转登录页面
				Intent intent = new Intent(AppContext.mContext,
						LoginActivity.class);
				// The login screen is started from the application context rather than an
				// activity, which Android only allows with FLAG_ACTIVITY_NEW_TASK.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppContext.mContext.startActivity(intent);
				// 提示
				CustomToast.showText(resultBase.getTips());
			} else {
				// 回调失败和失败原因
				failure(resultBase.getRESPONSE_STATUS(), resultBase.getTips());
			}
		} catch (Exception e) {
			// An exception thrown inside success() is also caught here, so failure(0, ...) can run
			// after success already ran.
			e.printStackTrace();
			// 回调失败和失败原因
			failure(0, "数据解析异常");
		}
		// end() runs after success, failure and the 400 redirect alike; on 400 neither success nor
		// failure is called.
		end();
	}

	/**
	 * The throwable, errorNo and strMsg are ignored; callers always get errorNo 0 with a fixed
	 * message, then end.
	 */
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// 回调失败和失败原因
		failure(0, "网络异常，请稍后重试");
		end();
	}

}
