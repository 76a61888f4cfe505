/*
 * Binds GoodsDetailActivity's views through ButterKnife. The constructor looks up nine views under
 * the given root and stores them in the activity's fields: the picture list, the main image, the
 * name, price, commission and sale-status texts, both specification blocks and the SKU list. It
 * also sends back-button clicks to the activity's onClick through a debouncing listener, which
 * drops rapid repeat clicks. unbind() clears every field and the listener. It may run only once,
 * because it throws IllegalStateException if the bindings are already cleared.
 */
package com.velsavex.bussiness.function.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  private View view7f0800e1;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The one-argument form binds against the window's decor view, so the content layout must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has a different view type, so the layout must
    // contain all nine views.
    target.rc_pic_list = Utils.findRequiredViewAsType(source, R.id.rc_pic_list, "field 'rc_pic_list'", RecyclerView.class);
    target.iv_good_img = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'iv_good_img'", ImageView.class);
    target.tv_good = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
    target.tv_sale_status = Utils.findRequiredViewAsType(source, R.id.tv_sale_status, "field 'tv_sale_status'", TextView.class);
    target.ll_specifications = Utils.findRequiredViewAsType(source, R.id.ll_specifications, "field 'll_specifications'", LinearLayout.class);
    target.ll_no_specifications = Utils.findRequiredViewAsType(source, R.id.ll_no_specifications, "field 'll_no_specifications'", LinearLayout.class);
    target.rc_sku = Utils.findRequiredViewAsType(source, R.id.rc_sku, "field 'rc_sku'", RecyclerView.class);
    // The back button is kept only so unbind can detach its listener; no field in the activity
    // holds it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // target is set to null on the first unbind and doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_pic_list = null;
    target.iv_good_img = null;
    target.tv_good = null;
    target.tv_price = null;
    target.tv_commission = null;
    target.tv_sale_status = null;
    target.ll_specifications = null;
    target.ll_no_specifications = null;
    target.rc_sku = null;

    // Detaching the listener keeps the button from reaching an activity whose fields are already
    // null.
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
  }
}
