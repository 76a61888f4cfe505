/*
 * Pages through a list of photo URLs in a ViewPager, building a view for a page when the pager
 * asks for it. GIF URLs get a plain ImageView loaded through GlideLoadUtils. Other URLs are
 * downloaded to a file and shown in a zoomable subsampling view at the scale
 * ImageUtil.getImageScale returns. A tap on either kind of page calls onPhotoClick with no
 * arguments. destroyItem removes the page view and clears its Glide request.
 */
package com.velsavex.bussiness.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velsavex.bussiness.listener.OnPhotoClickListener;
import com.velsavex.bussiness.utils.FaceLog;
import com.velsavex.bussiness.utils.GlideLoadUtils;
import com.velsavex.bussiness.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends PagerAdapter {

    private static final String TAG = "PhotoAdapter";

    private Context mContext;

    private List<String> mPhotoUrl;

    private OnPhotoClickListener mListener;

    /**
     * The URLs are copied into a new list, so later changes to the caller's list are not seen;
     * photoUrl must not be null because addAll reads it.
     */
    public PhotoAdapter(Context context, List<String> photoUrl, OnPhotoClickListener mListener) {
        this.mContext = context;

        this.mListener = mListener;

        mPhotoUrl = new ArrayList<>();
        mPhotoUrl.addAll(photoUrl);
    }

    @Override
    public int getCount() {
        // mPhotoUrl is set in the constructor, so the count is the number of URLs passed in.
        return mPhotoUrl == null ? 0 : mPhotoUrl.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so an identity check matches a
        // view to its page.
        return view == o;
    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FaceLog.d(TAG, "instantiateItem");
        String photoUrl = mPhotoUrl.get(position);

        // Both views are built for every page, but only the one matching the URL type is added to
        // the container and returned.
        SubsamplingScaleImageView longImage = new SubsamplingScaleImageView(mContext);
        ImageView normalImage = new ImageView(mContext);

        if (photoUrl.endsWith("gif") || photoUrl.endsWith("GIF")){
            longImage.setVisibility(View.GONE);
            normalImage.setVisibility(View.VISIBLE);
            GlideLoadUtils.getInstance().glideLoadAdjustSize(mContext, photoUrl, normalImage);
            // MATCH_PARENT for width and height, so the page fills the pager.
            container.addView(normalImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            normalImage.setOnClickListener(v -> {
                FaceLog.d(TAG, "onClick");
                if(mListener != null){
                    mListener.onPhotoClick();
                }
            });

            return normalImage;
        }else {
            //使用Glide下载图片，然后再使用设置
            longImage.setVisibility(View.VISIBLE);
            normalImage.setVisibility(View.GONE);
            longImage.setMaxScale(100);
            Glide.with(mContext).load(mPhotoUrl.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {

                    // The third argument is 0 here, where GoodDetailPicAdapter passes 24, and zoom
                    // stays on so the user can pinch the photo.
                    float scale = ImageUtil.getImageScale(mContext, resource.getAbsolutePath(), 0);
                    FaceLog.d(TAG, "scale=" + scale);
                    longImage.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                    longImage.setZoomEnabled(true);
                }
            });
            // The view is added before the download finishes, and onResourceReady fills it later.
            container.addView(longImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            longImage.setOnClickListener(v -> {
                FaceLog.d(TAG, "onClick");
                if(mListener != null){
                    mListener.onPhotoClick();
                }
            });

            return longImage;

        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // The removed object is the view that instantiateItem added and returned, so the cast
        // holds and Glide clears the request recorded for that view.
        Glide.with(mContext).clear(view);
    }

}
