/*
 * Connects a FunctionFragment to its inflated view. The constructor finds the badge TextView and
 * the four entry views by id, and sends their clicks to the fragment's onClick. unbind undoes all
 * of this. The findRequired calls fail when an id is missing from the source view, so the layout
 * must contain all five ids. Clicks pass through DebouncingOnClickListener, which drops a click
 * that comes too soon after another.
 */
package com.velsavex.bussiness.function;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

public class FunctionFragment_ViewBinding implements Unbinder {
    private FunctionFragment target;

    /**
     * The entry views are kept only so that unbind can remove their listeners.
     */
    private View llGoodsInfoView;
    private View llMyCommunityView;
    private View llOrderSearchView;
    private View llAccountMoneyView;

    public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
        this.target = target;

        target.tv_service_processing_order_count = Utils.findRequiredViewAsType(source, R.id.tv_service_processing_order_count, "field 'tv_service_processing_order_count'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_goods_info, "method 'onClick'");
        llGoodsInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_community, "method 'onClick'");
        llMyCommunityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order_search, "method 'onClick'");
        llOrderSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_money, "method 'onClick'");
        llAccountMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FunctionFragment target = this.target;
        // Only one unbind is allowed. A second call throws because target is already null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views are released, so this binding stops referring to the fragment.
        this.target = null;

        target.tv_service_processing_order_count = null;

        llGoodsInfoView.setOnClickListener(null);
        llGoodsInfoView = null;
        llMyCommunityView.setOnClickListener(null);
        llMyCommunityView = null;
        llOrderSearchView.setOnClickListener(null);
        llOrderSearchView = null;
        llAccountMoneyView.setOnClickListener(null);
        llAccountMoneyView = null;
    }
}
