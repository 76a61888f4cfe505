package com.velsavex.bussiness.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DensityUtils {
    /**
     * Lengths of the 750 px wide design the popups are drawn in.
     */
    public static final int COMPLEX_UNIT_DESIGN = 6;
    private static final float DESIGN_WIDTH = 750f;

    /**
     * Converts value in unit to pixels. TypedValue's units (px, dip, sp, pt, in, mm) go to
     * TypedValue; unit 6 scales a length of the 750 wide design to this screen, e.g. 680 on a
     * 1080 px wide screen gives 979.2.
     */
    public static float applyDimension(int unit, float value, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (unit == COMPLEX_UNIT_DESIGN) {
            return value * metrics.widthPixels / DESIGN_WIDTH;
        }
        return TypedValue.applyDimension(unit, value, metrics);
    }
}
