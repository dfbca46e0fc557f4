/*
 * Shows short toasts through the app-wide AppContext.mContext, so callers need no Context. That
 * field must be set before either method runs.
 */
package com.torlarel.torlarel.widget;

import android.widget.Toast;

import com.torlarel.torlarel.AppContext;

/**
 * 提示文字（Toast）
 */
public class CustomToast {

    public static void showText(String text) {
        Toast.makeText(AppContext.mContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showText(int resId) {
        Toast.makeText(AppContext.mContext, resId, Toast.LENGTH_SHORT).show();
    }
}
