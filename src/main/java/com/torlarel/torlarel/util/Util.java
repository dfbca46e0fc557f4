/*
 * Static helpers for navigation with an optional login gate, unit conversion, screen size, phone
 * number checks, package and manifest metadata, stream reading and the external storage path. Both
 * navigation methods use the same gate: when login is needed and Account.getAccount() is null,
 * they open LoginActivity instead. In that case the requested target and its extras are dropped.
 */
package com.torlarel.torlarel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.torlarel.torlarel.activity.LoginActivity;
import com.torlarel.torlarel.entity.Account;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

/**
 * 工具类
 */
public class Util {

    /**
     * 跳转页面；needLogin 为 true 且没有登录帐户时跳转到登录页面
     */
    public static void go2Activity(Context context, Class<?> cls, Bundle extras, boolean needLogin) {
        if (needLogin && Account.getAccount() == null) {
            context.startActivity(new Intent(context, LoginActivity.class));
            // Returns without opening cls, so the user has to navigate again after logging in.
            return;
        }
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转页面并等待返回结果；needLogin 为 true 且没有登录帐户时跳转到登录页面
     */
    public static void go2ActivityForResult(Context context, Class<?> cls, Bundle extras, int requestCode,
                                            boolean needLogin) {
        // The login page is opened with startActivity, not for a result, so requestCode is never
        // delivered in this case.
        if (needLogin && Account.getAccount() == null) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // context must be an Activity, because the start below casts it; any other Context throws
        // ClassCastException.
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 3 dp
        // at density 1.5 is 4.5, plus 0.5 gives 5.0, which becomes 5 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 是否是11位的大陆手机号码
     */
    public static boolean isMobileNO(String mobiles) {
        // Matches exactly eleven digits: a 1, then a digit from 3 to 9, then nine more digits. A
        // second digit of 2 fails. The pattern is compiled on every call, and a null argument
        // throws.
        return Pattern.compile("^1[3-9]\\d{9}$").matcher(mobiles).matches();
    }

    /**
     * 本应用的包信息
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns null on failure, so callers must check for null before reading fields such
            // as versionCode.
            return null;
        }
    }

    /**
     * 读取 AndroidManifest.xml 中 application 的 meta-data，没有时返回 null
     */
    public static String getMetaValue(Context context, String metaKey) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all, and that case
            // also returns null.
            if (ai.metaData != null) {
                return ai.metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取输入流为字符串（UTF-8）
     */
    public static String inputstream2String(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // The stream is closed here after a full read, so callers should not reuse it.
        in.close();
        // Decodes all the collected bytes as UTF-8 in one step, so multi-byte characters split
        // across chunks stay whole.
        return out.toString("UTF-8");
    }

    /**
     * SD卡根目录
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
