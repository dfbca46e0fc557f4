package com.torlarel.torlarel;

import android.os.Environment;

import com.torlarel.torlarel.util.Util;

import java.io.File;

/**
 * All paths are computed once when this class loads, from the SD card path read at that moment.
 */
public class AppConfig {
    public static boolean DEBUG = true;

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "TorlaRel";

    /**
     * 分页长度
     */
    public static final int PAGE_SIZE = 10;

    /**
     * SharedPreferences name
     */
    public static final String SP_NAME = "sp_torlarel";
    /**
     * SharedPreferences unique id key
     */
    public static final String SP_CONF_APP_UNIQUEID = "sp_torlarel_uniqueid";

    /**
     * sd card root path
     */
    public static final String SDCARD_PATH = Util.getSDCardPath();

    public static final String DATA_PATH = Environment.getDataDirectory().getAbsolutePath();

    /**
     * app root path
     */
    public static final String APP_FOLDER = SDCARD_PATH + File.separator + "TorlaRel"
            + File.separator;

    /**
     * APP_FOLDER already ends with a separator, so "cache" is appended directly, giving
     * <sdcard>/TorlaRel/cache.
     */
    public static final String CACHE_FOLDER = APP_FOLDER + "cache";

    public static final String LOG_PATH = APP_FOLDER + "/error.log";

}
