/*
 * Sets up app-wide services when the process starts and keeps shared static state: the application
 * context, the latest location fix, and the selected city stored in shared preferences. onCreate
 * runs in a fixed order: crash handler, app and cache directories, image loader on the cache
 * directory, database, push service, location updates, then online config. The static mContext is
 * assigned first because the image loader setup, getCity and setCity all read it, so those static
 * methods work only after onCreate has run. Location requests start every 3 seconds and slow to
 * every 60 seconds once a valid fix arrives.
 */
package com.torlarel.torlarel;

import android.app.Application;
import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.baidu.android.pushservice.PushManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torlarel.torlarel.entity.City;
import com.torlarel.torlarel.util.LogUtil;
import com.torlarel.torlarel.util.SharedPreferencesUtil;
import com.torlarel.torlarel.util.Util;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.io.File;

public class AppContext extends Application {
    public final static String TAG = AppContext.class.getSimpleName();

    /**
     * Starts as the client's last known location and is overwritten by each fix the listener
     * accepts.
     */
    public static BDLocation bdLocation;

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();

        // exception
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);

        // init dir
        File file = new File(AppConfig.APP_FOLDER);
        if (!file.isDirectory()) {
            file.mkdir();
        }

        // init image cache dir
        File cacheDir = new File(AppConfig.CACHE_FOLDER);
        if (!cacheDir.isDirectory()) {
            cacheDir.mkdir();
        }

        initImageLoader(mContext, cacheDir);

        ActiveAndroid.initialize(this);

        PushManager.startWork(getApplicationContext(), 0,
                Util.getMetaValue(mContext, "api_key"));

        location();

        OnlineConfigAgent.getInstance().updateOnlineConfig(mContext);
    }

    /**
     * Configures the shared ImageLoader singleton: five worker threads at low priority,
     * last-in-first-out task order so the newest requests load first, only one cached size per
     * image in memory, and no size limit on the disk cache in cacheDir.
     */
    public static void initImageLoader(Context context, File cacheDir) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).threadPriority(2)
                .threadPoolSize(5)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .build();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ActiveAndroid.dispose();
    }

    private void location() {
        final LocationClient mLocationClient = new LocationClient(mContext);
        bdLocation = mLocationClient.getLastKnownLocation();
        // 设置定位参数
        final LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setScanSpan(3000);// 设置发起定位请求的间隔时间为3000ms
        mLocationClient.setLocOption(option);

        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A fix whose latitude or longitude equals Double.MIN_VALUE is ignored, so
                // bdLocation keeps its previous value.
                if (location.getLatitude() != Double.MIN_VALUE
                        && location.getLongitude() != Double.MIN_VALUE) {
                    LogUtil.i("js671", "定位成功：" + location.getAddrStr());
                    bdLocation = location;
                    // After an accepted fix the interval grows from 3000 ms to 60000 ms, and the
                    // option is passed to the client again so the new interval takes effect.
                    option.setScanSpan(60000);
                    mLocationClient.setLocOption(option);
                }
            }
        });
        mLocationClient.start();
    }

    /**
     * Builds a City from the two keys written by setCity, falling back to id "1" and the default
     * name when nothing has been stored.
     */
    public static City getCity() {
        City city = new City();
        city.setCity(SharedPreferencesUtil.getString(mContext, "city_name",
                "广州"));
        city.setId(SharedPreferencesUtil.getString(mContext, "city_id", "1"));
        return city;
    }

    /**
     * Writes id and name under the keys getCity reads; a later call overwrites both.
     */
    public static void setCity(City city) {
        SharedPreferencesUtil.putString(mContext, "city_id", city.getId());
        SharedPreferencesUtil
                .putString(mContext, "city_name", city.getCity());
    }
}
