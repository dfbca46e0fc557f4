/*
 * Full-screen splash that starts the Baidu push service with the api_key meta-data value, then
 * routes the user after SPLASH_TIME milliseconds. The first launch goes to the welcome pages and
 * later launches go straight to the main tabs. The first-launch flag lives in shared preferences
 * and is cleared before the welcome screen opens, and the splash finishes itself after routing.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.baidu.android.pushservice.PushManager;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.util.SharedPreferencesUtil;
import com.torlarel.torlarel.util.Util;

/**
 * 闪屏
 */
public class SplashActivity extends BaseActivity {
    public static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Delay in milliseconds, passed to postDelayed.
     */
    public static final int SPLASH_TIME = 2000;

    /**
     * Created with the activity on the main thread, so the delayed routing runs on the UI thread
     * and onDestroy can cancel it.
     */
    private Handler handler = new Handler();

    @Override
    protected void init(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏显示
        setContentView(R.layout.activity_splash);
        PushManager.startWork(getApplicationContext(),
                0,
                Util.getMetaValue(mContext, "api_key"));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing key reads as true, so a fresh install counts as a first launch.
                boolean isFirst = SharedPreferencesUtil.getBoolean(mContext, "isFirst", true);
                if (isFirst) {
                    SharedPreferencesUtil.putBoolean(mContext, "isFirst", false);
                    Util.go2Activity(mContext, WelComeActivity.class, null, false);
                } else {
                    Util.go2Activity(mContext, MainTabActivity.class, null, false);
                }
                // Removes the splash so that Back from the next screen does not return here.
                finish();

            }
        }, SPLASH_TIME);

    }

    @Override
    protected void onDestroy() {
        // A splash left during the delay opens nothing and keeps the first-launch flag.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
