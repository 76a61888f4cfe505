// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (li-xiaojun/XPopup), written from its
// callers in this app: what ChooseStringPopup (through BottomPopupView) and LoadingPopupView share,
// and what XPopup.Builder.asCustom returns.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A popup shown in its own Dialog, centred (or at the bottom, for a BottomPopupView). The first
 * show() inflates getImplLayoutId() (when not 0) into this view and calls onCreate(); every show()
 * then calls onShow(). The height is capped at getMaxHeight() when that is above 0. dismiss(), also
 * reached by Back or, if allowed, a touch outside, closes it and calls onDismiss().
 */
public abstract class BasePopupView extends FrameLayout {
    /** Set by BottomPopupView. */
    boolean atBottom;
    private boolean dismissOnTouchOutside = true;
    private Dialog dialog;
    private boolean shown;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    public BasePopupView show() {
        if (dialog == null) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            int width = atBottom ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(atBottom ? Gravity.BOTTOM : Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            dialog.setOnCancelListener(d -> dismiss());
            onCreate();
        }
        if (!shown) {
            shown = true;
            dialog.show();
            onShow();
        }
        return this;
    }

    public void dismiss() {
        if (shown) {
            shown = false;
            dialog.dismiss();
            onDismiss();
        }
    }

    public boolean isShow() {
        return shown;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getMaxHeight();
        if (maxHeight > 0) {
            int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
