/*
 * Full-screen image viewer that pages through a list of URLs, starting at a given index. The
 * constructor inflates the layout and gives a PhotoAdapter the URLs, with this popup as its
 * photo-click listener. It also keeps a "position/total" counter in step with page changes.
 * Tapping the background or a photo dismisses the popup.
 */
package com.velsavex.bussiness.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velsavex.bussiness.R;
import com.velsavex.bussiness.adapter.PhotoAdapter;
import com.velsavex.bussiness.listener.OnPhotoClickListener;
import com.velsavex.bussiness.utils.FaceLog;
import com.velsavex.bussiness.view.PhotoViewPager;

import java.util.List;

public class PopGoodPic extends PopupWindow implements OnPhotoClickListener {
    private final static String TAG="PopGoodPic";

    public PopGoodPic(Context mContext,List<String>urls,int current){
        LayoutInflater inflater=LayoutInflater.from(mContext);
        View rootView= inflater.inflate(R.layout.pop_pic_detail,null);
        PhotoViewPager viewPager=rootView.findViewById(R.id.view_photo);
        TextView txt_index=rootView.findViewById(R.id.txt_good_index);
        TextView txt_sum=rootView.findViewById(R.id.txt_good_sum);
        // The counter is one-based and split over two views. For example, current 1 with 5 URLs
        // gives "2/" and "5". With a single URL, neither view is set from code.
        if(urls.size()>1){
            txt_index.setText((current+1)+"/");
            txt_sum.setText(String.valueOf(urls.size()));
        }
        rootView.setOnClickListener(v -> dismiss());
        viewPager.setAdapter(new PhotoAdapter(mContext,urls,this));
        // The start page is selected before the page listener is attached, so this jump is not
        // logged. Its counter was already set above.
        viewPager.setCurrentItem(current);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                FaceLog.d(TAG,"onPageSelected="+i);
                if(urls.size()>1){
                    txt_index.setText((i+1)+"/");
                    txt_sum.setText(String.valueOf(urls.size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the window receive key input, such as Back to close it.
        setFocusable(true);
    }

    @Override
    public void onPhotoClick() {
        dismiss();
    }
}
