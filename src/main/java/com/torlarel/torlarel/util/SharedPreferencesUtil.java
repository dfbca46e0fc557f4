/*
 * Static get and put helpers over one private preferences file named by AppConfig.SP_NAME. Each
 * call looks the file up again from the context it is given, so any Context of the app works.
 */
package com.torlarel.torlarel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlarel.torlarel.AppConfig;

/**
 * 读写 AppConfig.SP_NAME 的 SharedPreferences
 */
public class SharedPreferencesUtil {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(AppConfig.SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes the change before returning, so a get that follows sees the new value.
        getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * Returns defValue when the key is absent.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }
}
