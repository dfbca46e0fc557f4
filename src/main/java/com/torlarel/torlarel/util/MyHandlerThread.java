/*
 * Runs posted Runnables either on one background HandlerThread, which the constructor starts, or
 * on the main thread, through two Handlers that are created on first use and then reused. The
 * worker posting methods reject a null Runnable by returning -1, and the main-thread ones ignore
 * it. isMainThread and isThisHandlerThread compare thread ids, so a caller can choose between
 * running code directly and posting it.
 */
package com.torlarel.torlarel.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class MyHandlerThread {

	private HandlerThread thread = null;

	private Handler workerHandler = null;
	private Handler mainHandler = null;

	public MyHandlerThread() {
		init();
	}

	/**
	 * 初始化线程
	 */
	private void init() {
		workerHandler = null;
		mainHandler = null;
		// The thread is started straight away so that its looper exists by the time getLooper or
		// getWorkerHandler asks for it.
		thread = new HandlerThread("MyHandlerThread",
				0);
		thread.start();
	}

	/**
	 * 获取消息队列
	 */
	public Looper getLooper() {
		return thread.getLooper();
	}

	public Handler getWorkerHandler() {
		if (workerHandler == null) {
			// Bound to the background looper, so everything posted through it runs in posting
			// order on that one thread.
			workerHandler = new Handler(thread.getLooper());
		}
		return workerHandler;
	}

	private Handler getMainHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}

	/**
	 * 添加到线程队列
	 * @return 0 成功，-1 表示 r 为空
	 */
	public int postToWorker(Runnable r) {
		if (r == null) {
			return -1;
		} else {
			getWorkerHandler().post(r);
			return 0;
		}
	}

	/**
	 * 添加到线程队列
	 * @return 0 成功，-1 表示 r 为空
	 */
	public int postToWorkerDelayed(Runnable r, long delayMillis) {
		if (r == null) {
			return -1;
		} else {
			getWorkerHandler().postDelayed(r, delayMillis);
			return 0;
		}
	}

	/**
	 * 判断是否在主线程上
	 * @return boolean
	 */
	public boolean isMainThread() {
		return Thread.currentThread().getId() == Looper.getMainLooper()
				.getThread().getId();
	}

	/**
	 * 判断是否在HandlerThread上
	 */
	public boolean isThisHandlerThread() {
		return Thread.currentThread().getId() == thread.getId();
	}

	/**
	 * 向主线程发送消息
	 */
	public void postToMainThread(Runnable run) {
		if (run != null)
			getMainHandler().post(run);
	}

	/**
	 * 在主线程中延时运行
	 * @param delayed 延时时间
	 */
	public void postToMainThreadDelayed(Runnable run, long delayed) {
		if (run != null)
			getMainHandler().postDelayed(run, delayed);
	}

}
