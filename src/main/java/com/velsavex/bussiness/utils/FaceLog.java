package com.velsavex.bussiness.utils;

import android.util.Log;

import com.velsavex.bussiness.BuildConfig;

/**
 * Debug log that writes only while BuildConfig.LOG_DEBUG is on.
 */
public class FaceLog {
    public static void d(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.d(tag, msg);
        }
    }
}
