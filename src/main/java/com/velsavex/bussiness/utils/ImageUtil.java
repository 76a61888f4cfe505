package com.velsavex.bussiness.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

public class ImageUtil {
    /**
     * The scale at which the picture in the file at path is as wide as the screen less margin
     * (in dp), e.g. a 540 px wide picture on a 1080 px screen with margin 0 gives 2. A file that
     * is not a readable picture gives 1.
     */
    public static float getImageScale(Context context, String path, int margin) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return 1f;
        }
        float marginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin,
                context.getResources().getDisplayMetrics());
        float width = context.getResources().getDisplayMetrics().widthPixels - marginPx;
        return width / options.outWidth;
    }
}
