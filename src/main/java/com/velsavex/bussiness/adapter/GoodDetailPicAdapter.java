/*
 * Shows a product's detail pictures in a list, one URL per row. A URL ending in "gif" or "GIF"
 * goes into a plain ImageView. Any other URL is downloaded to a file by Glide and shown in a
 * subsampling view at a scale from ImageUtil.getImageScale, with zoom off. setContext must be
 * called with the host activity before rows are bound, because convert reads it at once. The
 * listener from setOnPicClickListener receives the tapped row's URL.
 */
package com.velsavex.bussiness.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.listener.OnGoodPicClickListener;
import com.velsavex.bussiness.utils.FaceLog;
import com.velsavex.bussiness.utils.GlideLoadUtils;
import com.velsavex.bussiness.utils.ImageUtil;

import java.io.File;
import java.util.List;

public class GoodDetailPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private static final String TAG = "GoodDetailPicAdapter";

    /**
     * May be null; a tap is then only logged.
     */
    private OnGoodPicClickListener mListener;

    /**
     * Host activity used for every load and for the destroyed checks; it is null until setContext
     * runs.
     */
    private Activity activity;



    public GoodDetailPicAdapter(int layoutResId, @Nullable List<String> data){
        super(layoutResId, data);

    }

    public void setContext(Activity activity){
        this.activity = activity;
    }

    public void setOnPicClickListener(OnGoodPicClickListener mListener){
        this.mListener = mListener;
    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

        // Binding is skipped for a destroyed activity, because Glide.with rejects loads for a
        // destroyed activity.
        if(activity.isDestroyed()){
            return;
        }

        SubsamplingScaleImageView longImg = helper.getView(R.id.img_good_pic_long);
        ImageView normalImg = helper.getView(R.id.img_good_pic_normal);
        // Marks the row's picture, so a download for a picture it no longer shows is dropped.
        longImg.setTag(item);

        // Only the suffix is tested, so a URL with a query string after the extension takes the
        // download path.
        if (item.endsWith("gif") || item.endsWith("GIF")){
            longImg.setVisibility(View.GONE);
            normalImg.setVisibility(View.VISIBLE);
            GlideLoadUtils.getInstance().glideLoadAdjustSize(activity, item, normalImg);
        }else {
            //使用Glide下载图片，然后再使用设置
            longImg.setVisibility(View.VISIBLE);
            normalImg.setVisibility(View.GONE);
            // A maximum of 100 keeps the fixed scale computed after download from being clamped
            // for a very long picture.
            longImg.setMaxScale(100);
            Glide.with(activity).load(item).diskCacheStrategy(DiskCacheStrategy.ALL).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    // The download finishes asynchronously, so the activity can be destroyed, or
                    // the row recycled for another picture, by the time the file arrives.
                    if(activity.isDestroyed() || !item.equals(longImg.getTag())){
                        return;
                    }
                    // The third argument here is 24, where PhotoAdapter passes 0. The view opens
                    // at the returned scale, anchored at the top-left corner and with no rotation.
                    float scale = ImageUtil.getImageScale(activity, resource.getAbsolutePath(), 24);
                    FaceLog.d(TAG, "scale=" + scale);
                    FaceLog.d(TAG, "item=" + item);
                    longImg.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                    longImg.setZoomEnabled(false);
                }
            });
        }

        // Both views get the same click handling, because which one is visible depends on the URL
        // type.
        helper.getView(R.id.img_good_pic_long).setOnClickListener(v -> {
            FaceLog.d(TAG, "onClick");
            if(mListener != null){
                mListener.onPicClick(item);
            }
        });
        normalImg.setOnClickListener(v -> {
            FaceLog.d(TAG, "onClick");
            if(mListener != null){
                mListener.onPicClick(item);
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
