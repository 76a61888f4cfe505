/*
 * Connects OrderInfoFragment's three view fields to the views with matching ids under the given
 * root, and sets them back to null in unbind. Each lookup throws if the id is missing or the view
 * is of another type. unbind works once; a second call throws because target is already cleared.
 */
package com.velsavex.bussiness.function.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavex.bussiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderInfoFragment_ViewBinding implements Unbinder {
  private OrderInfoFragment target;

  public OrderInfoFragment_ViewBinding(OrderInfoFragment target, View source) {
    this.target = target;

    target.srl_order_info = Utils.findRequiredViewAsType(source, R.id.srl_order_info, "field 'srl_order_info'", SmartRefreshLayout.class);
    target.rc_order_info = Utils.findRequiredViewAsType(source, R.id.rc_order_info, "field 'rc_order_info'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_order_info = null;
    target.rc_order_info = null;
    target.ll_empty = null;
  }
}
