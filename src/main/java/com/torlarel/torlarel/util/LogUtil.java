/*
 * Logging helpers: v, i and w pass to android.util.Log only when AppConfig.DEBUG is true. log2txt
 * ignores that flag and appends text to the file at AppConfig.LOG_PATH on every call.
 */
package com.torlarel.torlarel.util;

import android.util.Log;

import com.torlarel.torlarel.AppConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 日志工具：AppConfig.DEBUG 时输出日志
 */
public class LogUtil {

    public static void v(String tag, String msg) {
        if (AppConfig.DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (AppConfig.DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (AppConfig.DEBUG) {
            Log.w(tag, msg);
        }
    }

    /**
     * 把文本追加到 AppConfig.LOG_PATH
     */
    public static void log2txt(String text) {
        File file = new File(AppConfig.LOG_PATH);
        File dir = file.getParentFile();
        // Creates any missing parent folders first, because FileWriter fails when the directory
        // does not exist.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileWriter writer = null;
        try {
            // true selects append mode, so each call adds to the end of the file. No newline is
            // added, so callers must include their own.
            writer = new FileWriter(file, true);
            writer.write(text);
        } catch (IOException e) {
            // Failures are only printed, never thrown, so callers cannot tell whether the text was
            // written.
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
