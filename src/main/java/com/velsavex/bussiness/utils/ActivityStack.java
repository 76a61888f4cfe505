package com.velsavex.bussiness.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens: BaseActivity pushes each screen when it is created and pops it when
 * it is destroyed.
 */
public class ActivityStack {
    private static ActivityStack instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized ActivityStack getScreenManager() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * Removes the screen wherever it sits, since screens need not close in the order they opened.
     */
    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
