package com.velsavex.bussiness.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures from a URL into an ImageView through Glide.
 */
public class GlideLoadUtils {
    private static GlideLoadUtils instance;

    public static synchronized GlideLoadUtils getInstance() {
        if (instance == null) {
            instance = new GlideLoadUtils();
        }
        return instance;
    }

    public void glideLoad(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads the picture and lets the view take the picture's proportions, so a view as wide as
     * its parent gets the height that fits.
     */
    public void glideLoadAdjustSize(Context context, String url, ImageView imageView) {
        imageView.setAdjustViewBounds(true);
        Glide.with(context).load(url).into(imageView);
    }
}
