package com.velsavex.bussiness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The picture viewer's pager. Its pages are zoomable SubsamplingScaleImageViews, and a pinch that
 * ends with a finger lifting can hand ViewPager a pointer it no longer tracks, which makes
 * ViewPager's touch interception throw IllegalArgumentException; such an event is left to the
 * page instead of ending the app.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
