/*
 * Connects OrderDetailActivity to its layout. The constructor looks up each bound view by id in
 * source and stores it in the activity's field. It also attaches click listeners to five views
 * that forward to onViewClick. The views that carry listeners are kept in private fields so unbind
 * can detach them. unbind then nulls every reference on both sides and may run only once.
 */
package com.velsavex.bussiness.function.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View view7f0800e1;

  private View view7f080211;

  private View view7f080213;

  private View view7f080234;

  private View view7f080118;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set;
    // Utils.findRequiredView throws when an id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // is of another type.
    target.tv_order_good_status = Utils.findRequiredViewAsType(source, R.id.tv_order_good_status, "field 'tv_order_good_status'", TextView.class);
    target.tv_receiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tv_receiver'", TextView.class);
    target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", TextView.class);
    target.tv_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tv_receive_address'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_deliver_no = Utils.findRequiredViewAsType(source, R.id.tv_deliver_no, "field 'tv_deliver_no'", TextView.class);
    target.ll_single_package = Utils.findRequiredViewAsType(source, R.id.ll_single_package, "field 'll_single_package'", LinearLayout.class);
    // ll_multi_package is both a field and a click target, so it is found once, cast for the
    // field, and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_multi_package, "field 'll_multi_package' and method 'onViewClick'");
    target.ll_multi_package = Utils.castView(view, R.id.ll_multi_package, "field 'll_multi_package'", LinearLayout.class);
    view7f080118 = view;
    // The anonymous listener captures target; DebouncingOnClickListener filters rapid repeated
    // clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_deliver_company = Utils.findRequiredViewAsType(source, R.id.tv_deliver_company, "field 'tv_deliver_company'", TextView.class);
    target.ll_deliver_time = Utils.findRequiredViewAsType(source, R.id.ll_deliver_time, "field 'll_deliver_time'", LinearLayout.class);
    target.tv_deliver_fee = Utils.findRequiredViewAsType(source, R.id.tv_deliver_fee, "field 'tv_deliver_fee'", TextView.class);
    target.rc_order_goods = Utils.findRequiredViewAsType(source, R.id.rc_order_goods, "field 'rc_order_goods'", RecyclerView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.ll_deliver_good = Utils.findRequiredViewAsType(source, R.id.ll_deliver_good, "field 'll_deliver_good'", LinearLayout.class);
    target.tv_sum_amount = Utils.findRequiredViewAsType(source, R.id.tv_sum_amount, "field 'tv_sum_amount'", TextView.class);
    target.tv_deliver_time = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tv_deliver_time'", TextView.class);
    // These views are click targets only, so no activity field is set; each view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "method 'onViewClick'");
    view7f080234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deliver_no_copy, "method 'onViewClick'");
    view7f080213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deliver_good, "method 'onViewClick'");
    view7f080211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.tv_order_good_status = null;
    target.tv_receiver = null;
    target.tv_receiver_phone = null;
    target.tv_receive_address = null;
    target.tv_order_no = null;
    target.tv_deliver_no = null;
    target.ll_single_package = null;
    target.ll_multi_package = null;
    target.tv_deliver_company = null;
    target.ll_deliver_time = null;
    target.tv_deliver_fee = null;
    target.rc_order_goods = null;
    target.tv_amount = null;
    target.tv_order_time = null;
    target.ll_deliver_good = null;
    target.tv_sum_amount = null;
    target.tv_deliver_time = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // captured target.
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
    view7f080234.setOnClickListener(null);
    view7f080234 = null;
    view7f080213.setOnClickListener(null);
    view7f080213 = null;
    view7f080211.setOnClickListener(null);
    view7f080211 = null;
  }
}
