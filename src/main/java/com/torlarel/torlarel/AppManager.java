/*
 * Keeps one process-wide stack of the live activities, so the app can ask whether a screen class
 * is open and can close every screen at once. The base activities push themselves in onCreate and
 * pop in onDestroy. finishAllActivity finishes each entry and then empties the stack.
 */
package com.torlarel.torlarel;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

    /**
     * Static, so every caller of the singleton shares it; an activity stays referenced here until
     * removeActivity is called for it.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance = new AppManager();

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 当前打开的Activity栈
     */
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 堆栈中是否有该类的Activity
     */
    public boolean contains(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Compares exact classes, so an instance of a subclass of cls does not count as a
            // match.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Loops over a copy, so a removeActivity that reaches the stack during the loop cannot
        // disturb the iteration; clear() then drops every entry, and later onDestroy removals find
        // nothing to remove.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
