/*
 * Connects GoodsInfoActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each id under the source view and fails at once through Utils if a view is
 * absent or of the wrong type. It keeps the five clickable views so unbind can detach their
 * listeners. Every listener forwards to the activity's single onClick, which dispatches on the
 * view id. Unbind may run only once; a second call throws.
 */
package com.velsavex.bussiness.function.goods;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velsavex.bussiness.R;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  private GoodsInfoActivity target;

  private View tvSalingView;

  private View tvWillSaleView;

  private View ivBackView;

  private View lyWillSaleView;

  private View lySalingView;

  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    // With no explicit source, lookups start from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.vp_goods_info = Utils.findRequiredViewAsType(source, R.id.vp_goods_info, "field 'vp_goods_info'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_saling, "field 'tvSaling' and method 'onClick'");
    target.tvSaling = Utils.castView(view, R.id.tv_saling, "field 'tvSaling'", TextView.class);
    tvSalingView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession and passes
    // one of them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_will_sale, "field 'tvWillSale' and method 'onClick'");
    target.tvWillSale = Utils.castView(view, R.id.tv_will_sale, "field 'tvWillSale'", TextView.class);
    tvWillSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The back button and both row containers have no field. They are kept here only so their
    // listeners can be cleared.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_will_sale, "method 'onClick'");
    lyWillSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_saling, "method 'onClick'");
    lySalingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsInfoActivity target = this.target;
    // target also acts as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_goods_info = null;
    target.tvSaling = null;
    target.tvWillSale = null;
    target.tabLayout = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    tvSalingView.setOnClickListener(null);
    tvSalingView = null;
    tvWillSaleView.setOnClickListener(null);
    tvWillSaleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lyWillSaleView.setOnClickListener(null);
    lyWillSaleView = null;
    lySalingView.setOnClickListener(null);
    lySalingView = null;
  }
}
