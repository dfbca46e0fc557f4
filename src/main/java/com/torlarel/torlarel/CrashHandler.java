/*
 * Records uncaught exceptions to a log file, then hands them on to the handler that was installed
 * before. init is called once with a context: it saves the previous default handler and installs
 * the singleton, and the context supplies the package info for the report. On a crash,
 * uncaughtException walks to the deepest cause, prints its stack trace into memory and cuts the
 * text at the first non-ASCII character; saveUncaughtExceptionLog then adds a timestamp, app
 * version, device model and Android version and passes the result to LogUtil.log2txt.
 */
package com.torlarel.torlarel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.StringBuilderPrinter;

import com.torlarel.torlarel.util.LogUtil;
import com.torlarel.torlarel.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    // CrashHandler 实例
    private static CrashHandler INSTANCE = new CrashHandler();
    // 程序的 Context 对象
    private Context mContext;

    /** 保证只有一个 CrashHandler 实例 */
    private CrashHandler() {
    }

    /** 获取 CrashHandler 实例 ,单例模式 */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Context ctx) {
        mContext = ctx;
        // The previous handler is kept so each crash still reaches it after being logged.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当 UncaughtException 发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ByteArrayOutputStream baos = null;
        PrintStream ps = null;
        try {
            baos = new ByteArrayOutputStream();
            ps = new PrintStream(baos);

            // 只记录最底层的异常
            Throwable root = ex;
            // Only the innermost cause is logged; a RuntimeException wrapping an IOException
            // records just the IOException's trace.
            while (root.getCause() != null) {
                root = root.getCause();
            }

            root.printStackTrace(ps);
            String report = baos.toString();
            String visualString = toVisualString(report);
            saveUncaughtExceptionLog(visualString);

            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 交给系统默认的异常处理器来处理
        mDefaultHandler.uncaughtException(thread, ex);
    }

    /**
     * Any failure while building or writing the report is swallowed, so the crash still goes on to
     * the default handler.
     */
    private void saveUncaughtExceptionLog(String visualString) {
        try {
            StringBuilder sb = new StringBuilder(2560);
            StringBuilderPrinter ps = new StringBuilderPrinter(sb);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                    Locale.getDefault());
            Date date = new Date();
            String time = sdf.format(date);
            ps.println("############################" + time
                    + "############################");
            PackageInfo packageInfo = Util.getPackageInfo(mContext);
            ps.println("#client.version=" + packageInfo.versionName);
            ps.println("#client.model=" + Build.MODEL);
            ps.println("#client.android.version=" + Build.VERSION.RELEASE);
            ps.println(visualString);
            ps.println("\n");
            LogUtil.log2txt(sb.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Returns the text up to the first character above 127, or src unchanged if there is none; for
     * "at Foo 中文" it returns "at Foo ". Null input gives null.
     */
    private static String toVisualString(String src) {
        if (src == null) {
            return null;
        }
        char[] chr = src.toCharArray();
        if (chr != null) {
            boolean flag = false;
            int i = 0;
            for (i = 0; i < chr.length; i++) {
                if (chr[i] > 127) {
                    chr[i] = 0;
                    flag = true;
                    break;
                }
            }
            if (flag) {
                return new String(chr, 0, i);
            }
        } else {
            return null;
        }
        return src;
    }

}
