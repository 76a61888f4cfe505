package com.velsavex.bussiness.utils;

import android.os.SystemClock;

public class FastClickUtil {
    private static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * Time of the last tap let through. It starts one interval before zero so the first tap is
     * never taken as fast.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True for a tap within 1000 ms of the last tap let through; such a tap is not recorded, so
     * steady tapping gets one tap through per second.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
