// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout
// (scwang90/SmartRefreshLayout), written from its callers in this app: the list screens and
// HomeFragment, whose layouts hold their content inside it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh around one content view (its first child). Pulling the content down from its
 * top by at least 64dp and letting go, or autoRefresh(), calls the OnRefreshListener; the content
 * stays shifted down 64dp until finishRefresh(). There is no pull-up loading here (the adapters
 * page the lists), so setEnableLoadMore and finishLoadMore have nothing to do.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int refreshDistance;
    private OnRefreshListener onRefreshListener;
    private float downY;
    private boolean pulling;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
    }

    public void autoRefresh() {
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationY(refreshDistance);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public void finishRefresh() {
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    public void finishLoadMore() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View content = getChildAt(0);
            pulling = content != null && event.getY() - downY > touchSlop && !content.canScrollVertically(-1);
            return pulling;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        float pulled = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!pulling && pulled > touchSlop && !content.canScrollVertically(-1)) {
                    pulling = true;
                }
                if (pulling) {
                    content.setTranslationY(Math.max(0, pulled / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && content.getTranslationY() >= refreshDistance) {
                        autoRefresh();
                    } else {
                        content.setTranslationY(0);
                    }
                }
                break;
        }
        return true;
    }
}
